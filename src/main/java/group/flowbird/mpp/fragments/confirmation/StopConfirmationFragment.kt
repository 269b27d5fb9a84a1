/*
 * Confirmation for a stopped parking ticket. As soon as its view is created, it logs a park
 * conversion event whose bundle is built from the confirmation model. The OK button logs its own
 * submit event and goes back. Finishing broadcasts that the ticket stopped, then switches to the
 * ongoing tab opened on the history list.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.toUTC

class StopConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int
        get() = R.string.screen_parking_ticket_stop_confirmation

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is logged on every view creation, so recreating the view logs the conversion again.
        trackEvent(
            getString(R.string.analytics_tag_park_conversion),
            buildTrackingBundle()
        )
        confirmationBinding.okButton.setOnClickListener { trackOkAndNavigateBack() }
    }

    private fun trackOkAndNavigateBack() {
        trackEvent(getString(R.string.analytics_tag_stop_confirmation_submit), null)
        onBackFragmentPressed()
    }

    private fun buildTrackingBundle(): Bundle? {
        // A model that is not an order confirmation gives a null bundle, so the event is still
        // sent but without parameters.
        val model = orderConfirmationModel as? OrderConfirmationJson ?: return null
        // Nullable values go into the bundle as nulls. Off-street is decided by matching the
        // ticket class to the off-street code, and anything else, including a missing ticket,
        // counts as on-street.
        return bundleOf(
            getString(R.string.category_param) to (if (model.parkingTicket?.class_ == PosClassType.OFF_STREET.cls) {
                getString(R.string.category_parking_tickets_offstreet)
            } else {
                getString(R.string.category_parking_tickets_onstreet)
            }),
            getString(R.string.city_param) to model.parkingTicket?.posLocation,
            getString(R.string.license_plate_param) to model.getEndDate()?.toUTC().toString(),
            getString(R.string.fk_parking_offer_form) to model.id,
            getString(R.string.parking_amount_currency) to model.currency?.currencyCode,
            getString(R.string.parking_amount_duration) to model.getLastParkingTicketOrder()?.duration,
            getString(R.string.parking) to model.getParkingAmount()
        )
    }

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // The stop notice goes out before the switch to the history list.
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
