/*
 * Picks one of two static dialog handlers by id. No screen is captured, so the handlers get only
 * the dialog and the button index.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment;

public final class DialogClickRouter implements DialogInterface.OnClickListener {
   public final int classId;

   public DialogClickRouter(int classId) {
      this.classId = classId;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Zero goes to the arrive data dismiss handler, and any other id goes to the zone code
      // handler.
      if (this.classId != 0) {
         ChangeZoneCodeFragment.onDialogClick(dialog, which);
      } else {
         BaseArriveDataFragment.onDismissDialogClick(dialog, which);
      }
   }
}
