/*
 * Sends a dialog button press to one of two header-based screens, chosen by id. The held fragment
 * is narrowed to the chosen screen's type.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.account.HeaderAbstractFragment;
import group.flowbird.mpp.fragments.account.ModifyEmailFragment;

public final class HeaderDialogClickRouter implements DialogInterface.OnClickListener {
   public final int classId;

   public final HeaderAbstractFragment fragment;

   public HeaderDialogClickRouter(HeaderAbstractFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Nonzero ids reach the email change confirmation, and zero reaches the summary screen's
      // dialog handler.
      if (this.classId != 0) {
         ModifyEmailFragment.onConfirmDialogClick((ModifyEmailFragment)this.fragment, dialog, which);
      } else {
         AbstractSummaryFragment.onDialogClick((AbstractSummaryFragment)this.fragment, dialog, which);
      }

   }
}
