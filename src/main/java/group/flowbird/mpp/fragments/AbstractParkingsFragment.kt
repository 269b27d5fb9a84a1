/*
 * Shows a paged list of parking sessions for one ParkingSessionMode. Subclasses supply the mode
 * and the empty-state icon, text and button. initPagedListBuilder connects a SessionsSourceFactory
 * to a LivePagedListBuilder. Its boundary callback shows or hides the placeholder and runs the
 * refresh, first-item and active-count hooks. Each row is bound by one of two inner view holders.
 * ParkingViewHolder, built on AbstractParkingViewHolder, binds ongoing sessions and their actions
 * (stop, extend, edit plate, auto-renew, door, bookmark). ArriveViewHolder binds bookings with
 * pass, QR, route and event data. Both read colours and feature flags from uiParams and navigate
 * through screenManager.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.switchMap
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingsFragmentBinding
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.offstreet.parkbee.PedestrianDoorSelectionFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment
import group.flowbird.mpp.fragments.tickets.arrive.ArriveDetailsViewPager
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsDataSource
import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsSourceFactory
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.GPassData
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.offstreet.models.BookingModel
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketAction
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.ticketActions.hourly.OrderStopData
import group.flowbird.mpp.ticketActions.hourly.StopTicketAction
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.ticketActions.longTerm.AutoRenewSwitchTicketAction
import group.flowbird.mpp.ticketActions.longTerm.OrderAutoRenewUpdateData
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getLinearGradientDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getOutlinedColorStateList
import group.flowbird.mpp.widget.FlowbirdWidget
import java.time.ZoneId
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AbstractParkingsFragment : AbstractPagingRecyclerFragment<ParkingSessionRespModel>() {
    /**
     * Passed to the data source as the displayed mode. It is also compared with ACTIVE to choose
     * the screen mode. ArriveViewHolder uses it to pick the route icon, the navigation mode and
     * the details arguments.
     */
    protected abstract val mode: ParkingSessionMode

    /**
     * Fragment opened by openTicketDetails; subclasses may override it to open a different details
     * screen. The nullable name is passed straight to screenManager.goToFragment.
     */
    protected open val detailsFragmentClassName: String? = TicketDetailsFragment::class.java.canonicalName

    /**
     * Casts the base binding. The cast holds because initViewBinding always inflates
     * ParkingsFragmentBinding. It yields null whenever the base binding is null, so every use goes
     * through a safe call.
     */
    private val parkingsBinding: ParkingsFragmentBinding?
        get() = binding as ParkingsFragmentBinding?

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // Returns null, so no item decoration is supplied for the rows.
        return null
    }

    override fun getDiffUtilCallback(): DiffUtil.ItemCallback<ParkingSessionRespModel> {
        // The shared callback on ParkingSessionRespModel decides when a reloaded row counts as the
        // same item or as unchanged content.
        return ParkingSessionRespModel.diffUtilCallback
    }

    override fun getRecyclerBGColor(): Int? {
        // Returns null, so this fragment supplies no background colour for the recycler.
        return null
    }

    override fun getItemViewType(position: Int): Int {
        // Rows whose parkingTicketOrder carries an eventName get one view type and all other rows
        // get the second. A position with no loaded item also falls into the second case. The
        // value returned here is inflated as the layout in onCreateViewHolder.
        return if (pagingAdapter.getItemByPosition(position)?.parkingTicketOrder?.eventName != null) 2131558486 else 2131558485
    }

    override fun initPagedListBuilder(config: PagedList.Config): Listing<ParkingSessionRespModel> {
        val mPagingRepository = flowbirdRepository.accountRepository
        val mDisplayedMode = mode
        // In ACTIVE mode the screen mode drops to UNDETERMINED when the upcoming section is
        // disabled and the host does not report reservations as available. A null activity also
        // counts as not available. For example, ACTIVE with reservations false and the upcoming
        // flag off gives UNDETERMINED; UPCOMING always stays UPCOMING.
        val mScreenDisplayMode = if (mode == ParkingSessionMode.ACTIVE &&
            (activity as MainActivity?)?.isReservationAvailable != true &&
            !uiParams.isUpcomingSectionVisibilityEnabled
        ) {
            ParkingSessionMode.UNDETERMINED
        } else {
            mode
        }
        // A new IO-dispatcher scope is created on each call and handed to the factory, which runs
        // its session loads in it.
        val mSessionScope = CoroutineScope(Dispatchers.IO)

        // The factory gets updateWidgets as a callback, so loaded ParkingSessions can be pushed to
        // the home-screen widgets as well as to the list.
        val sourceFactory = SessionsSourceFactory(
            mPagingRepository,
            mDisplayedMode,
            mScreenDisplayMode,
            mSessionScope,
            ::updateWidgets
        )


        // The boundary callback reacts to the first load of each data source. It toggles the
        // empty-state placeholder and fires the fragment hooks.
        val mLivePagedList = LivePagedListBuilder(sourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<ParkingSessionRespModel>() {
                override fun onZeroItemsLoaded() {
                    // The placeholder is shown only while the fragment is attached and the adapter
                    // has no extra row. The active-session count hook is still called either way.
                    if (isAdded && !pagingAdapter.hasExtraRow()) {
                        parkingsBinding?.llPlaceholder?.visibility = View.VISIBLE
                    }
                    updateNumberOFActiveSessions()
                    super.onZeroItemsLoaded()
                }

                override fun onItemAtFrontLoaded(itemAtFront: ParkingSessionRespModel) {
                    // All work here, including the super call, is skipped when the fragment is no
                    // longer attached. Order: hide the placeholder, run the tracking refresh, then
                    // afterFirstItemLoaded, then the count hook.
                    if (isAdded) {
                        parkingsBinding?.llPlaceholder?.visibility = View.GONE
                        super.onItemAtFrontLoaded(itemAtFront)
                        refresh()
                        afterFirstItemLoaded()
                        updateNumberOFActiveSessions()
                    }

                }
            }).build()

        // switchMap follows whichever SessionsDataSource the factory currently exposes. After an
        // invalidation, networkState and initialLoad track the new source rather than the old one.
        val refreshState = sourceFactory.bookingLiveDataSource.switchMap(SessionsDataSource::networkState)

        val initialLoadState = sourceFactory.bookingLiveDataSource.switchMap(SessionsDataSource::initialLoad)

        // The qualified call avoids the clash with this local val, which shares the name.
        // Invalidating the current data source makes the factory create a fresh one, so the whole
        // list reloads from the first page.
        val refresh: () -> Unit = {
            this@AbstractParkingsFragment.refresh()
            val sessionSource = sourceFactory.bookingLiveDataSource.value
            sessionSource?.invalidate()
        }

        // Retry is delegated to the factory, which knows the failed load.
        val retry = sourceFactory::retry

        // Bundles the paged list, both load-state streams and the two actions for the base paging
        // fragment to observe and call.
        return Listing(
            mLivePagedList,
            refreshState,
            initialLoadState,
            refresh,
            retry
        )
    }

    override fun initPagedListConfig(): PagedList.Config {
        // Placeholders are off, so the list only holds loaded sessions. The first load asks for 5
        // items, and each later page loads 5 more as the user scrolls.
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(5)
            .setInitialLoadSizeHint(5)
            .build()
    }

    /**
     * The binding is inflated without attaching it to the container. The parkingsBinding cast
     * relies on this concrete type.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = ParkingsFragmentBinding.inflate(inflater, container, false)

    /**
     * These three getters shape the empty state. A null icon id clears the icon. A null text or
     * button id leaves that view at its layout visibility.
     */
    abstract fun getNoResultIconId(): Int?

    abstract fun getNoResultTextId(): Int?

    abstract fun getButtonTextId(): Int?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up the binding and recycler first, so parkingsBinding is available
        // below.
        super.onViewCreated(view, savedInstanceState)

        parkingsBinding?.let { binding ->
            val iconNoResultView = binding.iconNoResults
            // The icon view is always made visible. It shows the drawable for the given id, or no
            // drawable when the id is null or the view has no context.
            iconNoResultView.visibility = View.VISIBLE

            (getNoResultIconId())?.let { id ->
                iconNoResultView.setImageDrawable(iconNoResultView.context?.let { AppCompatResources.getDrawable(it, id) })
            } ?: iconNoResultView.setImageDrawable(null)

            getNoResultTextId()?.let { id ->
                val noResultTextView = binding.tvNoBookings
                noResultTextView.visibility = View.VISIBLE
                // The text is looked up through the translation helper rather than plain
                // resources.
                noResultTextView.text = getTranslatedString(id)
                noResultTextView.applyTextColor(uiParams.black100)
            }

            getButtonTextId()?.let { id ->
                val btnReserve = binding.btnReserve
                btnReserve.visibility = View.VISIBLE
                btnReserve.text = getTranslatedString(id)
                // Button background and text colour come from the white-branding parameters.
                btnReserve.applyMainThemeButtonBackground(uiParams)
                btnReserve.applyTextColor(uiParams.primaryButton100)
                btnReserve.setOnClickListener {
                    onReserveClick(it)
                }
            }
        }
    }

    private fun onReserveClick(view: View) {
        // Asks, through NotificationCenter, for a bottom-navigation entry to be selected.
        // Whichever listener handles ON_SELECT_BOTTOM_NAV performs the switch.
        NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(2131363547))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(viewType, parent, false).let {
            // The view type doubles as the layout to inflate. Exactly one value selects
            // ParkingViewHolder, and every other value builds an ArriveViewHolder.
            if (viewType == 2131558894) ParkingViewHolder(it) else ArriveViewHolder(it)
        }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            // A cancelled reservation triggers refreshData, which reloads the list. All other ids
            // are handled only by the base class.
            NotificationCenter.ON_RESERVATION_CANCELED -> refreshData.invoke()
        }
    }

    protected open fun refresh() {
        // Only sends the tracking event while the fragment is attached. The boundary callback and
        // the Listing refresh lambda both call this. Subclasses override it to do more on each
        // reload.
        checkIfFragmentAttached {
            trackEvent(
                getString(2131953095),
                getString(2131953086)
            )
        }
    }

    /**
     * Empty hook, called once the first item of a load arrives. The boundary callback calls it
     * only while the fragment is attached.
     */
    protected open fun afterFirstItemLoaded() {
    }

    /**
     * Empty hook for subclasses to update an active-session count. It is called both when a load
     * is empty and when its first item arrives.
     */
    protected open fun updateNumberOFActiveSessions() {}

    private fun openTicketDetails(activeBooking: OrderDetails?) {
        (activity as AbstractActivity?)?.let {
            trackEvent(
                getString(R.string.stats_category_feature),
                getString(R.string.stats_action_request),
                getString(2131955642)
            )
            trackEvent(getString(2131953095), getString(2131953065))
            screenManager?.goToFragment(
                detailsFragmentClassName,
                TicketDetailsFragment.createArguments(activeBooking!!, OriginScreen.CURRENT_PARKINGS),
                false
            )
        }
    }

    protected fun BookingModel.showQRCode(context: Context) {
        // The layout is inflated with no parent, since it only serves as the content of the dialog
        // built below.
        val view = LayoutInflater.from(context).inflate(2131558667, null, false)
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(view)
        // The dialog is created before the views are filled in, so the close button's listener can
        // capture alertDialog and dismiss it.
        val alertDialog = dialogBuilder.create()
        val qrCodeImage = view.findViewById<AppCompatImageView>(2131362892)
        // The QR image is loaded only when a link exists. Until Glide delivers the image, a
        // placeholder tinted with the primary colour is shown.
        qrCodeLink?.let { link ->
            Glide.with(context)
                .load(link)
                .placeholder(NoTitleActivity.getImagePlaceholder(context, uiParams.primary100))
                .fitCenter()
                .into(qrCodeImage)
        }
        view.findViewById<TextView>(2131364334)?.let {
            it.applyTextColor(uiParams.black100)
            it.text = parkingName
        }
        view.findViewById<TextView>(2131363572)?.let {
            it.applyTextColor(uiParams.black50)
            // Joins the translated pass label and the pass number with one space.
            it.text = String.format("%s %s", getTranslatedString(2131955413), passNo)
        }
        view.findViewById<MButton>(2131362148)?.let {
            it.text = getTranslatedString(2131953419)
            it.applyMainThemeButtonBackground(uiParams)
            // The only way out provided here, apart from the platform's own dismissal, is this
            // button closing the dialog.
            it.setOnClickListener { alertDialog.dismiss() }
        }
        alertDialog.show()
    }

    fun updateWidgets(session: ParkingSessions) {
        // Passed to SessionsSourceFactory as a callback. When the fragment is detached and
        // activity is null, the update is skipped.
        activity?.also {
            FlowbirdWidget.updateWidgetsFromSessionsTab(
                it,
                session
            )
        }
    }

    companion object {
        /**
         * Package name checked in goToGPass before the pass data is requested.
         */
        const val GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.walletnfcrel"
    }

    /**
     * Row for ongoing sessions. It adds the vehicle, note, start and end dates and the action
     * button row on top of the shared fields bound by AbstractParkingViewHolder.
     */
    inner class ParkingViewHolder(view: View) : AbstractParkingViewHolder(view) {
        override fun getOnClickAction(): ((ParkingSessionRespModel) -> Unit)? = { parkingSession ->
                // An EV charging session opens its charging screen.
                if (parkingSession.orderDetails.isEvOrder) EvSessionClickHandler(this@AbstractParkingsFragment)(parkingSession)
                else openTicketDetails(parkingSession.orderDetails)
            }

        /**
         * Container for the action buttons. The stop and edit buttons and both dividers are looked
         * up inside it, and countVisibleButtons counts its children.
         */
        private val buttonsLayout = view.findViewById<LinearLayout>(2131362170)

        private val stopButton = buttonsLayout.findViewById<Button>(2131364007)

        private val editPlateButton = buttonsLayout.findViewById<Button>(2131364553)

        private val firstDivider = buttonsLayout.findViewById<View>(2131362696)

        private val secondDivider = buttonsLayout.findViewById<View>(2131363878)

        private val vehicleLabelText = view.findViewById<TextView>(2131364580)
        private val vehicleIcon = view.findViewById<AppCompatImageView>(2131364579)

        private val startTimeText: TextView? = view.findViewById(2131363980)

        private val startDateText = view.findViewById<TextView>(2131363974)

        private val endDateText = view.findViewById<TextView>(2131362593)
        private val noteIcon: AppCompatImageView? = view.findViewById(2131363451)
        private val noteText: TextView? = view.findViewById(2131364504)
        private val autoRenewSwitch = view.findViewById<SwitchCompat>(2131361990)

        private val pedestrianDoorButton = view.findViewById<MaterialButton>(2131363600)
        private val autoRenewDivider = view.findViewById<View>(2131361989)

        private fun bindNote(note: String?) {
            // Visibility is set on every bind, so a recycled row that showed a note hides it
            // again. Colours and text are applied only when a note exists.
            val hasNote = note.isNotNullOrEmpty()
            if (hasNote) {
                noteText?.applyTextColor(uiParams.black100)
                noteIcon?.applyTintColorOnImageView(uiParams.primaryIcon100)
                noteText?.text = note
            }
            noteText?.visibility = if (hasNote) View.VISIBLE else View.GONE
            noteIcon?.visibility = if (hasNote) View.VISIBLE else View.GONE
        }

        private fun bindPedestrianDoor(order: OngoingParkingViewData) {
            // The button is hidden when no door is available. When shown, a tap opens
            // PedestrianDoorSelectionFragment, but only if the order carries a door list.
            val hasPedestrianDoor = order.isPedestrianDoorAvailable
            pedestrianDoorButton.visibility = if (hasPedestrianDoor) View.VISIBLE else View.GONE
            if (hasPedestrianDoor) {
                val buttonColor = uiParams.textActionColor
                pedestrianDoorButton.strokeColor = uiParams.textActionColor
                        .getOutlinedColorStateList()
                buttonColor.getOutlinedColorStateList()
                pedestrianDoorButton.setTextColor(buttonColor)
                pedestrianDoorButton.setOnClickListener {
                    order.doors?.let { doors ->
                        screenManager?.goToFragment(
                            PedestrianDoorSelectionFragment::class.java.canonicalName,
                            PedestrianDoorSelectionFragment.getArguments(order.orderId, doors, order.platform)
                        )
                    }
                }
            }
        }

        private fun bindStopAction(order: OngoingParkingViewData, ticketActionFragment: TicketActionFragment) {
            // isStoppable must be exactly true to show the button; null counts as false. Long-term
            // orders use the warning colour and all others the primary colour.
            stopButton?.let { button ->
                button.visibility = if (order.isStoppable == true) View.VISIBLE else View.GONE
                if (order.isStoppable == true) {
                    val stopButtonBackground = if (order.type == ProductType.LONG_TERM) {
                        uiParams.warning100
                    } else {
                        uiParams.primary100
                    }
                    button.applyColorOnButton(stopButtonBackground)
                    button.applyTextColor(uiParams.primaryButton100)

                    // Parkbee orders are stopped by a direct API call. All other product types
                    // hand the button to StopTicketAction.
                    if (order.type == ProductType.PARKBEE) {
                        button.text = getTranslatedString(2131954537)
                        button.setOnClickListener {
                            // The call runs in the fragment's lifecycleScope with a progress
                            // dialog. An error goes to onUnSuccessResponse. On success the dialog
                            // is hidden and the response is stored in
                            // accountRepository.orderConfirmation before
                            // ParkbeeStopSessionFragment is opened.
                            lifecycleScope.launch {
                                displayProgressDialog()
                                val result = BaseRepository.safeApiCall {
                                    Rest.stopParkbeeSession(order.orderId)
                                }
                                if (result is HttpResult.Error) {
                                    onUnSuccessResponse(result.parkeonApiError)
                                } else if (result is HttpResult.Success) {
                                    hideProgressDialog()
                                    flowbirdRepository.accountRepository.orderConfirmation = result.data
                                    screenManager?.goToFragment(ParkbeeStopSessionFragment::class.java.canonicalName)
                                }
                            }
                        }
                    } else {
                        // StopTicketAction receives the order id, the product type string and the
                        // button. initActionsViews then sets up the button's behaviour.
                        val stopTicketAction = StopTicketAction(
                            ticketActionFragment,
                            StopTicketActionsData(
                                order.isStoppable,
                                OrderStopData(
                                    order.orderId,
                                    order.type.type
                                )
                            ),
                            button
                        )

                        stopTicketAction.initActionsViews()
                    }
                }
            }
        }

        private fun bindEditPlate(order: OngoingParkingViewData) {
            editPlateButton.let { button ->
                val isEditPlateValid =  order.isVehicleEditable == true && uiParams.isVehicleVisibilityEnabled
                button.visibility = if (isEditPlateValid) View.VISIBLE else View.GONE
                if (isEditPlateValid) {
                    val editPlateButtonBackground = if (order.type == ProductType.LONG_TERM) {
                        uiParams.warning100
                    } else {
                        uiParams.primary100
                    }
                    button.applyColorOnButton(editPlateButtonBackground)
                    button.setOnClickListener {
                        // Opens the plate update list for this order with the current vehicle
                        // category and plate.
                        screenManager?.goToFragment(
                            UpdatePlateVehicleListFragment::class.java.canonicalName,
                            UpdatePlateVehicleListFragment.createArguments(
                                order.orderId,
                                order.vehicle.category,
                                order.vehicle.plate
                            )
                        )
                    }
                }
            }
        }

        private fun bindVehicle(parkingTicketOrder: OngoingParkingViewData) {
            // The label is the plate, plus " - " and the vehicle label when that label is not
            // blank. For example, plate "AB123" and label "Car" give "AB123 - Car"; a blank label
            // gives just "AB123".
            val vehicleLabel = StringBuilder()
            vehicleLabel.append(parkingTicketOrder.vehicle.plate)
            if (!parkingTicketOrder.vehicle.label.isNullOrBlank()) {
                vehicleLabel.append(" - " + parkingTicketOrder.vehicle.label)
            }

            // Icon and text are shown only when the built label has characters. Visibility is
            // reset on every bind.
            val isVehicleVisible = vehicleLabel.isNotEmpty()

            vehicleLabelText.visibility = if (isVehicleVisible) View.VISIBLE else View.GONE
            vehicleIcon.visibility = if (isVehicleVisible) View.VISIBLE else View.GONE

            if (isVehicleVisible) {
                vehicleIcon.setImageDrawable(resourceHelper.getVehicleIcon(parkingTicketOrder.vehicle.category))
                vehicleIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
                vehicleLabelText.text = vehicleLabel.toString()
                vehicleLabelText?.applyTextColor(uiParams.black100)
            }
        }

        private fun bindEndDate(order: OngoingParkingViewData, activity: Context) {
            // The UTC end time is shifted into the order's own timezone before formatting. If the
            // string does not parse, the text is left untouched. ZoneId.of throws for an unknown
            // zone id.
            order.endTime
                .getDateFromString()
                ?.utcToOffset(ZoneId.of(order.timezone))
                ?.let { endDateOffset ->
                    endDateText.text = endDateOffset.getMediumDate(context = activity)
                }
        }

        private fun bindStartTimes(order: OngoingParkingViewData, activity: Context) {
            // Shows the short time and the medium date of the same shifted start instant in two
            // views.
            order.startTime
                .getDateFromString()
                ?.utcToOffset(ZoneId.of(order.timezone))
                ?.let { startDateOffset ->
                    startTimeText?.text = startDateOffset.getShortTime(context = activity)
                    startDateText.text = startDateOffset.getMediumDate(context = activity)
                }
        }

        /**
         *
         * @return Number of visible [View] in [buttonsLayout]
         */
        private fun countVisibleButtons(): Int {
            // Counts every direct child whose visibility is VISIBLE, not only buttons.
            var count = 0
            for (index in 0 until buttonsLayout.childCount) {
                if (buttonsLayout.getChildAt(index).visibility == View.VISIBLE) count++
            }
            return count
        }

        private fun bindActionButtons(order: OngoingParkingViewData, ticketActionFragment: TicketActionFragment) {
            // Meter orders get no stop, edit-plate, auto-renew or door actions. The other channels
            // bind each action from the order's flags.
            if (order.channel == Constants.OrderChannels.METER) {
                buttonsLayout.visibility = if (order.isExtendable == false) View.VISIBLE else View.GONE
                stopButton?.visibility = View.GONE
                editPlateButton.visibility = View.GONE
                autoRenewSwitch.visibility = View.GONE
                autoRenewDivider.visibility = View.GONE
                pedestrianDoorButton.visibility = View.GONE
            } else {
                bindStopAction(order, ticketActionFragment)
                bindEditPlate(order)
                bindAutoRenew(order)
                bindPedestrianDoor(order)
            }

            // The count runs after every action has set its visibility. extendButton has already
            // been bound by the super.updateUI call that precedes this.
            val actionButtonsCount = countVisibleButtons()

            if (actionButtonsCount > 0) {
                buttonsLayout.visibility = View.VISIBLE

                // With two or more visible children, one divider is chosen by whether extend is
                // showing. For example, extend and stop visible shows only firstDivider. Stop and
                // edit plate without extend show only secondDivider. A single visible child shows
                // neither.
                if (actionButtonsCount > 1) {
                    if (extendButton.visibility == View.VISIBLE) {
                        firstDivider.visibility = View.VISIBLE
                        secondDivider.visibility = View.GONE
                    } else {
                        firstDivider.visibility = View.GONE
                        secondDivider.visibility = View.VISIBLE
                    }
                } else {
                    firstDivider.visibility = View.GONE
                    secondDivider.visibility = View.GONE
                }

            } else buttonsLayout.visibility = View.GONE
        }

        private fun bindAutoRenew(order: OngoingParkingViewData) {
            // isRenewable must be exactly true. The divider follows the switch so both appear and
            // disappear together on recycled rows.
            val isAutoRenewEnabled = order.isRenewable == true
            autoRenewSwitch.visibility = if (isAutoRenewEnabled) View.VISIBLE else View.GONE
            autoRenewDivider.visibility = if (isAutoRenewEnabled) View.VISIBLE else View.GONE
            if (isAutoRenewEnabled) {
                // Long-term orders take the warning colour for the switch, others the primary
                // colour. The unchecked track uses black50.
                autoRenewSwitch?.applyColorOnSwitch(
                    uiParams.black100,
                    uiParams.warning100.takeIf { order.type == ProductType.LONG_TERM } ?: uiParams.primary100,
                    unCheckedTrackColor = uiParams.black50
                )
                // isRenewable cannot be null inside this branch. A missing isAutoRenewal is
                // treated as off.
                val orderAutoRenewUpdateData = OrderAutoRenewUpdateData(
                    order.orderId,
                    order.isRenewable!!,
                    order.isAutoRenewal ?: false
                )
                (activity as AbstractActivity?)?.let { activity ->
                    val autoRenewSwitchTicketAction = AutoRenewSwitchTicketAction(
                        activity,
                        orderAutoRenewUpdateData,
                        autoRenewSwitch,
                        this@AbstractParkingsFragment)
                    autoRenewSwitchTicketAction.initActionsViews()
                }
            }
        }

        override fun updateUI(
            prevModel: ParkingSessionRespModel?,
            model: ParkingSessionRespModel?
        ) {
            // The super call binds the shared fields, including extendButton. bindActionButtons
            // depends on that to read the extend button's visibility.
            super.updateUI(prevModel, model)
            // The stop button is disabled while the account is blocked after failed payment
            // attempts. When the flag has no value yet, the previous enabled state stays.
            flowbirdRepository
                .accountRepository
                .blockedAfterThreeUnsuccessfulPaymentAttempts
                .value
                ?.let { isBlocked ->
                    stopButton.isEnabled = !isBlocked
                }
            model?.getOngoingModel()?.also { ongoingParkingTicketOrder ->
                bindVehicle(ongoingParkingTicketOrder)
                bindNote(ongoingParkingTicketOrder.note)

                // Detached holders return here after binding the vehicle and note, so dates and
                // action buttons are skipped.
                val activity = activity ?: return
                bindStartTimes(ongoingParkingTicketOrder, activity)
                bindEndDate(ongoingParkingTicketOrder, activity)
                bindActionButtons(ongoingParkingTicketOrder, this@AbstractParkingsFragment)
            }
        }
    }

    /**
     * Row for bookings. It shows the parking photo, pass number, QR entry, route and details
     * buttons and optional event data. Tapping the row itself does nothing.
     */
    inner class ArriveViewHolder(view: View) : ViewHolder(view) {
        override fun getOnClickAction(): ((ParkingSessionRespModel) -> Unit)? = null

        private val photoImage = view.findViewById<ImageView>(2131363124)
        private val qrImage: ImageView? = view.findViewById(2131363696)
        private val gradientView = view.findViewById<View>(2131363608)
        private val parkingNameText = view.findViewById<TextView>(2131364496)
        private val parkingAddressText = view.findViewById<TextView>(2131364463)
        private val titleFromText = view.findViewById<TextView>(2131364518)
        private val dateFromText = view.findViewById<TextView>(2131364483)
        private val titleToText = view.findViewById<TextView>(2131364521)
        private val dateToText = view.findViewById<TextView>(2131364484)
        private val passNoText: TextView? = view.findViewById(2131363571)
        private val eventNameText: TextView? = view.findViewById(2131362633)
        private val eventLocationText: TextView? = view.findViewById(2131362632)
        private val eventStartTimeText: TextView? = view.findViewById(2131362631)

        private val qrText: TextView? = view.findViewById(2131363697)

        private val detailsLayout: LinearLayout? = view.findViewById(2131363921)
        private val routeButton: ImageButton? = view.findViewById(2131363264)
        private val showDetailButton: ImageButton? =
            view.findViewById(2131363917)
        private val googlePayButton = view.findViewById<MButton>(2131362766)

        private val navitiaLayout: LinearLayout? = view.findViewById(2131363129)
        private val navitiaLabelText: TextView? = view.findViewById(2131363128)
        private val navitiaIcon: ImageView? = view.findViewById(2131363130)
        private fun goToGPass(context: Context, orderId: String) {
            // If the wallet app is missing, a dismiss-only alert is shown instead. Otherwise a
            // progress dialog covers the asynchronous pass-data request, and both callbacks hide
            // it.
            if (ApplicationUtils.isPackageInstalled(GOOGLE_PAY_PACKAGE_NAME, context.packageManager)) {
                displayProgressDialog()
                Rest.getGPassData(orderId)
                    .enqueue(object : Callback<GPassData> {
                        override fun onResponse(
                            call: Call<GPassData>,
                            response: Response<GPassData>
                        ) {
                            hideProgressDialog()
                        }

                        override fun onFailure(call: Call<GPassData>, t: Throwable) {
                            hideProgressDialog()
                        }
                    })
            } else {
                showAlertDialog(
                    messageId = 2131954349,
                    positiveOnClick = DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
                )
            }
        }


        private fun bindEventData(model: BookingModel) {
            // Visibility comes from the feature flag and is set before the early return, so rows
            // without an event still reset it.
            navitiaLayout?.visibility = if (uiParams.isNavitaFeatureEnabled) View.VISIBLE else View.GONE
            if (model.eventLocationName == null) {
                return
            }

            // Event fields are bound only when the booking has a location name and the host is an
            // AbstractActivity.
            val activity = activity as AbstractActivity? ?: return
            eventNameText?.let {
                // The event name text is overwritten only when a name exists, so a null name keeps
                // the current text.
                model.eventName?.let { name -> it.text = name }
                it.applyTextColor(uiParams.black100)
            }

            eventLocationText?.also {
                it.text = model.eventLocationName
                it.applyTextColor(uiParams.black50)
            }

            eventStartTimeText?.also {
                it.text = model.eventStartTime?.getCustomDateTypeFive(context = activity)
                it.applyTextColor(uiParams.black50)
            }

            navitiaLayout?.also {
                it.applyColorOnButton(uiParams.accent100)
            }

            navitiaIcon?.also {
                it.applyColor(uiParams.white100)
            }

            navitiaLabelText?.also {
                it.applyColor(uiParams.white100)
            }
            navitiaLabelText?.text = getTranslatedString(2131953626)

            // Starts a journey request from the last known location, which may be null, to the
            // event location. navitiaJourneyPlanner may be null, in which case the tap does
            // nothing.
            navitiaLayout?.setOnClickListener {
                navitiaJourneyPlanner?.launchJourneysRequest(
                    activity,
                    locationHelper?.getLastLocation(),
                    model.eventLocation,
                    model.eventLocationName
                )
            }
        }

        /**
         * Every value comes from the BookingModel as a ready-made string. The pass label is joined
         * with the pass number by a space, as in the QR dialog.
         */
        private fun bindAddress(parkingAddress: BookingModel){
            passNoText?.let {
                it.applyTextColor(uiParams.black50)
                it.text =
                    String.format("%s %s", getTranslatedString(2131955413), parkingAddress.passNo)
            }
            parkingNameText.let {
                it.applyTextColor(uiParams.navigationBarTextColor)
                it.text = parkingAddress.parkingName
            }
            parkingAddressText.let {
                it.applyTextColor(uiParams.navigationBarTextColor)
                it.text = parkingAddress.parkingAddress
            }
            titleFromText.applyTextColor(uiParams.black50)
            dateFromText?.applyTextColor(uiParams.black100)
            dateFromText.text = parkingAddress.dateFrom
            titleToText.applyTextColor(uiParams.black50)
            dateToText?.applyTextColor(uiParams.black100)
            dateToText.text = parkingAddress.dateTo
        }
        override fun updateUI(
            prevModel: ParkingSessionRespModel?,
            model: ParkingSessionRespModel?
        ) {
            // Nothing is bound without an AbstractActivity host, or when getBookingModel returns
            // null for this row.
            val activity = activity as AbstractActivity? ?: return
            model?.getBookingModel(activity)?.also { bookingModel ->
                qrImage?.let {
                    it.applyTintColorOnImageView(uiParams.primary100)
                }
                qrText?.applyTextColor(uiParams.primary100)
                // Tapping the details area opens the QR dialog built by the showQRCode extension,
                // with this booking as receiver.
                detailsLayout?.setOnClickListener {
                    bookingModel.showQRCode(activity)
                }
                showDetailButton?.also {
                    it.setOnClickListener {
                        // The details pager receives the order id and the fragment's mode.
                        screenManager?.goToFragment(
                            ArriveDetailsViewPager::class.java.canonicalName,
                            ArriveDetailsViewPager.createArguments(bookingModel.orderId, mode)
                        )
                    }
                    it.applyTintColorOnImageView(uiParams.black50)
                }
                routeButton?.also {
                    // enable route to parking according to type of ticket and pos location
                    val visibility = if (bookingModel.posLocation != null) {
                        it.setOnClickListener {
                            NavigationUtils.showGoogleMapsWithRouteTo(
                                activity,
                                bookingModel.posLocation.latitude,
                                bookingModel.posLocation.longitude,
                                if (mode == ParkingSessionMode.UPCOMING) NavigationUtils.NavigationMode.DRIVING
                                else NavigationUtils.NavigationMode.WALKING
                            )
                        }
                        it.applyTintColorOnImageView(uiParams.black50)
                        // return the visibility value ie VISIBLE=0 or GONE=8
                        when {
                            // In UPCOMING mode the button is always shown. In other modes it shows
                            // only when the booking has pedestrian navigation and the feature flag
                            // is on. Otherwise it is hidden even though a click listener was set.
                            mode == ParkingSessionMode.UPCOMING -> {
                                it.setImageDrawable(AppCompatResources.getDrawable(activity, 2131231493))
                                View.VISIBLE
                            }
                            bookingModel.pedestrianNavigationActive && uiParams.isPedestrianNavigationEnabled -> {
                                it.setImageDrawable(AppCompatResources.getDrawable(activity, 2131231687))
                                View.VISIBLE
                            }
                            else -> {
                                View.GONE
                            }
                        }
                    } else View.GONE

                    // update route action button visibility according to preconditions
                    it.visibility = visibility
                }

                // The photo is loaded only when a link exists, with a placeholder shown until
                // Glide delivers it.
                bookingModel.photoLink?.also { url ->
                    itemView.context?.let { context ->
                        Glide.with(context)
                            .load(url)
                            .placeholder(NoTitleActivity.getImagePlaceholder(context))
                            .into(photoImage)
                    }
                }
                // The gradient is rebuilt from the navigation bar colours on every bind.
                gradientView.background = getLinearGradientDrawable(
                    uiParams.navBarGradientFirstColor,
                    uiParams.navBarGradientSecondColor)

                // The wallet button follows the feature flag. Its click passes this booking's
                // order id to goToGPass.
                if (uiParams.isGooglePayCardsEnabled) {
                    googlePayButton.visibility = View.VISIBLE
                    googlePayButton.setOnClickListener {
                        goToGPass(activity, bookingModel.orderId)
                    }
                } else {
                    googlePayButton.visibility = View.GONE
                }

                // Event data is bound before the address block; both read the same BookingModel.
                bindEventData(bookingModel)
                bindAddress(bookingModel)
            }
        }
    }

    /**
     * Shared binding for ongoing-session rows. It covers time left, space, address, end time, paid
     * amount, note category, bookmark, details, pedestrian navigation and the extend action.
     * updateUI chains them in a fixed order.
     */
    abstract inner class AbstractParkingViewHolder(view: View) : ViewHolder(view) {
        private val timeLeftText: TextView? = view.findViewById(2131364329)
        private val remainingTimeText = view.findViewById<TextView>(2131363755)
        private val spaceText: TextView? = view.findViewById(2131363230)
        protected val posIcon = view.findViewById<ImageView>(2131363646)

        /**
         * Unlike most views here, this one is looked up through itemView with a named id.
         */
        protected val parkFacilityNameTextView: TextView = itemView.findViewById(R.id.parkFacilityNameTextView)

        private val detailsButton = view.findViewById<ImageButton>(2131362492)
        private val bookmarkButton = view.findViewById<ImageButton>(2131362060)
        private val pedestrianNavButton = view.findViewById<ImageButton>(2131362782)

        protected val extendButton: Button = itemView.findViewById(R.id.extendButton)

        private val paidTextView = view.findViewById<TextView>(2131363526)
        protected val paidIcon: AppCompatImageView = itemView.findViewById(R.id.paidIcon)

        private val categoryNoteText = view.findViewById<TextView>(2131362238)
        private val noteCategoryIcon = view.findViewById<AppCompatImageView>(2131363449)
        private val consumedTimeText = view.findViewById<TextView>(2131362596)
        private val brandLogo: ImageView? = view.findViewById(2131362089)

        /**
         * Default is no row click action; ParkingViewHolder overrides it.
         */
        override fun getOnClickAction(): ((ParkingSessionRespModel) -> Unit)? = null

        private fun updateBookmarkIcon(order: OngoingParkingViewData, isBookmarked: Boolean?) {
            // A bookmarked order shows a filled icon tinted by product type and is disabled so it
            // cannot be added twice. Otherwise the default icon is restored and the button
            // enabled, which resets recycled rows.
            if (isBookmarked == true) {
                itemView.context?.let {
                    bookmarkButton.setImageDrawable(
                        AppCompatResources.getDrawable(it, 2131231876)?.applyTintColorOnDrawable(
                            if (order.type == ProductType.LONG_TERM) uiParams.warning100 else uiParams.primary100
                        )
                    )
                }

                bookmarkButton.isEnabled = false

            } else {
                bookmarkButton.setImageResource(2131231683)
                bookmarkButton.isEnabled = true
            }
        }
        private fun formatDuration(duration: DateHolder, context: Context): String {
            // An empty formatted duration becomes "0" followed by the short minute unit, so a zero
            // duration never leaves the view blank.
            return duration.getShortMode(context, true, false)
                .takeIf { it.isNotEmpty() } ?: "0 ${DateHolder.DurationShortLongWrapper.getMinuteShort(context)}"
        }

        private fun bindDetailsButtons(order: OngoingParkingViewData, parkingSession: ParkingSessionRespModel) {
            // The details button is always wired. It sends one tracking event and then reuses
            // openTicketDetails.
            detailsButton.setOnClickListener {
                trackEvent(getString(2131953095), getString(2131953065))
                openTicketDetails(parkingSession.orderDetails)
            }

            // All four conditions must hold: the feature flag, pedestrian navigation on the order,
            // and both target coordinates.
            if (uiParams.isPedestrianNavigationEnabled &&
                order.pedestrianNavigationActive &&
                order.targetLatitude != null &&
                order.targetLongitude != null) {
                pedestrianNavButton.setOnClickListener {
                    (activity as AbstractActivity?)?.let { activity ->
                        NavigationUtils.showGoogleMapsWithRouteTo(
                            activity,
                            order.targetLatitude,
                            order.targetLongitude
                        )
                    }
                }
                pedestrianNavButton.visibility = View.VISIBLE

            } else {
                pedestrianNavButton.visibility = View.GONE
            }

        }

        private fun bindBookmark(order: OngoingParkingViewData) {
            // Only called when updateUI's bookmark conditions hold, so the button is shown
            // unconditionally here.
            bookmarkButton.visibility = View.VISIBLE
            updateBookmarkIcon(order, order.isBookmarked)

            bookmarkButton.setOnClickListener {
                // The button is disabled at once so repeated taps do not start parallel requests.
                bookmarkButton.isEnabled = false
                // The position is captured at tap time so the result updates the row that was
                // tapped.
                val position = adapterPosition
                flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
                    val bookmarkJob = lifecycleScope.launchWhenResumed {
                        val result = BaseRepository.safeApiCall {
                            Rest.addBookmark(login, order.orderId)
                        }
                        if (result is HttpResult.Success) {
                            (activity as AuthenticatedActivity?)?.updateBookmarkDB()
                            // Marking the cached item and calling notifyItemChanged rebinds the
                            // row, so updateBookmarkIcon shows the bookmarked state.
                            pagingAdapter.getItemByPosition(position)?.parkingTicket?.isBookmarked = true
                            pagingAdapter.notifyItemChanged(position)
                            Toast.makeText(context, getTranslatedString(2131952484), Toast.LENGTH_SHORT).show()
                        } else if (result is HttpResult.Error) {
                            onUnSuccessResponse(result.parkeonApiError)
                        }
                    }
                    with(ProgressBarJobUtils) {
                        // Ties the progress bar to the lifetime of the bookmark job.
                        bookmarkJob.manageProgressbarVisibility()
                    }
                }
            }
        }

        private fun bindExtendButton(order: OngoingParkingViewData, ticketActionFragment: TicketActionFragment) {
            // The action is created only when isExtendable is exactly true. The visibility line
            // below runs in both cases, so recycled rows are reset.
            extendButton.let { button ->
                if (order.isExtendable == true) {
                    val extendButtonBackground = if (order.type == ProductType.LONG_TERM) {
                        uiParams.warning100
                    } else {
                        uiParams.primary100
                    }
                    button.applyColorOnButton(extendButtonBackground)
                    button.applyTextColor(uiParams.primaryButton100)

                    // The end time is parsed and shifted into the order's zone. When it does not
                    // parse, the current time in that zone is used instead.
                    val extendTicketAction = ExtendTicketAction(
                        ticketActionFragment,
                        ExtendTicketActionsData(
                            order.isExtendable,
                            OrderExtendData(
                                order.orderId,
                                order.pos,
                                order.userType,
                                order.vehicle.plate,
                                order.endTime
                                    .getDateFromString()
                                    ?.utcToOffset(ZoneId.of(order.timezone))
                                    ?: getCurrentTime(ZoneId.of(order.timezone)),
                                order.startTime,
                                order.duration,
                                order.parkingAmount,
                                order.freeDuration,
                                order.isBookmarked
                            ),
                            order.interParkingTheme
                        ),
                        button,
                        order.remainingTime
                    )
                    extendTicketAction.initActionsViews()
                }

                button.visibility = if (order.isExtendable == true) View.VISIBLE else View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindSpace(parkingTicketOrder: OngoingParkingViewData) {
            // Priority order: a non-blank space wins. Next, with the POS number flag on, the
            // alternate name or pndNumber joined with pndLabel on a second line. Otherwise
            // pndLabel alone. For example, no space, flag on, posAlternateName null, pndNumber
            // "42" and pndLabel "North" give the translated prefix, " 42", a newline, then
            // "North".
            spaceText?.let {
                it.text =
                        when {
                            parkingTicketOrder.space.isNotNullOrBlank() ->
                                "${getTranslatedString(2131954471)}: ${parkingTicketOrder.space}"

                            uiParams.isShowPosNumberEnabled -> {
                                val posAlternateName = parkingTicketOrder.posAlternateName ?: parkingTicketOrder.pndNumber
                                var sb = ""
                                if (!posAlternateName.isBlank()) {
                                    sb = sb.plus("${getTranslatedString(2131953511)} $posAlternateName")
                                }
                                if (!parkingTicketOrder.pndLabel.isBlank()) {
                                    sb = sb.plus("\n" + parkingTicketOrder.pndLabel)
                                }
                                // If both parts are blank, the text is set to null rather than an
                                // empty string.
                                if (sb.isNotBlank()) {
                                    sb
                                } else {
                                    null
                                }
                            }

                            else -> {
                                parkingTicketOrder.pndLabel
                            }
                        }
            }
        }

        private fun bindAddress(parkingTicketOrder: OngoingParkingViewData) {
            // Each present optional part carries its own leading space, and the operator is also
            // wrapped in parentheses. Missing parts become empty strings, and trim removes spaces
            // left at either end.
            parkFacilityNameTextView.text = String.format(
                getString(R.string.street_address_field),
                parkingTicketOrder.parkFacility ?: "",
                parkingTicketOrder.posPostalCode?.let { " $it" } ?: "",
                parkingTicketOrder.posAddress?.let { " $it" } ?: "",
                parkingTicketOrder.operatorName?.let { " ($it)" } ?: "",
            ).trim()
        }

        private fun bindBrandLogo() {
            // The logo view is optional in the layout; its visibility only follows the feature
            // flag.
            brandLogo?.visibility = if (uiParams.isBrandLogoOngoingTicketEnabled) View.VISIBLE else View.GONE
        }

        private fun bindNoteCategory(order: OngoingParkingViewData) {
            // Text and icon follow the flag together. The title comes from the note category's
            // titleId, and the icon is tinted with the secondary colour.
            val showNoteCategoryText = uiParams.isAddNoteCategoryEnabled
            categoryNoteText.visibility = if (showNoteCategoryText) View.VISIBLE else View.GONE
            noteCategoryIcon.visibility = if (showNoteCategoryText) View.VISIBLE else View.GONE
            if (showNoteCategoryText) {
                categoryNoteText.text = getTranslatedString(order.noteCategory.titleId)
                categoryNoteText.applyTextColor(uiParams.black100)
                noteCategoryIcon.setImageDrawable(
                    resourceHelper.getNoteCategoryIcon(
                        order.noteCategory,
                        uiParams.secondary100
                    )
                )
            }
        }

        private fun bindConsumedTime(order: OngoingParkingViewData, context: Context) {
            // A missing consumed time shows "0" plus a unit string; otherwise the duration goes
            // through formatDuration, which has its own zero fallback.
            timeLeftText?.text = order
                .consumedTime?.let { formatDuration(it, context) }
                    ?: "0 ${context.getString(2131953387)}"
        }

        private fun bindEndTime(order: OngoingParkingViewData) {
            // Uses the order's end time, shifted into its timezone, but writes it into
            // consumedTimeText. It returns early when the fragment is detached.
            val activity = activity ?: return
            order
                .endTime
                .getDateFromString()
                ?.utcToOffset(ZoneId.of(order.timezone))
                ?.let { endTimeOffset ->
                    val time = endTimeOffset.getShortTime(context = activity)
                    consumedTimeText.text = time
                }
        }

        private fun bindPaid(
            order: OngoingParkingViewData,
            parkingTicketResponse: ParkingTicketResponse
        ) {
            // All three amounts must be "0". Fee "0", reminders "0" and parking
            // "0" gives true. Fee "1.50" with parking "0" gives false. The amounts are compared as
            // strings, so "0.00" does not count as "0".
            val isParkingFree = parkingTicketResponse.serviceFeeAmount == "0" &&
                    parkingTicketResponse.remindersAmount == "0" && parkingTicketResponse.parkingAmount == "0"
            // Paid info is hidden for every Parkbee order, and for start-stop orders whose three
            // amounts are all "0". For example, a start-stop order with all amounts "0" hides it,
            // while an hourly order with the same amounts still shows it.
            val showPaid = !(isParkingFree && order.type == ProductType.START_STOP
                    || order.type == ProductType.PARKBEE)

            paidTextView.visibility = if (showPaid) View.VISIBLE else View.GONE
            paidIcon.visibility = if (showPaid) View.VISIBLE else View.GONE

            if (showPaid) {
                // Currency.getInstance throws for a code that is not a valid ISO 4217 code.
                val currency = Currency.getInstance(order.currencyCode)

                // The label shows either a free wording or the total amount in that currency, as
                // decided by ParkeonUtils.
                paidTextView.text = ParkeonUtils.getFreeOrAmountLabel(
                    itemView.context,
                    order.totalAmount,
                    currency,
                )
                paidTextView.applyTextColor(uiParams.black100)
                paidIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
            }
        }

        protected open fun initTimeLeftTextView(order: OngoingParkingViewData) {
            // Open so subclasses can change how time left is shown. Nothing is bound when the
            // fragment has no context.
            context?.let { context ->
                remainingTimeText.visibility =
                    if (order.type != ProductType.START_STOP) View.VISIBLE else View.GONE
                timeLeftText?.also {
                    it.setTextColor(uiParams.accent100)

                    // Start-stop and Parkbee orders show time consumed so far. Other types show
                    // the remaining time in short form, or null when none is known.
                    if (order.type == ProductType.START_STOP || order.type == ProductType.PARKBEE) {
                        bindConsumedTime(order, context)
                    } else {
                        it.text = order.remainingTime?.getShortMode(context, true, false)
                    }
                }
            }
        }

        override fun updateUI(
            prevModel: ParkingSessionRespModel?,
            model: ParkingSessionRespModel?
        ) {
            // The whole shared bind is skipped when the fragment has no context.
            val context = context ?: return

            flowbirdRepository
                .accountRepository
                .blockedAfterThreeUnsuccessfulPaymentAttempts
                .value
                ?.let { isBlocked ->
                    extendButton.isEnabled = !isBlocked
                }

            // The bookmark check uses the product type from orderDetails, not the type on the
            // ongoing model.
            val productType = model?.orderDetails?.productType

            model?.getOngoingModel()?.also { order ->
                bindDetailsButtons(order, model)

                // The bookmark appears only with the feature on, no assigned space, and an hourly,
                // long-term or start-stop product; otherwise it is hidden.
                if (uiParams.isBookmarkEnabled &&
                    (order.space.isNullOrEmpty()) &&
                    listOf(
                            ProductType.HOURLY,
                            ProductType.LONG_TERM,
                            ProductType.START_STOP).contains(productType)
                    ) {
                    bindBookmark(order)
                } else bookmarkButton.visibility = View.GONE

                bindSpace(order)
                bindAddress(order)
                bindEndTime(order)
                initTimeLeftTextView(order)
                bindPaid(order, model.parkingTicketResponse)
                bindNoteCategory(order)
                // The extend button is bound last among the actions. ParkingViewHolder reads its
                // visibility afterwards when choosing dividers.
                bindExtendButton(order, this@AbstractParkingsFragment)
                bindBrandLogo()
            }
            // The POS icon is set inside a lifecycleScope coroutine. This also runs when
            // getOngoingModel returns null; a null model yields a null drawable.
            lifecycleScope.launch {
                posIcon.setImageDrawable(model?.orderDetails?.getPosDrawable(context, uiParams))
            }
        }
    }
}
