/*
 * Turns a view click into a call to one of two static handlers. Each handler gets two objects
 * captured at construction plus the clicked view. The selector decides the types that target and
 * extra must have, and a mismatch throws ClassCastException on click.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.databinding.FragmentAddVehicleStepBinding;
import group.flowbird.mpp.fragments.account_setup.AddVehicleStepFragment;

// Forwards each view click to the handler chosen by selector.
public final class StepViewClickDispatcher implements View.OnClickListener {
      public final Object target;
      public final Object extra;
      public final int selector;

      /**
       * The argument order is selector, target, extra, matching the other two-object click
       * dispatchers.
       */
      public StepViewClickDispatcher(int selector, Object target, Object extra) {
            this.selector = selector;
            this.target = target;
            this.extra = extra;
      }

      @Override
      public final void onClick(View view) {
            switch (selector) {
                  case 0: {
                        ParkingMapFragment.openJourneys((ParkingMapFragment) target, (AbstractActivity) extra, view);
                        break;
                  }
                  // This branch swaps the roles: the target is the view binding and extra is the
                  // fragment, the reverse of case 0.
                  default: {
                        AddVehicleStepFragment.forwardSaveButtonClick((FragmentAddVehicleStepBinding) target, (AddVehicleStepFragment) extra, view);
                        break;
                  }
            }
      }
}
