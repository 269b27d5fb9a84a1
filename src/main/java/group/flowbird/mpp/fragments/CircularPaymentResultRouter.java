/*
 * Routes an activity result to one of two payment-related fragment handlers, chosen by the id
 * fixed at construction. The result is cast to ActivityResult before the handler is called.
 */
package group.flowbird.mpp.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.tutorial.OptionsFragment;

public final class CircularPaymentResultRouter implements ActivityResultCallback {
   public final int classId;

   public final AbstractFragment fragment;

   public CircularPaymentResultRouter(AbstractFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      // Every nonzero id reaches the options screen, and zero reaches the charging payment screen.
      // The fragment must be of that screen's type, or the cast fails.
      if (this.classId != 0) {
         OptionsFragment.onResultReceived((OptionsFragment)this.fragment, (ActivityResult)result);
      } else {
         EvCircularPaymentFragment.onPaymentActivityResult((EvCircularPaymentFragment)this.fragment, (ActivityResult)result);
      }
   }
}
