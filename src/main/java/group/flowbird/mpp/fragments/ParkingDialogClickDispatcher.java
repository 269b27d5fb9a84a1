/*
 * Sends a dialog button click to one of two static handlers. The selector decides whether the
 * stored target is treated as a BasePayForParkingFragment or as a Kotlin no-argument function. A
 * target of the other type throws ClassCastException on click.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.parking.presentation.ParkingBehaviourKt;

import kotlin.jvm.functions.Function0;

// Forwards each dialog click to the handler chosen by selector.
public final class ParkingDialogClickDispatcher implements DialogInterface.OnClickListener {
      public final Object target;
      public final int selector;

      /**
       * The target comes first, then the id. Both are final and are set only here.
       */
      public ParkingDialogClickDispatcher(Object target, int id) {
            this.selector = id;
            this.target = target;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
            switch (selector) {
                  case 0: {
                        BasePayForParkingFragment.dispatchAddPaymentClick((BasePayForParkingFragment) target, dialog, which);
                        break;
                  }
                  // Any selector other than 0 treats the target as a callback and hands it to a
                  // top-level function in ParkingBehaviourKt, together with the dialog and the
                  // button index.
                  default: {
                        ParkingBehaviourKt.invokeCallbackClick((Function0) target, dialog, which);
                        break;
                  }
            }
      }
}
