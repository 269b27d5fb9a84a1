/*
 * Passes a dialog click to NavigationAppsDialog.onCancelClick when id is 0 and otherwise to
 * ModifyEmailFragment.onIgnoreDialogClick, handing both the dialog and the clicked button index on
 * untouched.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.account.ModifyEmailFragment;

public final class NavigationModifyEmailClickListener implements DialogInterface.OnClickListener {

    public final int id;

    public NavigationModifyEmailClickListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every id except 0, negative ones included, takes the default branch.
        switch (this.id) {
            case 0:
                NavigationAppsDialog.onCancelClick(dialogInterface, i);
                return;
            default:
                ModifyEmailFragment.onIgnoreDialogClick(dialogInterface, i);
                return;
        }
    }
}
