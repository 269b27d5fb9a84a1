/*
 * Acts as a LiveData observer that sends each emitted value to one of nine static handlers, along
 * with the object captured at construction. The selector must match both the target type and the
 * type of value the observed LiveData emits. For example, selector 3 with a Product calls
 * PurchaseCategoryFragment.bridgeBuyProduct, but the same selector given an Integer throws
 * ClassCastException before any handler runs. A null emission passes every cast and reaches the
 * handler as null.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;
import lordeno.response.model.datablock.BoughtProduct;

import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;
import group.flowbird.mpp.model.order.ConfirmationModel;
import group.flowbird.mpp.model.pojo.map.pos.Pos;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.CommonActiveTicketDetailsFragment;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;
import group.flowbird.transit.fragment.services.ThirdPartyAccountFragment;
import group.flowbird.transit.fragment.viewpager.ExpiredTicketTransitListFragment;

// Forwards each observed value to the handler chosen by selector.
public final class ExtendedLiveDataDispatcher implements Observer {
      public final Object target;
      public final int selector;

      /**
       * The target is stored first, then the id. Both are final, so one instance always routes to
       * the same handler.
       */
      public ExtendedLiveDataDispatcher(Object target, int id) {
            this.selector = id;
            this.target = target;
      }

      @Override
      public final void onChanged(Object param) {
            switch (selector) {
                  case 0: {
                        // This case expects a BasePayForParkingFragment target and a
                        // ConfirmationModel value.
                        BasePayForParkingFragment.dispatchConfirmSuccess((BasePayForParkingFragment) target, (ConfirmationModel) param);
                        break;
                  }
                  case 1: {
                        // The value is cast to boxed Integer, so a null emission reaches the
                        // handler as null, not as 0.
                        ParkingEligibilityFragment.onTrackResIdChanged((ParkingEligibilityFragment) target, (Integer) param);
                        break;
                  }
                  case 2: {
                        // Here the target is a custom view rather than a fragment, which is why
                        // the field is typed Object.
                        BottomSheetControlsView.dispatchPosChanged((BottomSheetControlsView) target, (Pos) param);
                        break;
                  }
                  case 3: {
                        PurchaseCategoryFragment.bridgeBuyProduct((PurchaseCategoryFragment) target, (Product) param);
                        break;
                  }
                  // This case expects a TransitTicketBuyPassCartFragment target and an Integer
                  // value.
                  case 4: {
                        TransitTicketBuyPassCartFragment.forwardBasketValidated((TransitTicketBuyPassCartFragment) target, (Integer) param);
                        break;
                  }
                  case 5: {
                        CommonActiveTicketDetailsFragment.onProductChanged((CommonActiveTicketDetailsFragment) target, (BoughtProduct) param);
                        break;
                  }
                  case 6: {
                        TransitQrScannerFragment.bridgeTransitError((TransitQrScannerFragment) target, (ErrorType) param);
                        break;
                  }
                  case 7: {
                        // The Boolean value is passed boxed, so null is possible here too.
                        ThirdPartyAccountFragment.onProfileUpdatedEvent((ThirdPartyAccountFragment) target, (Boolean) param);
                        break;
                  }
                  // This covers selector 8 and any other unmatched value, and it expects an
                  // ExpiredTicketTransitListFragment.
                  default: {
                        ExpiredTicketTransitListFragment.onStartRefreshing((ExpiredTicketTransitListFragment) target, (Boolean) param);
                        break;
                  }
            }
      }
}
