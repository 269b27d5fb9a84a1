/*
 * Acts as a LiveData observer bound to a ScreenTrackAbstractFragment. It sends each value to one
 * of nine static handlers, each of which receives the fragment cast to its subclass and the value
 * cast to the type that handler expects. For example, selector 4 casts the fragment to
 * VehicleListFragment and the value to Boolean. The same selector on a LiveData that emits an
 * HttpResult would throw ClassCastException. Null values pass the casts and reach the handler as
 * they are.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment;
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment;
import group.flowbird.mpp.fragments.vehicles.VehicleListFragment;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment;
import group.flowbird.transit.fragment.services.AbstractRegistrationServiceFragment;
import group.flowbird.transit.fragment.services.TransfolioServiceInfoFragment;

import java.util.List;

// Forwards each observed value to the handler chosen by selector.
public final class ListLiveDataDispatcher implements Observer {
      public final ScreenTrackAbstractFragment fragment;
      public final int selector;

      /**
       * This constructor takes the same argument order as the other fragment-bound observers: the
       * fragment first, then the selector.
       */
      public ListLiveDataDispatcher(ScreenTrackAbstractFragment screenTrackAbstractFragment, int id) {
            this.selector = id;
            this.fragment = screenTrackAbstractFragment;
      }

      @Override
      public final void onChanged(Object param) {
            switch (selector) {
                  case 0: {
                        // The value is an error (Throwable), not a result wrapper, so this
                        // observer must be registered on a LiveData that emits errors.
                        ParkingMapFragment.onMarkersError((ParkingMapFragment) fragment, (Throwable) param);
                        break;
                  }
                  case 1: {
                        // Cases 1 and 2 both take HttpResult values, but they cast the fragment to
                        // different subclasses.
                        SelectOrderVolumeFragment.dispatchUpdateCartResult((SelectOrderVolumeFragment) fragment, (HttpResult) param);
                        break;
                  }
                  case 2: {
                        BillingAddressStepFragment.onHttpResult((BillingAddressStepFragment) fragment, (HttpResult) param);
                        break;
                  }
                  case 3: {
                        // The raw List cast does not check element types.
                        BasePaymentTypeListFragment.populateListListener((BasePaymentTypeListFragment) fragment, (List) param);
                        break;
                  }
                  case 4: {
                        VehicleListFragment.onLoadFinished((VehicleListFragment) fragment, (Boolean) param);
                        break;
                  }
                  case 5: {
                        // This case expects a TransitParametersFragment and a String value.
                        TransitParametersFragment.onStringUpdate((TransitParametersFragment) fragment, (String) param);
                        break;
                  }
                  case 6: {
                        // This case expects a TransitTicketBuyPassFaresFragment and an Integer
                        // value.
                        TransitTicketBuyPassFaresFragment.bridgeProductSaved((TransitTicketBuyPassFaresFragment) fragment, (Integer) param);
                        break;
                  }
                  case 7: {
                        // This case expects an AbstractRegistrationServiceFragment and a Product
                        // value.
                        AbstractRegistrationServiceFragment.handleRegistrationSuccess((AbstractRegistrationServiceFragment) fragment, (Product) param);
                        break;
                  }
                  // Selector 8 and any unmatched value expect a TransfolioServiceInfoFragment and
                  // a Boolean.
                  default: {
                        TransfolioServiceInfoFragment.onFlagChanged((TransfolioServiceInfoFragment) fragment, (Boolean) param);
                        break;
                  }
            }
      }
}
