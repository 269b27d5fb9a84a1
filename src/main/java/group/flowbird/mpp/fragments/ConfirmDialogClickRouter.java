/*
 * Shares one dialog button listener among three handlers that take the dialog and the pressed
 * button index. The kind of object in target depends on the id: a fragment, a Kotlin function or a
 * scanner activity.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.parking.presentation.ParkingBehaviourKt;
import group.flowbird.transit.fragment.scanner.TransitQrScannerActivity;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogClickRouter implements DialogInterface.OnClickListener {
   public final int classId;

   public final Object target;

   public ConfirmDialogClickRouter(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Ids 0 and 1 are matched exactly, and any other value, negative ones included, falls to the
      // scanner activity. For id 1 the target must be a no-argument function object, not a screen.
      switch(this.classId) {
      case 0:
         BaseVerificationCodeFragment.onDialogClick((BaseVerificationCodeFragment)this.target, dialog, which);
         break;
      case 1:
         ParkingBehaviourKt.invokeAndDismiss((Function0)this.target, dialog, which);
         break;
      default:
         TransitQrScannerActivity.onDialogClick((TransitQrScannerActivity)this.target, dialog, which);
      }

   }
}
