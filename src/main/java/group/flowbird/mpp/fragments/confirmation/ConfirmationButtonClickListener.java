/*
 * Dispatches a view click to the bookmark handler or the activate-button handler according to
 * kind, handing over the two stored objects and the view.
 */
package group.flowbird.mpp.fragments.confirmation;

import android.view.View;

import group.flowbird.mpp.activities.AuthenticatedActivity;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.transit.fragment.InactiveDetailsTicketFragment;

public final class ConfirmationButtonClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The casts happen inside onClick, so objects that don't match the kind's expected types fail
     * with ClassCastException on click, not at construction.
     */
    public final Object first;
    public final Object second;

    public ConfirmationButtonClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StartConfirmationFragment.onBookmarkClick((StartConfirmationFragment) first, (AuthenticatedActivity) second, view);
                return;
            // Any kind other than 0 lands here, with first as an MButton and second as the
            // fragment, the reverse of the order used in case 0.
            default:
                InactiveDetailsTicketFragment.onActivateButtonClick((MButton) first, (InactiveDetailsTicketFragment) second, view);
                return;
        }
    }
}
