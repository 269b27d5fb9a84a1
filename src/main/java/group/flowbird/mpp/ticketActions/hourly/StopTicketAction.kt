/*
 * Handles the stop button for an hourly ticket and ends the matching parking session. A click goes
 * through the companion's `dispatchStopClick` into `stopTicket`, which picks one of two requests.
 * It sends a plain order stop when the stored session has no EV amount, and an EV charge stop
 * otherwise. Each request runs in the fragment's lifecycle scope while the progress bar is
 * managed. On success the result is saved as the account's `orderConfirmation` before the stop
 * confirmation opens; on an error the fragment's error handler is called instead.
 */
package group.flowbird.mpp.ticketActions.hourly

import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.order.OrderStop
import group.flowbird.mpp.model.pojo.arrive.Vehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.AbstractTicketActions
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.XhtmlUtils
import kotlinx.coroutines.launch

class StopTicketAction(
    ticketActionFragment: TicketActionFragment,
    private val stopTicketActionsData: StopTicketActionsData,
    private val stopButton: Button,
) :
    AbstractTicketActions(ticketActionFragment) {

    /**
     * Writes `productClassName` into the `class` attribute of the ParkingTicketOrderStop element
     * that the XPath finds in the order stop's document.
     */
    private fun setProductClass(orderStop: OrderStop, productClassName: String) {
        XhtmlUtils.injectAttr(
            orderStop.documentRef,
            "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderStop']",
            "class",
            productClassName
        )
    }

    private fun stopTicket(
        orderStopData: OrderStopData
    ) {

        // If the fragment has no context, for example after it is detached, the click does nothing
        // and no request is sent.
        val ctx = ticketActionFragment.context ?: return
        val appCtx = ctx.applicationContext ?: return

        // The order stop is built before the branch but is only sent by the plain stop request.
        val orderStop = InitUtils.initEmptyOrderStop(appCtx, repository.accountRepository.currentCustomer)
        setProductClass(orderStop, orderStopData.parkingTicketTypeName)


        val parkingRecords = ticketActionFragment.flowbirdRepository.accountRepository.parkingSessions

        // This is null when there is no session list or when no session id equals `orderId`, so
        // such a ticket always takes the plain stop path.
        var ticket = parkingRecords?.listOfResponses?.firstOrNull { orderResponseModel ->
            orderResponseModel.id == orderStopData.orderId
        }

        val evAmount = ticket?.parkingTicket?.evAmount


        // In the else branch `evAmount` is non-empty, which means `ticket` was found, so
        // `ticket!!` there cannot throw.
        if (evAmount.isNullOrEmpty()) {
            with(ProgressBarJobUtils) { ticketActionFragment.lifecycleScope.launch {
                    val confirmationModelResult =
                        BaseRepository.safeApiCall {
                            Rest.stopOrder(
                                orderStopData.orderId,
                                orderStop
                            )
                        }
                    // A successful result is stored even when its data is null, but the
                    // confirmation screen only opens for non-null data. Any result that is neither
                    // Success nor Error leaves the screen unchanged.
                    if (confirmationModelResult is HttpResult.Success) {
                        ticketActionFragment.flowbirdRepository.accountRepository.orderConfirmation =
                            confirmationModelResult.data
                        if (confirmationModelResult.data != null) {
                            ticketActionFragment.launchStopConfirmation()
                        }
                    } else if (confirmationModelResult is HttpResult.Error) {
                        ticketActionFragment.onUnSuccessResponse(confirmationModelResult.parkeonApiError)
                    }
                }.manageProgressbarVisibility() }
        } else {
            // end ev charge

            val requestData = EvOrderDataRequest(

                classname = "hourly",
                pos = ticket!!.parkingTicketOrder.pos,
                posLabel = ticket.parkingTicketOrder.posLabel,
                duration = "1",
                vehicle = ticket.orderDetails.car?.let {
                    // This is null when the order has no car, so the EV request can carry no
                    // vehicle.
                    Vehicle(it.plate, it.countryPlate, it.label)
                },
                evChargingOutletId = ticket.parkingTicketOrder.evChargingOutletId
            )

            // Same coroutine, progress-bar and result handling as the plain branch, but it posts
            // the EV stop request instead.
            with(ProgressBarJobUtils) { ticketActionFragment.lifecycleScope.launch {
                    val confirmationModelResult =

                        BaseRepository.safeApiCall {
                            Rest.evStopOrder(orderStopData.orderId, requestData)
                        }
                    if (confirmationModelResult is HttpResult.Success) {
                        ticketActionFragment.flowbirdRepository.accountRepository.orderConfirmation =
                            confirmationModelResult.data
                        if (confirmationModelResult.data != null) {
                            ticketActionFragment.launchStopConfirmation()
                        }
                    } else if (confirmationModelResult is HttpResult.Error) {
                        ticketActionFragment.onUnSuccessResponse(confirmationModelResult.parkeonApiError)
                    }
                }.manageProgressbarVisibility() }
        }
    }


    companion object{
        @JvmStatic
        fun dispatchStopClick(action: StopTicketAction, data: StopTicketActionsData, view: View) {
            // The order data comes from the `data` argument, which the click listener fills with
            // this action's own `stopTicketActionsData`.
            action.stopTicket(
                data.orderStopData
            )
        }}

    /**
     * Passes the `stoppable` flag and the click listener to `initTicketActionView` for the stop
     * button.
     */
    override fun initActionsViews() {
        initTicketActionView(
            stopButton,
            stopTicketActionsData.stoppable,
            View.OnClickListener { view: View -> dispatchStopClick(this, stopTicketActionsData, view) }
        )
    }
}
