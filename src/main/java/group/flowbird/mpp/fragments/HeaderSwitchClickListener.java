/*
 * Turns a view click into a call on one of five static methods, each taking a
 * HeaderAbstractFragment subtype and the clicked view. The index given to the constructor selects
 * the method for the life of the instance. The fragment is cast to the subtype that branch
 * expects, so the fragment and the index must be passed as a matching pair.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.fragments.account.AppTrackerSettingFragment;
import group.flowbird.mpp.fragments.account.BaseReminderFragment;
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;

public final class HeaderSwitchClickListener implements View.OnClickListener {
    public final HeaderAbstractFragment fragment;
    /**
     * 0 to 3 pick a named branch; any other value, including a negative one, falls to
     * EditVehicleListFragment.
     */
    public final int caseIndex;

    public HeaderSwitchClickListener(HeaderAbstractFragment fragment, int index) {
        caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0 -> PaymentSummaryFragment.forwardTimePickerClick((PaymentSummaryFragment) fragment, v);
            case 1 -> AppTrackerSettingFragment.handleBackButtonClick((AppTrackerSettingFragment) fragment, v);
            case 2 -> BaseReminderFragment.invokeOnRecurrentFieldClicked((BaseReminderFragment) fragment, v);
            case 3 -> BookmarkEditFragment.forwardSaveClick((BookmarkEditFragment) fragment, v);
            default -> EditVehicleListFragment.dispatchHeaderClick((EditVehicleListFragment) fragment, v);
        }
    }
}
