/*
 * Confirmation for starting an off-street parking session, with no download link. Finishing asks
 * the navigation to show the ongoing tab opened on the active parking list, which is identified by
 * its class's canonical name.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter

class StartSessionConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int
        get() = R.string.screen_confirmation_offstreet_parking_start

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? get() = null

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // Only the tab selection is broadcast here. Unlike the stop screens, no state-change
        // notice comes before it.
        NotificationCenter.notify(
            NotificationCenter.ON_SELECT_BOTTOM_NAV,
            NoTitleActivity.BottomNavData(
                R.id.action_ongoings, BaseMySessionsFragment.createArguments(
                    ActiveParkingListFragment::class.java.canonicalName
                )
            )
        )
    }
}
