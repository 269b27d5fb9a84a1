/*
 * Backs a list of the user's active parking sessions. It picks a row layout per session and
 * reloads or patches the list when ticket notifications arrive. While the fragment is resumed, a
 * single refreshData runs one minute after each onResume or refresh, and onPause and onDestroy
 * cancel that pending run. Widget actions (extend, navigate, QR) are read from the fragment
 * arguments after the view is created and again after the first item loads. It also offers a
 * confirmation dialog that cancels an ongoing session through the REST API.
 */
package group.flowbird.mpp.fragments.parking

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.AbstractParkingsFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.ticketActions.longTerm.OrderAutoRenewUpdateData
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.widget.FlowbirdWidget
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseParkingCurrentsFragment() : AbstractParkingsFragment() {
    /**
     * Pending delayed refresh; restartAutoUpdate cancels the previous one before storing a new
     * one, so this fragment keeps at most one waiting.
     */
    private var autoUpdateJob: Job? = null

    override fun getButtonTextId() = R.string.parkings_parking_sessions_empty_action

    override fun getNoResultIconId() = R.drawable.ic_currents

    override fun getNoResultTextId() = R.string.parkings_parking_sessions_empty_title

    override val trackScreenNameResId: Int = R.string.flowbird_screen_name_currents_tickets

    override val mode = ParkingSessionMode.ACTIVE

    private val accountRepository = flowbirdRepository.accountRepository

    /**
     * Only ARRIVE products use the parent's view type; every other type, including a missing item
     * or ticket (type is null), gets the parking_ticket layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Retrieve the item to be inflated on purpose
        val parkingSession = pagingAdapter.getItemByPosition(position)
        val type = parkingSession?.parkingTicket?.type
        return if (type == ProductType.ARRIVE) {
            super.getItemViewType(position)
        } else {
            R.layout.parking_ticket
        }
    }

    /**
     * onNotification of Subscriber, callback of event Observer
     * @param what: Int: CATEGORY
     * @param object: Object : EVENT
     */
    override fun onNotification(what: Int, `object`: Any?) {
        super.onNotification(what, `object`)
        when (what) {
            // These events change ticket content, so the list is reloaded; launchWhenResumed holds
            // the reload until the fragment is resumed rather than running it in the background.
            NotificationCenter.ON_NOTE_UPDATED, NotificationCenter.ON_TICKET_EXTENDED, NotificationCenter.ON_TICKET_STOPPED, NotificationCenter.ON_NOTE_CATEGORY_UPDATED, NotificationCenter.ON_VEHICLE_PLATE_UPDATED -> {
                val lifecycleOwner = this
                lifecycleOwner.lifecycleScope.launchWhenResumed {
                    refreshData()
                }
            }

            NotificationCenter.ON_AUTO_RENEW_ACTION -> {
                // Requires the notification payload to be an OrderAutoRenewUpdateData; the cast
                // throws otherwise.
                updateAutoRenewal(`object` as OrderAutoRenewUpdateData)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (isUserAuthenticated()) {
            val screenName = getString(R.string.stats_screen_my_tickets)
            // Metric is the cached session count, 0 when sessions or their list are null; for
            // example, three cached sessions give 3.0f.
            val itemNumber = (accountRepository.parkingSessions?.listOfResponses?.size ?: 0).toFloat()
            trackScreenWithMetric(screenName, 15, itemNumber)
        }

        // Needed on every resume because onPause cancels the pending refresh.
        restartAutoUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First attempt at widget actions; afterFirstItemLoaded retries once sessions are
        // available.
        initViews()
    }

    companion object {
        /**
         * One minute between the reload request and refreshData.
         */
        const val ACTIVE_TICKETS_AUTO_UPDATE_INTERVAL_IN_MILLIS = 60_000L

        const val TAG = "ParkingCurrentsFragment"
    }

    /**
     * Init views method
     */
    private fun initViews() {
        // handleWidgetActions
        handleWidgetActions()
    }

    /**
     * Applies the new auto renewal state to the matching listed order
     */
    private fun updateAutoRenewal(orderAutoRenewUpdateData: OrderAutoRenewUpdateData) {
        // Every listed entry with the matching id is updated in both the ticket and the order
        // details copy; a null list updates nothing, but the adapter is still told to rebind.
        pagingAdapter.currentList?.forEach { parking ->
            if (parking.id == orderAutoRenewUpdateData.orderId) {
                parking.parkingTicket.autoRenewal = orderAutoRenewUpdateData.autoRenewal
                parking.orderDetails.autoRenewal = orderAutoRenewUpdateData.autoRenewal
            }
        }
        // A full rebind is used because the positions of the changed rows are not tracked.
        pagingAdapter.notifyDataSetChanged()
    }

    private fun extendParkingSession(parkingOrder: ParkingSessionRespModel?) {
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_extend_parking_session)
        )

        // With a null order only the analytics event is sent; no navigation happens.
        parkingOrder?.let {
            // XXX: Sync the fake order with this parking order
            with(it) {
                val parkingTicket = parkingTicket
                // A new order for the current customer is given this ticket's start time and
                // stored as the repository's default parking order before the payment screen
                // opens.
                val fakeOrder = InitUtils.initNewOrder(
                    context?.resources,
                    accountRepository.currentCustomer,
                    null
                )
                fakeOrder?.updateStartTime(parkingTicket.startTime)
                accountRepository.defaultParkingOrder = fakeOrder
                // Copies the ticket's fields into the extension data, which is then passed with
                // the ticket theme to CircularPaymentFragment; this path expects the host activity
                // to be a MainActivity.
                val orderExtendData = OrderExtendData(
                    // Modify order info
                    orderId = id,
                    pos = parkingTicket.pos,
                    userType = parkingTicket.userType,
                    vehiclePlate = parkingTicket.vehiclePlate,
                    startTime = parkingTicket.startTime,
                    duration = parkingTicket.duration,
                    parkingAmount = parkingTicket.parkingAmount,
                    freeDuration = parkingTicket.freeDuration,
                    paidEndTime = getDateFromString(parkingTicket.endTime)?.let { date ->
                        // Convert the UTC end time to the ticket's timezone
                        val timezone = ZoneId.of(parkingTicket.timezone)
                        // If the end time cannot be shifted to the ticket's zone, or cannot be
                        // parsed at all (the outer elvis), the current time in that zone is used
                        // instead. ZoneId.of throws for an unknown zone id.
                        date.utcToOffset(timezone) ?: getCurrentTime(ZoneId.of(parkingTicket.timezone))
                    } ?: getCurrentTime(ZoneId.of(parkingTicket.timezone)),
                    isBookmarked = parkingTicket.isBookmarked
                )
                (activity as MainActivity?)?.goToFragment(
                    CircularPaymentFragment::class.java.canonicalName,
                    bundleOf(
                        "com.parkeon-mpp.androidapp.sis_theme" to parkingTicket.theme,
                        "com.parkeon-mpp.androidapp.ticket_to_extend" to orderExtendData
                    ),
                    false
                )
            }
        }
    }

    /**
     * Check and trigger an action to the Flowbird Widget (GO, QR, EXTEND)
     * if the PND number corresponds to the current parking sessions
     */
    private fun handleWidgetActions() {
        // Without a host activity or arguments there is nothing to act on.
        val flowbirdActivity = activity as AbstractActivity? ?: return
        val args = arguments ?: return

        // Each widget key's argument value is a PND number matched against the cached sessions.
        // The key is removed only after a match, so a PND that has not loaded yet stays in the
        // arguments and is retried by afterFirstItemLoaded.
        FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.forEach { appAction ->
            args.getString(appAction)?.let { ticketId ->
                accountRepository.parkingSessions?.let { parkings ->
                    // Look for the parking session matching the PND number
                    parkings.listOfResponses?.firstOrNull { parking -> parking.parkingTicket.pndNumber == ticketId }?.let {
                        // Keys are compared as literal strings; a key with no branch here is still
                        // removed after a match.
                        when (appAction) {
                            "extendButtonClickFromWidget" -> extendParkingSession(it)
                            "goButtonClickFromWidget" -> {
                                // Go to pedestrian navigation
                                val orderDetails = it.orderDetails
                                // Assumes every session reaching the go action has an area; a null
                                // area throws here.
                                val area = orderDetails.area!!
                                // Route is opened only when both coordinates are non-zero and both
                                // navigation flags allow it; for example, latitude 0.0 with a
                                // valid longitude opens nothing.
                                if (area.latitude != 0.0 && area.longitude != 0.0 &&
                                    orderDetails.pedestrianNavigationActive &&
                                    uiParams.isPedestrianNavigationEnabled
                                ) {
                                    NavigationUtils.showGoogleMapsWithRouteTo(
                                        flowbirdActivity,
                                        area.latitude,
                                        area.longitude
                                    )
                                }
                            }

                            "qrButtonClickFromWidget" -> {
                                //Launch the "QR" action to show the corresponding parking session
                                it.getBookingModel(flowbirdActivity)
                                    ?.let { bookingModel ->
                                        bookingModel.showQRCode(flowbirdActivity)
                                    }
                            }
                        }

                        //We remove the PND from the bundle of this fragment to avoid to trigger the action again
                        args.remove(appAction)
                    }
                }
            }
        }
    }

    private fun cancelOngoingSessionConfirmed(
        popup: Popup,
        parkingOrderId: String,
        dialog: DialogInterface,
        which: Int,
    ) {
        // The API call runs in the fragment's lifecycle scope while the popup is dismissed right
        // away, without waiting for the result. Success switches the bottom navigation to the
        // ongoing tab; an error goes to onUnSuccessResponse; any other result is ignored.
        lifecycleScope.launch {
            when (
                val result = BaseRepository.safeApiCall {
                    Rest.cancelConnectionOngoingSession(parkingOrderId)
                }
            ) {
                is HttpResult.Success -> NotificationCenter.notify(
                    NotificationCenter.ON_SELECT_BOTTOM_NAV,
                    NoTitleActivity.BottomNavData(R.id.action_ongoings)
                )

                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)

                else -> Unit
            }
        }

        popup.dismiss()
    }

    /**
     * Alert popup that needs to be prompted to user
     * whenever a user wants to cancel an ONGOING session
     * and consequently a pending connection order
     * @param parkingOrderId: String
     */
    protected fun onCancelConnectionOngoingSession(parkingOrderId: String) {
        // Without an attached context no dialog is shown.
        context ?: return
        val popup = ParkeonUtils.createErrorDialog(
            requireContext(),
            null,
            R.string.myParkings_Connection_Cancel_Confirmation,
            uiParams.primary100
        ).apply {
            // Declining only closes the dialog; no request is sent.
            setNegativeButton(getTranslatedString(R.string.common_no)) { _, _ -> dismiss() }
            // Passes the popup itself so the confirmed path can dismiss it.
            setPositiveButton(getTranslatedString(R.string.common_yes)) { dialog, which ->
                cancelOngoingSessionConfirmed(
                    this,
                    parkingOrderId,
                    dialog,
                    which
                )
            }
        }
        popup.show()
    }

    /**
     * Auto update
     */
    override fun refresh() {
        super.refresh()
        // A manual refresh also pushes the next automatic reload a full minute away.
        restartAutoUpdate()
    }

    /**
     * Only started while the fragment is added. The coroutine runs on the IO dispatcher outside
     * any lifecycle scope, so only the cancel calls here, in onPause and in onDestroy stop it.
     */
    private fun restartAutoUpdate() {
        autoUpdateJob?.cancel()
        if (isAdded) {
            autoUpdateJob = CoroutineScope(Dispatchers.IO).launch {
                delay(ACTIVE_TICKETS_AUTO_UPDATE_INTERVAL_IN_MILLIS)
                refreshData()
            }
        }
    }

    override fun afterFirstItemLoaded() {
        // Retries widget actions whose session was not yet loaded during onViewCreated.
        handleWidgetActions()
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending reload while the fragment is not visible; onResume starts a new one.
        autoUpdateJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final cancel so no reload outlives the fragment.
        autoUpdateJob?.cancel()
    }
}
