/*
 * Sends a dialog button click to one of two static handlers that take only the dialog and the
 * which index. No target is stored, so the selector is the only state.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.transit.customview.ParameterCommonView;

// Forwards each dialog click to the handler chosen by selector.
public final class ParameterDialogClickDispatcher implements DialogInterface.OnClickListener {
      public final int selector;

      public ParameterDialogClickDispatcher(int id) {
            this.selector = id;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
            // Selector 0 goes to ParkingMapFragment, and every other value goes to
            // ParameterCommonView.
            switch (selector) {
                  case 0: {
                        ParkingMapFragment.onNoOpDialogClick(dialog, which);
                        break;
                  }
                  default: {
                        ParameterCommonView.onDialogButtonClick(dialog, which);
                        break;
                  }
            }
      }
}
