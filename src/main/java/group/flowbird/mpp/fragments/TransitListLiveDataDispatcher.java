/*
 * Acts as a LiveData observer bound to a ScreenTrackAbstractFragment. It sends each value to one
 * of nine static handlers. Each case casts the fragment to its own subclass and the value to the
 * type its handler takes, such as HttpResult, PagedList, String, Basket, ErrorType or
 * ErrorDataBlock. Registering the observer with a selector that does not match the LiveData's
 * value type throws ClassCastException on the first emission. Null values pass the casts
 * unchanged.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import lordeno.response.model.Basket;
import lordeno.response.model.ErrorDataBlock;

import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.vehicles.VehicleListFragment;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment;
import group.flowbird.transit.fragment.services.AbstractRegistrationServiceFragment;
import group.flowbird.transit.fragment.services.TransfolioServiceInfoFragment;
import group.flowbird.transit.fragment.viewpager.TransitFragment;

// Forwards each observed value to the handler chosen by selector.
public final class TransitListLiveDataDispatcher implements Observer {
      public final ScreenTrackAbstractFragment fragment;
      public final int selector;

      /**
       * Unlike its sibling observers, this constructor names its parameter fragment. The storage
       * order still does not matter.
       */
      public TransitListLiveDataDispatcher(ScreenTrackAbstractFragment fragment, int id) {
            this.selector = id;
            this.fragment = fragment;
      }

      @Override
      public final void onChanged(Object param) {
            switch (selector) {
                  case 0: {
                        // Cases 0, 1 and 2 all take HttpResult values, so only the selector tells
                        // them apart.
                        ParkingMapFragment.onPressureErrorReceived((ParkingMapFragment) fragment, (HttpResult) param);
                        break;
                  }
                  case 1: {
                        SelectOrderVolumeFragment.dispatchEmptyCartResult((SelectOrderVolumeFragment) fragment, (HttpResult) param);
                        break;
                  }
                  case 2: {
                        BookmarkListFragment.onHttpResult((BookmarkListFragment) fragment, (HttpResult) param);
                        break;
                  }
                  case 3: {
                        // The raw PagedList cast does not check the element type.
                        VehicleListFragment.onPagedListChanged((VehicleListFragment) fragment, (PagedList) param);
                        break;
                  }
                  case 4: {
                        // This case expects a TransitParametersFragment and a String value.
                        TransitParametersFragment.onStringValueChanged((TransitParametersFragment) fragment, (String) param);
                        break;
                  }
                  case 5: {
                        // This case expects a TransitTicketBuyPassFaresFragment and a Basket
                        // value.
                        TransitTicketBuyPassFaresFragment.bridgeBasketLoaded((TransitTicketBuyPassFaresFragment) fragment, (Basket) param);
                        break;
                  }
                  case 6: {
                        // The String here is handed to a field-error handler, unlike case 4, which
                        // also takes a String.
                        AbstractRegistrationServiceFragment.handleFieldErrorResult((AbstractRegistrationServiceFragment) fragment, (String) param);
                        break;
                  }
                  case 7: {
                        // This case expects a TransfolioServiceInfoFragment and an ErrorType
                        // value.
                        TransfolioServiceInfoFragment.onErrorChanged((TransfolioServiceInfoFragment) fragment, (ErrorType) param);
                        break;
                  }
                  // Selector 8 and any unmatched value expect a TransitFragment and an
                  // ErrorDataBlock.
                  default: {
                        TransitFragment.onErrorDataBlock((TransitFragment) fragment, (ErrorDataBlock) param);
                        break;
                  }
            }
      }
}
