/*
 * Chooses one of two static dialog handlers by id, with no captured state. Only the dialog and the
 * pressed button index are forwarded.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.tickets.arrive.active.ActiveArriveTicketDetails;

public final class ParkingDialogClickRouter implements DialogInterface.OnClickListener {
   public final int classId;

   public ParkingDialogClickRouter(int classId) {
      this.classId = classId;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Zero goes to the parking view holder, and any nonzero id dismisses the permission dialog
      // on the active ticket screen.
      if (this.classId != 0) {
         ActiveArriveTicketDetails.dismissPermissionDialog(dialog, which);
      } else {
         AbstractParkingsFragment.ArriveViewHolder.onDialogClick(dialog, which);
      }
   }
}
