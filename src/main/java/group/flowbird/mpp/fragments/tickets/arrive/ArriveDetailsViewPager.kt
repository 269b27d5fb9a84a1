/*
 * Shows one arrive parking order as a two-tab pager. The first tab holds active or upcoming ticket
 * details, chosen by the session mode, and the second tab holds garage details. Callers build the
 * arguments with createArguments, and onCreate reads them back into mode and orderId.
 * getPagesWithNames reads mode, so it must run after onCreate. The options menu downloads the
 * order as a PDF and logs an analytics event.
 */
package group.flowbird.mpp.fragments.tickets.arrive

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.fragments.tickets.arrive.active.ActiveArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.ArriveGarageDetailsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveTicketDetails
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyOutlinedTheme

class ArriveDetailsViewPager(override val trackScreenNameResId: Int? = null) :
    BaseViewPagerFragment() {

    private lateinit var orderId: String
    private lateinit var mode: ParkingSessionMode

    /**
     * Every mode except UPCOMING counts as active.
     */
    private val isActiveTicket: Boolean
        get() = mode != ParkingSessionMode.UPCOMING

    override fun downloadTicketPDF(
        customerModel: CustomerModel?,
        ticketId: String
    ) {
        super.downloadTicketPDF(customerModel, ticketId)
        val screenName = getString(R.string.analytics_history_detail_download)
        trackEvent(screenName, null)
    }

    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> {
        // The ticket tab gets this fragment's own arguments bundle, so it sees the same order id
        // and mode.
        val ticketFragment =
            if (isActiveTicket) ActiveArriveTicketDetails().apply { arguments = this@ArriveDetailsViewPager.arguments }
            else UpcomingArriveTicketDetails().apply { arguments = this@ArriveDetailsViewPager.arguments }

        return arrayListOf(
            Pair(
                ticketFragment,
                R.string.arrive_tab_my_ticket
            ),
            Pair(
                ArriveGarageDetailsFragment(),
                R.string.arrive_tab_garage_details
            )
        )
    }

    override fun getParams() = Pair(false, R.dimen.textSizeL)

    override fun onTabSelected(position: Int) {
        //no needed
    }

    companion object {
        /**
         * onCreate reads mode back with the same "workingMode" key, so the two keys must stay in
         * sync.
         */
        fun createArguments(orderId: String, mode: ParkingSessionMode) =
            BaseArriveDataFragment.createArguments(orderId).apply {
                putSerializable("workingMode", mode)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments is null, neither lateinit field is set, and a later read of mode or orderId
        // throws.
        arguments?.let {
            mode = it.getSerializable("workingMode") as ParkingSessionMode
            // let assigns orderId and returns Unit, which is non-null, so a present id passes. A
            // missing "arriveOrderId" fails with "No Order ID".
            require(it.getString("arriveOrderId")?.let { id ->
                orderId = id
            } != null) { "No Order ID" }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes items added by super, so only the download menu is shown.
        menu.clear()
        inflater.inflate(R.menu.download_report_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.download) {
            // The download runs only in the callback of the storage permission check, and it
            // passes orderId as the ticket id.
            runDownloadManagerWithStoragePermissionCheck {
                downloadTicketPDF(repository.accountRepository.getCurrentCustomer(), orderId)
            }
            true

        } else super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        setPDFOptionVisibility(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun updateOptionMenu(menu: Menu) {
        //no needed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.let {
            // The outlined tab theme is applied only when the host is a NoTitleActivity.
            tabLayout.applyOutlinedTheme(it, uiParams.secondary100)
        }
    }
}
