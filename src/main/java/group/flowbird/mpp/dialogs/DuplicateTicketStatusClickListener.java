/*
 * Forwards a dialog click, with the dialog and button index unchanged, to
 * DuplicateTicketDialog.handleDismissClick when id is 0 and to StatusListFragment.onOkClick for
 * every other id.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.parking.StatusListFragment;

public final class DuplicateTicketStatusClickListener implements DialogInterface.OnClickListener {

    public final int id;

    public DuplicateTicketStatusClickListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The id is final, so a listener's target handler never changes after it is built.
        switch (this.id) {
            case 0:
                DuplicateTicketDialog.handleDismissClick(dialogInterface, i);
                return;
            default:
                StatusListFragment.onOkClick(dialogInterface, i);
                return;
        }
    }
}
