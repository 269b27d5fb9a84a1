/*
 * Forwards a dialog click to WebPosDetailsDialog.onNegativeClick for id 0 and to
 * ChangeZoneCodeFragment.onSuccessDialogDismissed for every other id.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment;

public final class WebPosZoneCodeClickListener implements DialogInterface.OnClickListener {

    public final int id;

    public WebPosZoneCodeClickListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the id stored at construction picks the branch; the clicked button index i is
        // passed on but never inspected here.
        switch (this.id) {
            case 0:
                WebPosDetailsDialog.onNegativeClick(dialogInterface, i);
                return;
            default:
                ChangeZoneCodeFragment.onSuccessDialogDismissed(dialogInterface, i);
                return;
        }
    }
}
