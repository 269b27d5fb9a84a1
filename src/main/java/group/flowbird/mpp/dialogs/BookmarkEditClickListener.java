/*
 * Routes a dialog button click to one of three static handlers, picked by the id fixed at
 * construction, so one listener class serves the date-time picker, GPassCallback and bookmark-edit
 * dialogs.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.GPassCallback;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;

public final class BookmarkEditClickListener implements DialogInterface.OnClickListener {

    public final int id;

    public BookmarkEditClickListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any id other than 0 or 1, such as 7, falls through to the bookmark fragment's handler.
        switch (this.id) {
            case 0:
                DateTimePickerDialog.onNegativeClicked(dialogInterface, i);
                return;
            case 1:
                GPassCallback.Companion.onDialogPositive(dialogInterface, i);
                return;
            default:
                BookmarkEditFragment.forwardDialogDismiss(dialogInterface, i);
                return;
        }
    }
}
