/*
 * Lets one ActivityResultCallback serve two fragment result handlers. The int fixed at
 * construction picks the handler for every result, and the stored fragment is cast to that
 * handler's fragment type.
 */
package group.flowbird.mpp.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;

// Forwards an activity result to the fragment callback selected by classId.
public final class ActivityResultRouter implements ActivityResultCallback {
   public final int classId;

   public final ScreenTrackAbstractFragment fragment;

   public ActivityResultRouter(ScreenTrackAbstractFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      // Any nonzero id goes to the vehicle screen, not just 1. If the fragment does not match the
      // chosen branch, the cast throws ClassCastException.
      if (this.classId != 0) {
         AddVehicleFragment.bridgeOnCountryResult((AddVehicleFragment)this.fragment, (ActivityResult)result);
      } else {
         BaseVerificationCodeFragment.dispatchSmsConsentResult((BaseVerificationCodeFragment)this.fragment, (ActivityResult)result);
      }
   }
}
