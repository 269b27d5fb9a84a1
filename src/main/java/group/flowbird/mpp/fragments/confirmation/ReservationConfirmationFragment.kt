/*
 * Confirmation for a reservation order that routes the user according to the confirmed order when
 * finished. An off-street extension just closes the screen and announces the extended ticket. Any
 * other order opens the ongoing tab on the active or upcoming list, depending on whether its start
 * has passed. Without a model, it opens the active list.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCurrentTime
import java.time.ZoneId

class ReservationConfirmationFragment : BaseConfirmationFragment() {

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? get() = null

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // This is a nullable cast, so a null model takes the fallback branch, while a non-null
        // model of another type throws here.
        val orderConfirmationJson = confirmationModel as OrderConfirmationJson?
        if (orderConfirmationJson != null) {
            val startDate = orderConfirmationJson.getStartDate()
            if (orderConfirmationJson.ticketMode == TicketMode.OFFSTREET_EXTEND) {
                context.onBackPressed()
                NotificationCenter.notify(NotificationCenter.ON_TICKET_EXTENDED)
            } else {
                // The comparison is in epoch seconds. A start at 10:00 and a current time of 10:05
                // differ by 300, which is positive, so the active list opens. A start equal to now
                // or later gives 0 or less, so the upcoming list opens.
                val currentTime = getCurrentTime(ZoneId.of(orderConfirmationJson.getTimeZone()))
                val fcName =
                    if ((currentTime.toEpochSecond() - startDate!!.toEpochSecond()) > 0) ActiveParkingListFragment::class.java.canonicalName
                    else UpcomingArriveListFragment::class.java.canonicalName
                NotificationCenter.notify(
                    NotificationCenter.ON_SELECT_BOTTOM_NAV,
                    NoTitleActivity.BottomNavData(R.id.action_ongoings, BaseMySessionsFragment.createArguments(fcName))
                )
            }
        } else {
            NotificationCenter.notify(
                NotificationCenter.ON_SELECT_BOTTOM_NAV,
                NoTitleActivity.BottomNavData(R.id.action_ongoings, BaseMySessionsFragment.createArguments(ActiveParkingListFragment::class.java.canonicalName))
            )
        }
    }
}
