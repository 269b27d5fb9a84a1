/*
 * Lists parking sessions in upcoming mode by configuring the shared currents base fragment. It
 * supplies the session mode, the empty-state icon and text, the button label, and a view type for
 * each row.
 */
package group.flowbird.mpp.fragments.tickets.arrive.upcoming

import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.parking.BaseParkingCurrentsFragment
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.rest.ParkingSessionMode

class UpcomingArriveListFragment : BaseParkingCurrentsFragment() {

    override val mode = ParkingSessionMode.UPCOMING

    override fun getNoResultIconId() = R.drawable.ic_upcoming_empty
    override fun getNoResultTextId() = R.string.no_upcoming_arrive

    override fun getButtonTextId() = R.string.start_arrive

    /**
     * A row whose ticket type is ARRIVE takes the base class's view type. Any other type, or a
     * null item or ticket, takes R.layout.item_arrive.
     */
    override fun getItemViewType(position: Int): Int {
        val parkingSessionRespModel =
            pagingAdapter.getItemByPosition(position) as ParkingSessionRespModel?
        return when (parkingSessionRespModel?.parkingTicket?.type) {
            ProductType.ARRIVE -> super.getItemViewType(position)
            else -> R.layout.item_arrive
        }
    }
}
