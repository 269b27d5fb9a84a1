/*
 * Acts as a LiveData observer bound to a ScreenTrackAbstractFragment. It sends each emitted value
 * to one of nine static handlers. The selector fixes both the fragment subclass and the value
 * type. For example, selector 6 expects a TransitQrScannerFragment and a String. A mismatch throws
 * ClassCastException when the value arrives, and a null value passes every cast and reaches its
 * handler as null.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.InfoDetailsTicketFragment;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;
import group.flowbird.transit.fragment.services.ThirdPartyAccountFragment;
import group.flowbird.transit.fragment.viewpager.ExpiredTicketTransitListFragment;
import group.flowbird.transit.viewmodel.InfoDetailsData;

import kotlin.Pair;

// Forwards each observed value to the handler chosen by selector.
public final class TicketLiveDataDispatcher implements Observer {
      public final ScreenTrackAbstractFragment fragment;
      public final int selector;

      /**
       * The fragment and the id are stored once, so this observer always routes to the same
       * handler.
       */
      public TicketLiveDataDispatcher(ScreenTrackAbstractFragment screenTrackAbstractFragment, int id) {
            this.selector = id;
            this.fragment = screenTrackAbstractFragment;
      }

      @Override
      public final void onChanged(Object param) {
            switch (selector) {
                  case 0: {
                        // The value is a raw kotlin Pair, so the types of its two elements are not
                        // checked here.
                        BasePayForParkingFragment.dispatchConfirmError((BasePayForParkingFragment) fragment, (Pair) param);
                        break;
                  }
                  case 1: {
                        // Here the value is an error object, not an HttpResult.
                        EvCircularPaymentFragment.showErrorMessageBridge((EvCircularPaymentFragment) fragment, (ParkeonApiError) param);
                        break;
                  }
                  case 2: {
                        ParkingEligibilityFragment.onEditingEnabledChanged((ParkingEligibilityFragment) fragment, (Boolean) param);
                        break;
                  }
                  case 3: {
                        // This case also receives a raw Pair, but it sends it to
                        // PurchaseCategoryFragment.
                        PurchaseCategoryFragment.bridgeServices((PurchaseCategoryFragment) fragment, (Pair) param);
                        break;
                  }
                  case 4: {
                        // The value must be an ErrorType.
                        TransitTicketBuyPassCartFragment.forwardErrorToTransit((TransitTicketBuyPassCartFragment) fragment, (ErrorType) param);
                        break;
                  }
                  case 5: {
                        // This case expects an InfoDetailsTicketFragment and an InfoDetailsData
                        // value.
                        InfoDetailsTicketFragment.onInfoDataChanged((InfoDetailsTicketFragment) fragment, (InfoDetailsData) param);
                        break;
                  }
                  case 6: {
                        TransitQrScannerFragment.bridgeScannerCode((TransitQrScannerFragment) fragment, (String) param);
                        break;
                  }
                  case 7: {
                        // This case expects a ThirdPartyAccountFragment and a Product value.
                        ThirdPartyAccountFragment.onProductEvent((ThirdPartyAccountFragment) fragment, (Product) param);
                        break;
                  }
                  // Selector 8 and any unmatched value expect an ExpiredTicketTransitListFragment
                  // and a Boolean.
                  default: {
                        ExpiredTicketTransitListFragment.onSetRefreshing((ExpiredTicketTransitListFragment) fragment, (Boolean) param);
                        break;
                  }
            }
      }
}
