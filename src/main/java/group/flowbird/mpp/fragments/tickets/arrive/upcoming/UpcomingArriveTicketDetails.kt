/*
 * Shows the details of an upcoming arrive session on the shared arrive data fragment, inflating
 * its own layout and passing the base its nested booking-details binding.
 */
package group.flowbird.mpp.fragments.tickets.arrive.upcoming

import android.view.LayoutInflater
import android.view.ViewGroup
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.databinding.UpcomingArriveDetailsFragmentBinding
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.rest.ParkingSessionMode

class UpcomingArriveTicketDetails(override val trackScreenNameResId: Int? = null) :
    BaseArriveDataFragment() {
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UpcomingArriveDetailsFragmentBinding.inflate(inflater, container, false)

    /**
     * The cast holds only while binding comes from initViewBinding above; another binding type
     * would throw ClassCastException.
     */
    override fun getBookingDetailsBinding(): BookingDetailsBinding = (binding as UpcomingArriveDetailsFragmentBinding).bookingDetails

    override val mode = ParkingSessionMode.UPCOMING

    /**
     * Adds no setup of its own for the model.
     */
    override fun initUI(arriveModel: ArriveBaseInfoModel) = Unit
}
