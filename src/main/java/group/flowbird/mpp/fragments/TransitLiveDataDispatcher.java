/*
 * Acts as a LiveData observer that sends each value to one of nine static handlers, along with a
 * target captured as a plain Object. The targets range from fragments to a dialog to a
 * MediatorLiveData. The selector fixes both the target type and the value type. For example,
 * selector 6 needs a QrCodeDialog and a Bitmap, so any other pairing throws ClassCastException on
 * emission. Null values pass the casts and reach the handler.
 */
package group.flowbird.mpp.fragments;

import android.graphics.Bitmap;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.invoice.InvoiceAnnotationFragment;
import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment;
import group.flowbird.mpp.model.directDebit.LegalEntity;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.fragment.BuyAgainFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.dialog.QrCodeDialog;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;
import group.flowbird.transit.viewmodel.ThirdPartyAccountViewModel;

import java.time.OffsetDateTime;

// Forwards each observed value to the handler chosen by selector.
public final class TransitLiveDataDispatcher implements Observer {
      public final Object target;
      public final int selector;

      /**
       * The target is typed Object because at least one case passes something that is not a
       * fragment.
       */
      public TransitLiveDataDispatcher(Object target, int id) {
            this.selector = id;
            this.target = target;
      }

      @Override
      public final void onChanged(Object param) {
            switch (selector) {
                  case 0: {
                        BaseParkingMapFragment.handleApiError((BaseParkingMapFragment) target, (ParkeonApiError) param);
                        break;
                  }
                  case 1: {
                        // This case expects a ParkingMapFragment and a java.time OffsetDateTime
                        // value.
                        ParkingMapFragment.onStartTimePicked((ParkingMapFragment) target, (OffsetDateTime) param);
                        break;
                  }
                  case 2: {
                        // This case expects an InvoiceAnnotationFragment and an HttpResult value.
                        InvoiceAnnotationFragment.onAddAnnotationResult((InvoiceAnnotationFragment) target, (HttpResult) param);
                        break;
                  }
                  case 3: {
                        // This case expects a DirectDebitValidationFragment and a LegalEntity
                        // value.
                        DirectDebitValidationFragment.dispatchLegalEntity((DirectDebitValidationFragment) target, (LegalEntity) param);
                        break;
                  }
                  case 4: {
                        // This case expects a BuyAgainFragment and a Product value.
                        BuyAgainFragment.onProductPicked((BuyAgainFragment) target, (Product) param);
                        break;
                  }
                  case 5: {
                        // The Boolean value is passed boxed.
                        TransitTicketBuyPassCartFragment.forwardPurchaseButtonSetup((TransitTicketBuyPassCartFragment) target, (Boolean) param);
                        break;
                  }
                  case 6: {
                        // This case expects a QrCodeDialog and a Bitmap value.
                        QrCodeDialog.onQrBitmapChanged((QrCodeDialog) target, (Bitmap) param);
                        break;
                  }
                  case 7: {
                        // This case expects an ActiveTicketTransitListFragment and a Boolean
                        // value.
                        ActiveTicketTransitListFragment.onTimerStateChanged((ActiveTicketTransitListFragment) target, (Boolean) param);
                        break;
                  }
                  // Selector 8 and any unmatched value treat the target as a MediatorLiveData,
                  // which is handed to the view model's static handler along with the Product.
                  default: {
                        ThirdPartyAccountViewModel.onProductChanged((MediatorLiveData) target, (Product) param);
                        break;
                  }
            }
      }
}
