/*
 * Chooses between two static dialog handlers by id. Only the dialog and the button index are
 * forwarded, because no screen is captured.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.parking.StatusListFragment;

public final class StatusDialogClickRouter implements DialogInterface.OnClickListener {
   public final int classId;

   public StatusDialogClickRouter(int classId) {
      this.classId = classId;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Any nonzero id reaches the status list, and zero reaches the hours and days picker.
      if (this.classId != 0) {
         StatusListFragment.onDialogClick(dialog, which);
      } else {
         HoursDaysPickerDialog.onDialogClick(dialog, which);
      }

   }
}
