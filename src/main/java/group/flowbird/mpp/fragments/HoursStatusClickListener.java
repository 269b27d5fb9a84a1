/*
 * Forwards a dialog click to HoursMinutesPickerDialog.onNegativeClick for id 0 and to
 * StatusListFragment.onCancelClick for any other id, passing the dialog and button index
 * unchanged.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.parking.StatusListFragment;

public final class HoursStatusClickListener implements DialogInterface.OnClickListener {

    public final int id;

    public HoursStatusClickListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With no range check, ids such as 1 or -3 both reach the default branch.
        switch (this.id) {
            case 0:
                HoursMinutesPickerDialog.onNegativeClick(dialogInterface, i);
                return;
            default:
                StatusListFragment.onCancelClick(dialogInterface, i);
                return;
        }
    }
}
