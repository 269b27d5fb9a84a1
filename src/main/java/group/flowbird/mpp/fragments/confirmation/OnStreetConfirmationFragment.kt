/*
 * Confirmation screen for an on-street parking purchase. On finishing it posts ON_TICKET_EXTENDED,
 * then asks the bottom navigation to open the ongoing-sessions tab on either the upcoming list or
 * the active parking list.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCurrentTime
import java.time.ZoneId

class OnStreetConfirmationFragment : BaseConfirmationFragment() {
    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        val orderConfirmationJson = confirmationModel as OrderConfirmationJson?
        val startsInFuture = orderConfirmationJson?.let {
            // Compares the start with the confirmation's timestamp, or with the current time in
            // the order's time zone when there is none. Example: start 10:00 and timestamp 09:00
            // gives true; a null confirmation gives false through the == true check.
            it.getStartDate()!! > (it.getTimeStamp() ?: getCurrentTime(ZoneId.of(it.getTimeZone())))
        } == true
        // A future session goes to the upcoming list only when reservations or the upcoming
        // section are enabled; otherwise it goes to the active list.
        val isUpcoming = (uiParams.isReservationEnabled || uiParams.isUpcomingSectionVisibilityEnabled) &&
                startsInFuture

        NotificationCenter.notify(NotificationCenter.ON_TICKET_EXTENDED)

        val destination =
            if (isUpcoming)
                UpcomingArriveListFragment::class.java
            else
                ActiveParkingListFragment::class.java
        
        NotificationCenter.notify(
            NotificationCenter.ON_SELECT_BOTTOM_NAV,
            NoTitleActivity.BottomNavData(
                R.id.action_ongoings,
                BaseMySessionsFragment.createArguments(destination.canonicalName)
            )
        )
    }

    override val downloadLinkAction: ((activity: AbstractActivity, view: View) -> Unit)? = null
}
