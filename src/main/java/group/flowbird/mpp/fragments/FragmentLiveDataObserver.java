/*
 * Acts as a LiveData observer bound to a ScreenTrackAbstractFragment. It sends each emitted value
 * to one of four static handlers. The selector fixes which fragment subclass the field is downcast
 * to and what type the value must have, so both must match the registration. A mismatch throws
 * ClassCastException on emission.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo;

import java.util.LinkedList;

// Forwards each observed value to the handler chosen by selector.
public final class FragmentLiveDataObserver implements Observer {
      /**
       * This field is declared as the common base type. Each case narrows it to the subclass that
       * its handler needs.
       */
      public final ScreenTrackAbstractFragment fragment;
      public final int selector;

      public FragmentLiveDataObserver(ScreenTrackAbstractFragment screenTrackAbstractFragment, int id) {
            this.selector = id;
            this.fragment = screenTrackAbstractFragment;
      }

      @Override
      public final void onChanged(Object param) {
            switch (selector) {
                  case 0: {
                        // The handler is reached through the nested ParkingOptionsCollector type,
                        // and it expects TariffGeneralInfo values.
                        BaseCircularPaymentFragment.ParkingOptionsCollector.dispatchTariffInfoUpdate((BaseCircularPaymentFragment) fragment, (TariffGeneralInfo) param);
                        break;
                  }
                  case 1: {
                        // The value is a boxed Integer, and it is passed to the handler unchanged.
                        BasePayForParkingFragment.dispatchDisplayMessage((BasePayForParkingFragment) fragment, (Integer) param);
                        break;
                  }
                  case 2: {
                        EvCircularPaymentFragment.onDefaultPaymentMethodLoadedBridge((EvCircularPaymentFragment) fragment, (PaymentMethodModel) param);
                        break;
                  }
                  // Selector 3 and any unmatched value land here. The value must be a LinkedList,
                  // since a List of another type fails this cast.
                  default: {
                        ParkingListFragment.forwardItemsToAdapter((ParkingListFragment) fragment, (LinkedList) param);
                        break;
                  }
            }
      }
}
