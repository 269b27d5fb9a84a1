/*
 * Shows the details of a past arrive ticket, building on `BaseArriveDataFragment` for data
 * loading, booking details and PDF download. `createArguments` writes a terminated flag and a
 * last-update time into the fragment's arguments. `initUI` reads them back to show or hide a
 * cancellation section and fill in its date. The options menu is replaced with a single download
 * action, whose visibility is set before each display. Downloads are tracked with an analytics
 * event, and once the view is created the fragment's toolbar is installed on the host activity.
 */
package group.flowbird.mpp.fragments.tickets.arrive.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.databinding.HistoryArriveDetailsFragmentBinding
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.time.OffsetDateTime

class HistoryArriveTicketDetails(trackScreenNameResId: Int = R.string.eventDetails_activation) : BaseArriveDataFragment() {

    /**
     * The screen name used for tracking can be changed per instance through the constructor. It
     * defaults to `eventDetails_activation`.
     */
    override val trackScreenNameResId: Int = trackScreenNameResId
    override val mode = ParkingSessionMode.ACTIVE

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HistoryArriveDetailsFragmentBinding {
        return HistoryArriveDetailsFragmentBinding.inflate(inflater, container, false)
    }

    override fun getBookingDetailsBinding(): BookingDetailsBinding {
        // Points the base class at the booking-details section nested inside this fragment's own
        // layout.
        return detailsBinding.bookingDetails
    }

    override fun initUI(arriveModel: ArriveBaseInfoModel) {
        // Without an attached activity there is no context for date formatting, so the UI is left
        // untouched.
        val context = activity ?: return
        val cancelRoot = detailsBinding.cancelRoot

        // A missing flag or missing arguments compare as not true, so the cancellation section is
        // hidden.
        if(arguments?.getBoolean("arriveIsTerminated") == true) {

            val cancelTitle = detailsBinding.cancelTitle
            val cancelDate = detailsBinding.cancelDate

            cancelTitle.applyTextColor(uiParams.black100)
            cancelDate.applyTextColor(uiParams.black100)

            // Read back under the same key `createArguments` uses. If it is absent the cast yields
            // null, and the date text keeps whatever the layout holds.
            val endTime = arguments?.getSerializable("lastUpdateTime") as OffsetDateTime?

            endTime?.let {
                cancelDate.text =  endTime.getCustomDateTypeOne(context = context)
            }

            // The section is made visible even when no end time was supplied.
            cancelRoot.isVisible = true
        } else {
            cancelRoot.isVisible = false
        }
    }

    /**
     * `initViewBinding` inflates this binding type, so casting the base `binding` to it holds for
     * this fragment.
     */
    private val detailsBinding: HistoryArriveDetailsFragmentBinding
        get() = binding as HistoryArriveDetailsFragmentBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items added by the superclass or activity, so only the download action
        // remains.
        menu.clear()
        inflater.inflate(R.menu.menu_download, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.actionDownload) {
            // The PDF for this `orderId` is requested for the current customer only through the
            // storage-permission check wrapper. The click is reported as handled either way.
            runDownloadManagerWithStoragePermissionCheck { downloadTicketPDF(repository.accountRepository.currentCustomer, orderId) }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Visibility of the PDF action is decided before the superclass prepares the menu.
        setPDFOptionVisibility(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun downloadTicketPDF(customer: CustomerModel?, ticketId: String) {
        // The base download runs first, and the analytics event is sent after it.
        super.downloadTicketPDF(customer, ticketId)
        trackEvent(getString(R.string.analytics_arrive_history_detail_download), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nta = activity as NoTitleActivity?
        nta?.setDefaultToolbar(detailsBinding.toolbar.root)
    }

    companion object {
        /**
         * Starts from the base arguments carrying `orderId`, then adds the two keys that `initUI`
         * reads. `lastUpdateInMillis` is stored as a serializable `OffsetDateTime`, not as a
         * number.
         */
        fun createArguments(orderId: String, isTerminated: Boolean, lastUpdateInMillis: OffsetDateTime): Bundle {
            val args = BaseArriveDataFragment.createArguments(orderId)
            args.putBoolean("arriveIsTerminated",isTerminated)
            args.putSerializable("lastUpdateTime",lastUpdateInMillis)
            return args
        }
    }
}
