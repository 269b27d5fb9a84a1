/*
 * Chooses by id which static handler receives a dialog button press: the date-time picker's
 * neutral action for 0, GPassCallback's negative action for 1, and the email login fragment's
 * button handler for anything else.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.GPassCallback;
import group.flowbird.mpp.fragments.BaseEmailLoginFragment;

public final class PickerDialogClickListener implements DialogInterface.OnClickListener {

    public final int id;

    public PickerDialogClickListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each branch returns, so exactly one handler runs per click.
        switch (this.id) {
            case 0:
                DateTimePickerDialog.onNeutralClicked(dialogInterface, i);
                return;
            case 1:
                GPassCallback.Companion.onDialogNegative(dialogInterface, i);
                return;
            default:
                BaseEmailLoginFragment.onDialogButtonClick(dialogInterface, i);
                return;
        }
    }
}
