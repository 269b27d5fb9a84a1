/*
 * Confirmation for stopping an off-street parking session, with no download link. Finishing
 * broadcasts that the ticket stopped, then asks the navigation to open the ongoing tab on the
 * history list. This is the same sequence as the ticket stop screen, but without its tracking.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter

class StopSessionConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int
        get() = R.string.screen_confirmation_offstreet_parking_stop

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? get() = null

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // This is posted before the tab switch so that the stopped ticket is announced first.
        NotificationCenter.notify(NotificationCenter.ON_TICKET_STOPPED)
        NotificationCenter.notify(
            NotificationCenter.ON_SELECT_BOTTOM_NAV,
            NoTitleActivity.BottomNavData(
                R.id.action_ongoings,
                BaseMySessionsFragment.createArguments(HistoryListFragment::class.java.canonicalName)
            )
        )
    }
}
