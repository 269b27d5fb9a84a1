/*
 * Forwards a click to one of two static handlers along with two stored objects: index 0 goes to
 * ParkingMapFragment.openBookmark, any other index to InactiveDetailsTicketFragment.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.model.pojo.bookmarks.Bookmark;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.transit.fragment.InactiveDetailsTicketFragment;

public final class SwitchingClickListener implements View.OnClickListener {
    public final Object extra;
    public final Object target;
    public final int caseIndex;

    public SwitchingClickListener(int index, Object target, Object extra) {
        caseIndex = index;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            // In this branch the roles are swapped: target is the MButton and extra is the
            // fragment, the reverse of case 0's order.
            default -> InactiveDetailsTicketFragment.onActivateClick((MButton) target, (InactiveDetailsTicketFragment) extra, v);
            case 0 -> ParkingMapFragment.openBookmark((ParkingMapFragment) target, (Bookmark) extra, v);
        }
    }
}
