/*
 * Turns view clicks into calls to one of three static handlers on the fragment captured at
 * construction. The selector decides which ScreenTrackAbstractFragment subclass the fragment is
 * cast to. A wrong subclass throws ClassCastException when the view is clicked.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

// Forwards each view click to the handler chosen by selector.
public final class FragmentViewClickDispatcher implements View.OnClickListener {
      public final ScreenTrackAbstractFragment fragment;
      public final int selector;

      /**
       * The fragment and the id are stored once. The listener keeps the fragment referenced for as
       * long as the view holds it.
       */
      public FragmentViewClickDispatcher(ScreenTrackAbstractFragment screenTrackAbstractFragment, int id) {
            this.selector = id;
            this.fragment = screenTrackAbstractFragment;
      }

      @Override
      public final void onClick(View view) {
            switch (selector) {
                  case 0: {
                        BaseMapFiltersFragment.onResetClickListener((BaseMapFiltersFragment) fragment, view);
                        break;
                  }
                  case 1: {
                        InvalidsCardFragment.onViewClick((InvalidsCardFragment) fragment, view);
                        break;
                  }
                  // Selector 2 and any unmatched value expect a ParkingMapFragment.
                  default: {
                        ParkingMapFragment.openMapInfo((ParkingMapFragment) fragment, view);
                        break;
                  }
            }
      }
}
