/*
 * The view model's startTime and endTime hold the reservation window shared by the choosers,
 * requestPoses, refreshPressureLines and currentDuration. A map move far enough triggers both the
 * points-of-sale and the pressure-line requests, whose results return through the observers set in
 * onViewCreated. Which choosers appear depends on parkFacilities: any facility with active
 * reservations brings the date choosers and a default window. The bottom sheet holds either one
 * point of sale's details or the bookmark shortcuts, and hiding it drops the selection and the
 * shortcuts.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.gms.maps.GoogleMap
import group.flowbird.mpp.Constants
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.BookmarkActionViewBinding
import group.flowbird.mpp.databinding.FragmentMapBinding
import group.flowbird.mpp.databinding.OffstreetMapChoosersBinding
import group.flowbird.mpp.databinding.OnstreetMapChoosersBinding
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.fragments.parking.ParkingItemsInfo
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.repository.getLastTwoCreatedBookmarks
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getShortDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.parkingmap.OrderFromBookmarkResponse
import group.flowbird.mpp.views.infoMessages.MapInfoMessage
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.enumeration.FilterStyle
import group.flowbird.mpp.initializers.pos.ArrivePosDetails
import group.flowbird.mpp.initializers.pos.EVPosDetails
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails
import group.flowbird.mpp.initializers.pos.ParkBeePosDetails
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.initializers.pos.PosDetailsInitializer
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.map.markerOptions.ParkFacilityMarkerOptionsGenerator
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.Pos.Companion.isEVPos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.views.CustomBottomSheet
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.launch

/**
 * The home tab: the map of parking zones and points of sale. A tapped object opens its details in
 * the bottom sheet (zones and garages through their pos-details initializer), and parking starts
 * from there through the map view model.
 */
class ParkingMapFragment : BaseParkingMapFragment(), TimePikerDialogHelper.OnTimeSelectedListener {

    /**
     * The shortcut list placed in the bottom sheet; once it has a parent, the shortcuts are on
     * screen and the bookmarks button hides them.
     */
    private var bookmarkShortcuts: LinearLayout? = null
    /**
     * Bindings inflated by initChoosers (off-street when some facility takes reservations,
     * on-street otherwise); showVehicle writes the plate into whichever one is set.
     */
    private var offstreetChoosers: OffstreetMapChoosersBinding? = null
    private var onstreetChoosers: OnstreetMapChoosersBinding? = null

    /**
     * Action kept while an alert waits for an answer; showing new POS details drops it.
     */
    var pendingAlertAction: (() -> Unit)? = null

    /**
     * Length of the chosen reservation window, one hour until both ends are chosen.
     */
    override val currentDuration: Long
        get() {
            // Read from the view model's window, so the chooser times, requestPoses and the time
            // changes all use one duration.
            val start = viewModel.startTime.value
            val end = viewModel.endTime.value
            return if (start != null && end != null) {
                // For example, 10:00 to 11:30 gives 5,400,000 ms.
                Duration.between(start, end).toMillis()
            } else {
                ONE_HOUR_IN_MILLIS.toLong()
            }
        }

    /**
     * An order that can no longer be created (its window expired) is reported in an alert.
     */
    override fun getOnExpiredCreation(): ((Context, Int?) -> Unit)? = { _, messageId ->
        showAlertDialog(
            titleId = null,
            messageId = messageId ?: R.string.error_default,
            positiveOnClick = { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * A duration in milliseconds times 1,000,000 gives nanoseconds. With a window of 10:00–11:00
     * and a new start of 11:30, the old end is not after it, so the end becomes 12:30.
     */
    override fun onStartTimeChanged(offsetDateTime: OffsetDateTime) {
        // The end keeps the current duration from the new start unless it is still after it.
        val end = viewModel.endTime.value?.takeIf { it.isAfter(offsetDateTime) }
            ?: offsetDateTime.plusNanos(currentDuration * 1_000_000)
        viewModel.setReservationTime(offsetDateTime, end)
    }

    /**
     * Mirror of onStartTimeChanged: with 10:00–11:00 and a new end of 09:30, the old start is not
     * before it, so the start becomes 08:30.
     */
    override fun onEndTimeChanged(offsetDateTime: OffsetDateTime) {
        val start = viewModel.startTime.value?.takeIf { it.isBefore(offsetDateTime) }
            ?: offsetDateTime.minusNanos(currentDuration * 1_000_000)
        viewModel.setReservationTime(start, offsetDateTime)
    }

    /**
     * The tutorial overlay runs as its own activity, launched for a result.
     */
    override fun initTutorialOverlay(activity: AbstractActivity) {
        startTutorialActivityForResult.launch(Intent(activity, OverlayTutorialActivity::class.java))
    }

    /**
     * The list and filters buttons are set for any host activity; everything after the
     * MainActivity check is set only inside MainActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The points of sale found around the camera are the map's markers.
        if (activity is MainActivity) viewModel.googleMapsObjects.observe(viewLifecycleOwner) { objects ->
            googleMapHelper.setMarkers(objects, invisibilityPredicate = filtersHidingPredicate)
        }
        // The list view of the points of sale and the filters of the country's style open over the map.
        mapBinding.buttonsLayout.listButton.setOnClickListener { screenManager?.goToFragment(ParkingListFragment::class.java.name, null, false) }
        // With no filterStyle for the country, the button does nothing; each style opens its own
        // filters fragment.
        mapBinding.buttonsLayout.filtersButton.setOnClickListener {
            val filters = when (filterStyle ?: return@setOnClickListener) {
                FilterStyle.ARRIVE -> ArriveFiltersFragment::class.java
                FilterStyle.BETALA_P -> BetalaPFiltersFragment::class.java
                FilterStyle.SMART_DELIVERY -> SmartDeliveryFiltersFragment::class.java
            }
            screenManager?.goToFragment(filters.name, null, false)
        }
        // Bookmarks, location, info, journeys, pressure lines and choosers are wired only when
        // hosted by MainActivity.
        val mainActivity = activity as? MainActivity ?: return
        // The customer's last two bookmarks park in one tap; an order that duplicates a running one is asked again.
        bookmarkRepository.getListLiveData(flowbirdRepository.accountRepository.currentCustomer?.login)
            .observe(viewLifecycleOwner) { onBookmarksLoaded(mapBinding, it.getLastTwoCreatedBookmarks()) }
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.orderCreateFromBookmark.collect(::onOrderFromBookmark) }
        // The map's control buttons for the current location and for the map information message.
        mapBinding.buttonsLayout.currentLocationButton.setOnClickListener { currentLocationButtonAction() }
        mapBinding.buttonsLayout.infoButton.setOnClickListener { openMapInfo() }
        // The journeys button shows only when a journey planner is available.
        mapBinding.bottomButtons.journeysButton.root.visibility = if (navitiaJourneyPlanner != null) View.VISIBLE else View.GONE
        mapBinding.bottomButtons.journeysButton.root.setOnClickListener { navitiaJourneyPlanner?.launchJourneyPlanner(mainActivity) }
        // Parking pressure: the button switches the filter that the filters' screen also sets.
        mapBinding.buttonsLayout.parkingPressureButton.visibility = if (uiParams.isParkingPressureEnabled) View.VISIBLE else View.GONE
        // The filter is flipped from its current state, and refreshPressureLines then reads the
        // new state to load or clear lines.
        mapBinding.buttonsLayout.parkingPressureButton.setOnClickListener {
            updateFilter(MapFilter.PARKING_PRESSURE, MapFilter.PARKING_PRESSURE !in enabledFilters)
            refreshPressureLines()
        }
        // Results of getPressureLines, its errors, and the summary of the points-of-sale search
        // are each handled by their own method.
        viewModel.pressureLines.observe(viewLifecycleOwner) { onLinesLoaded(it) }
        viewModel.errorMessageLinesPressure.observe(viewLifecycleOwner) { onPressureErrorReceived(it) }
        viewModel.parkingItemsInfo.observe(viewLifecycleOwner) { onParkingItemsLoaded(it) }
        // The choosers are built after the observers, once parkFacilities decide between the
        // off-street and on-street layouts.
        initChoosers()
    }

    /**
     * The banners are refreshed on each resume, so a setup or verification finished on another
     * screen is reflected on return.
     */
    override fun onResume() {
        super.onResume()
        // The account completion is fetched only inside MainActivity.
        val mainActivity = activity as? MainActivity ?: return
        refreshAccountSetup(flowbirdRepository.accountRepository.currentCustomer)
        mainActivity.getAccountCompletion(customerModelAction(mainActivity, flowbirdRepository.accountRepository.currentCustomer))
    }

    /**
     * The link's position is cleared before the camera moves, so it applies once even if the map
     * becomes ready again.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // A link's position (SplashActivity) opens the map there once, in place of the first location found.
        flowbirdRepository.accountRepository.getDeeplinkPosition()?.let { position ->
            flowbirdRepository.accountRepository.setDeeplinkPosition(null)
            // Set even when the camera ends up not moving.
            firstLocationFound = true
            // A NaN latitude means the link gave no coordinates, and the current camera target is
            // used instead; without a camera position nothing moves.
            val target = LatLng(position.latitude, position.longitude).takeUnless { position.latitude.isNaN() }
                ?: googleMapHelper.getCurrentCameraPosition()?.target ?: return
            // Moves to the zoom given by the link without animating.
            googleMapHelper.moveCameraToZoom(target, position.zoom, false)
        }
    }

    // region Map callbacks
    /**
     * A move far enough asks for the points of sale within the camera's circle.
     */
    override fun onMapMoved(movedFarEnough: Boolean, zoomChanged: Boolean, cameraCenter: LatLng?) {
        // Short moves keep the current markers and lines; only a move far enough asks for new
        // ones.
        super.onMapMoved(movedFarEnough, zoomChanged, cameraCenter)
        if (movedFarEnough) {
            requestPoses()
            refreshPressureLines()
        }
    }

    /**
     * Asks for the points of sale within the camera's circle for the chosen time.
     */
    private fun requestPoses() {
        // Without a current camera circle, no request is made.
        val vision = googleMapHelper.getCurrentCircleVision() ?: return
        // With no window chosen, the search runs from now for currentDuration, which is one hour
        // while both ends are unset; the times travel as ISO-8601 strings.
        val start = viewModel.startTime.value ?: OffsetDateTime.now()
        val end = viewModel.endTime.value ?: start.plusNanos(currentDuration * 1_000_000)
        // The list read when the map opened can predate the download that follows sign-in.
        (activity as? AbstractActivity)?.let { parkFacilities = it.parkFacilityProvider.readParkFacilityList() }
        // At most POSES_COUNT points are requested around the camera centre, with reservations
        // asked for when any facility takes them, together with the event id and the app language.
        viewModel.getAllPoses(
            vision.center.latitude, vision.center.longitude, vision.bounds, start.toString(), end.toString(),
            POSES_COUNT, vision.outerCircleRadius, event?.id, null, (context?.applicationContext as? ApplicationParkeon)?.language,
            parkFacilities.any { it.isReservationActive == true }, parkFacilities, uiParams.isOffstreetClustersEnabled
        )
    }

    /**
     * Each marker type has its own bitmap source; other object types, or a detached fragment, get
     * null.
     */
    override fun getMapBitmapForObject(`object`: BaseGoogleMapObject): Bitmap? {
        val context = context ?: return null
        return when (`object`) {
            is Pos -> PosMarkerIconDrawableProvider.getPosBitmap(context, `object`, uiParams)
            is LatLonGroup -> ClusterBitmapProvider.getClusterBitmap(context, `object`, uiParams)
            is PromotionPos -> `object`.getPosIcon(context)
            is ParkFacility -> ParkFacilityMarkerOptionsGenerator.getBitmapForParkFacility(context, `object`)
            else -> null
        }
    }

    /**
     * Points of sale open their details, promotions their own sheet, and any other object is only
     * selected.
     */
    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) {
        when (clickedObject) {
            is Pos -> showPosDetails(clickedObject)
            is PromotionPos -> activity?.let { activity ->
                selectObject(clickedObject)
                // The promotion is selected before its sheet opens.
                showPromotionBottomDetails(activity, clickedObject)
            }
            // A group zooms the camera onto its zones.
            is LatLonGroup -> onGroupPicked(googleMapHelper, clickedObject, true)
            else -> selectObject(clickedObject)
        }
    }

    /**
     * A point of sale picked on another screen (zone code, tariff area list, search) is shown here.
     */
    override fun onNotification(id: Int, o: Any?) {
        // Handles filter changes, vehicle picks and searched points of sale; other notifications
        // go only to the parent class.
        super.onNotification(id, o)
        // Saved filters hide or show the markers already on the map.
        if (id == NotificationCenter.ON_MAP_FILTERS_CHANGED) {
            // Both calls are needed: the first shows every marker the filters let through, and the
            // second hides the ones they now exclude.
            googleMapHelper.changeVisibilityAllExcept(filtersHidingPredicate, true)
            googleMapHelper.changeVisibilityBy(filtersHidingPredicate, false)
            // The pressure lines follow the same filters.
            refreshPressureLines()
        }
        // The vehicle picked in the choosers' list is the one parking uses.
        if (id == NotificationCenter.ON_VEHICLE_PICK && o is IdentifiedVehicle) {
            // The picked vehicle replaces the current one and its plate is shown in the choosers.
            selectedVehicle = o
            showVehicle()
        }
        // The search screen is closed first so the details open over the map.
        if (id == NotificationCenter.ON_SEARCHED_POS_PICKED && o is Pos) {
            (activity as AbstractActivity?)?.onBackFragmentPressed()
            showPosDetails(o)
        }
    }

    /**
     * Tapping a marker's info window acts like tapping the marker.
     */
    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) {
        onMapObjectClicked(clickedObject)
    }

    /**
     * A tap on empty map closes the sheet and clears the selection.
     */
    override fun onMapClicked() {
        mapBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)
        deselectObject()
    }

    /**
     * Hiding also forgets the bookmark shortcuts, so the next toggle builds them again.
     */
    override fun onNewState(newState: CustomBottomSheet.BottomSheetState) {
        // The selection lasts as long as its details are shown.
        if (newState == CustomBottomSheet.BottomSheetState.Hidden) {
            bookmarkShortcuts = null
            deselectObject()
        }
    }
    // endregion

    private companion object {
        /**
         * Upper bound on points of sale asked for per request.
         */
        const val POSES_COUNT = 100
    }

    // region POS details
    private fun getPosDetailsInitializer(pos: Pos): PosDetailsInitializer = when {
        // The category checks come before the EV check, so an ARRIVE or PARK_BEE point of sale
        // uses its own details even when it is also an EV point; the EV and on-street initializers
        // are new instances on each call.
        pos.category == PosCategory.ARRIVE -> ArrivePosDetails
        pos.category == PosCategory.PARK_BEE -> ParkBeePosDetails
        pos.isEVPos() -> EVPosDetails()
        else -> OnStreetPosDetails()
    }

    /**
     * Selects the POS and fills the bottom sheet with its details and parking actions.
     */
    fun showPosDetails(pos: Pos) {
        // Outside an AbstractActivity nothing happens, not even the selection.
        val activity = activity as? AbstractActivity ?: return
        selectObject(pos)
        val isWithEvent = event != null
        // The initializer gets the actions for parking, PMR parking and charging, along with the
        // reservation window's start and end times.
        getPosDetailsInitializer(pos).initPosDetails(
            PosDetailsInitData(
                context = activity,
                pos = pos,
                parent = mapBinding.bottomSheet,
                uiParams = uiParams,
                isWithEvent = isWithEvent,
                currentLocation = locationHelper?.getLastLocation(),
                selectedVehicle = selectedVehicle,
                continueAction = ::parkOnPos,
                continueAsPmrAction = ::parkAsPmr,
                continueEVAction = ::checkUserCompletingGas
            ),
            ParkReservationData(
                pos,
                viewModel.startTime,
                viewModel.endTime,
                isWithEvent,
                ::parkOnPos
            )
        )
    }

    /**
     * Without a picked vehicle, the identified vehicle is resolved at parking time.
     */
    private fun parkOnPos(pos: Pos) {
        lifecycleScope.launch {
            viewModel.initParking(pos, selectedVehicle ?: resolveIdentifiedVehicle(), locationHelper?.getLastLocation(), false)
        }
    }

    /**
     * Parking on a zone's places for people with reduced mobility: the zone's PMR user types are
     * offered by the parking options of the order.
     */
    fun parkAsPmr(pos: Pos) {
        // Same call as parkOnPos, with the same arguments.
        lifecycleScope.launch {
            viewModel.initParking(pos, selectedVehicle ?: resolveIdentifiedVehicle(), locationHelper?.getLastLocation(), false)
        }
    }

    /**
     * Charging needs a completed account setup: an unfinished one is opened first.
     */
    fun checkUserCompletingGas() {
        // A detached fragment does nothing.
        val activity = activity ?: return
        val completion = flowbirdRepository.accountRepository.currentCustomer?.person?.accountCompletion
        if (completion?.gasCompleted == true) {
            // Charging needs a selected parking object that is a Pos; its EV counterpart is what
            // gets parked on.
            currentlySelectedParking?.let { selected ->
                if (selected is Pos) parkOnPos(selected.getEVpos())
            }
        } else {
            // An unfinished or unknown setup opens AccountSetupActivity instead of charging.
            startActivity(Intent(activity, AccountSetupActivity::class.java))
        }
    }

    /**
     * Shows the account setup banner while the customer's setup is not finished, and the banners
     * of an unverified e-mail or phone and of a customer blocked after failed payments.
     */
    fun refreshAccountSetup(model: CustomerModel?) {
        // Called from onResume; without a view there are no banners to update.
        if (view == null) return
        val completion = model?.person?.accountCompletion
        // No completion data counts as finished, so the banner appears only when gasCompleted is
        // not true.
        val isSetupFinished = completion == null || completion.gasCompleted == true
        mapBinding.accountSetupView.visibility = if (isSetupFinished) View.GONE else View.VISIBLE
        if (!isSetupFinished) {
            mapBinding.accountSetupView.setText(getTranslatedString(R.string.account_not_completed_description))
            mapBinding.accountSetupView.setOnClickListener { view ->
                startActivity(Intent(view.context, AccountSetupActivity::class.java))
            }
        }
        val person = model?.person
        // The e-mail banner shows when verification is active and the status is anything but
        // "verified", including a missing person.
        mapBinding.emailVerifyView.isVisible = MigrationUtils.isEmailVerificationActive(model) && person?.emailStatus != "verified"
        mapBinding.emailVerifyView.setText(getTranslatedString(R.string.verify_your_email))
        mapBinding.emailVerifyView.setOnClickListener {
            startActivity(MessageSentActivity.getEmailVerificationIntent(it.context, model?.email.orEmpty(), true))
        }
        // The phone banner follows the same rule, based on the telephone status.
        mapBinding.phoneVerifyView.isVisible = MigrationUtils.isTelephoneVerificationActive(model) && person?.telephoneStatusValue != "verified"
        mapBinding.phoneVerifyView.setText(getTranslatedString(R.string.phone_number_verification_dialog_title))
        mapBinding.phoneVerifyView.setOnClickListener { onVerifyPhoneButton(model) }
        mapBinding.userBlockedMessage.text = getTranslatedString(R.string.msg_user_blocked_error)
        // The blocked message shows when either the customer model or the account repository
        // reports the block after three failed payments.
        mapBinding.userBlockedMessage.isVisible = model?.isBlockedUserAfterThreePaymentFailed() == true ||
            flowbirdRepository.accountRepository.blockedAfterThreeUnsuccessfulPaymentAttempts.value == true
    }

    /**
     * The phone verification screen opens on the customer's number, outside the registration flow,
     * and leads to changing the number.
     */
    private fun onVerifyPhoneButton(model: CustomerModel?) {
        startActivity(Intent(activity, VerifyNewPhoneActivity::class.java).apply {
            putExtra("identifier", model?.phone)
            putExtra("is_from_registration_flow", false)
            putExtra("redirect_to_modify_phone_number", true)
        })
    }
    // endregion

    // region Map controls
    /**
     * The bookmarks button shows while the customer has bookmarks; it shows or hides their shortcuts.
     */
    private fun onBookmarksLoaded(binding: FragmentMapBinding, bookmarks: List<Bookmark>) {
        // The click handler keeps the list given here; a new list from the repository replaces it.
        binding.bookmarksButton.isVisible = bookmarks.isNotEmpty()
        binding.bookmarksButton.setOnClickListener { onBookmarksToggleClicked(bookmarks) }
    }

    /**
     * Without a context, the toggle does nothing.
     */
    private fun onBookmarksToggleClicked(bookmarks: List<Bookmark>) {
        val context = context ?: return
        // When the shortcuts are showing, hiding the sheet removes them (onNewState clears them).
        if (bookmarkShortcuts?.parent != null) {
            mapBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)
            return
        }
        // The current selection is dropped before the sheet is filled with the shortcut rows.
        deselectObject()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        bookmarks.forEach { bookmark ->
            BookmarkActionViewBinding.inflate(LayoutInflater.from(context), list, true).apply {
                // A bookmark without its own label shows the point of sale's label.
                text.text = bookmark.label ?: bookmark.posLabel
                text.applyTextColor(uiParams.black100)
                icon.applyTintColorOnImageView(uiParams.primaryIcon100)
                bookmarkActionEnabler().invoke()
                // A tap runs the disabler before ordering; onOrderFromBookmark makes each row
                // clickable again when the response arrives.
                root.setOnClickListener { bookmarkActionDisabler().invoke(); openBookmark(bookmark) }
            }
        }
        // This fragment listens to the sheet so that hiding it clears the shortcuts.
        mapBinding.bottomSheet.setContent(list, null, View(context))
        mapBinding.bottomSheet.stateListener = this
        mapBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Expanded)
        // Kept after the sheet is expanded, so its parent marks the shortcuts as showing.
        bookmarkShortcuts = list
    }

    /**
     * The response comes back through the orderCreateFromBookmark flow collected in onViewCreated.
     */
    private fun openBookmark(bookmark: Bookmark) = viewModel.orderCreateFromBookmark(bookmark, false)

    /**
     * The order made from a bookmark goes to the payment summary, as from the bookmarks' list.
     */
    private fun onOrderFromBookmark(response: OrderFromBookmarkResponse) {
        // Runs for each response, success or error, so the rows accept taps again.
        bookmarkShortcuts?.let { list -> (0 until list.childCount).forEach { list.getChildAt(it).isClickable = true } }
        when (val result = response.result) {
            is HttpResult.Success -> {
                // The confirmation is stored before the summary opens, and the summary is told
                // that the anti-duplicate check was already forced.
                flowbirdRepository.accountRepository.orderConfirmation = result.data
                mapBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)
                screenManager?.goToFragment(
                    PaymentSummaryFragment::class.java.canonicalName,
                    bundleOf("_arg_bookmark" to response.bookmark, "com.parkeon-mpp.androidapp.force_antiduplicate" to true),
                    false
                )
            }
            is HttpResult.Error ->
                if (UserErrorProvider.getUserErrorMessageResID(result.parkeonApiError, Constants.ORDER_ERRORS) == R.string.order_error_duplicate_tickets) {
                    // A duplicate-ticket error asks the user and lets them force the same order;
                    // any other error is shown as a user error.
                    displayDialog(DuplicateTicketDialog(requireContext(), uiParams, onSubmitForce = orderFromBookmarkAction(response)))
                } else {
                    onUserErrorResponse(result.parkeonApiError)
                }
            else -> Unit
        }
    }

    /**
     * The information message is created once and reused; each call toggles it.
     */
    private fun openMapInfo() {
        val view = view ?: return
        (mapInfoMessage ?: MapInfoMessage(activity, view, uiParams).also { mapInfoMessage = it }).showHideExplanationMessage()
    }

    /**
     * Asks for the pressure lines around the camera while the filter is on, and clears them when it is off.
     */
    private fun refreshPressureLines() {
        // Lines need both the branding switch and the filter; with either off, the state is
        // Disabled and the drawn lines are removed.
        val isOn = uiParams.isParkingPressureEnabled && MapFilter.PARKING_PRESSURE in enabledFilters
        mapBinding.buttonsLayout.parkingPressureIcon.isSelected = isOn
        if (!isOn) {
            parkingPressureState = ParkingPressureState.Disabled
            googleMapHelper.clearLines()
            return
        }
        // Without a camera circle, the request is skipped and the previous state is kept.
        val bounds = googleMapHelper.getCurrentCircleVision()?.bounds ?: return
        parkingPressureState = ParkingPressureState.Loading
        mapBinding.buttonsLayout.parkingPressureProgress.isVisible = true
        val time = viewModel.startTime.value ?: OffsetDateTime.now()
        // The spans are half-widths in degrees: a northeast latitude of 48.90 and a southwest
        // latitude of 48.80 give 0.05. The time is the window's start in epoch milliseconds, or
        // now.
        viewModel.getPressureLines(
            bounds.center.latitude, bounds.center.longitude,
            (bounds.northeast.latitude - bounds.southwest.latitude) / 2, (bounds.northeast.longitude - bounds.southwest.longitude) / 2,
            time.toInstant().toEpochMilli()
        )
    }

    /**
     * Old lines are removed before the new segments are drawn.
     */
    private fun onLinesLoaded(lines: LinesResult) {
        mapBinding.buttonsLayout.parkingPressureProgress.isVisible = false
        // A response that arrives after the filter was switched off only hides the progress
        // indicator.
        if (MapFilter.PARKING_PRESSURE !in enabledFilters) return
        parkingPressureState = ParkingPressureState.Enabled
        googleMapHelper.clearLines()
        // The stand-in's p: the street's sessions at that time (0 free, 1 busy, more full).
        googleMapHelper.displayLines(lines.segments) {
            // Segment colours: p of 0 uses the success colour, 1 the warning colour, and any other
            // value the error colour.
            when (it.p) { 0 -> uiParams.success100; 1 -> uiParams.warning100; else -> uiParams.error100 }
        }
    }

    /**
     * The state becomes Unavailable; an error result also shows its message.
     */
    private fun onPressureErrorReceived(error: HttpResult<String>) {
        mapBinding.buttonsLayout.parkingPressureProgress.isVisible = false
        parkingPressureState = ParkingPressureState.Unavailable
        (error as? HttpResult.Error)?.let { displayFailResponseErrorMessage(it.parkeonApiError.messageId) }
    }

    /**
     * Nothing found around the camera is told in a short message.
     */
    private fun onParkingItemsLoaded(info: ParkingItemsInfo) {
        // The message needs a context; without one, nothing is shown.
        if (info.isParkingItemsNullOrEmpty) Toast.makeText(context ?: return, getTranslatedString(R.string.no_result_for_search), Toast.LENGTH_SHORT).show()
    }

    /**
     * The choosers over the map: the reservation's dates and the event where reservations exist, and the vehicle.
     */
    private fun initChoosers() {
        // The container is emptied first, so a rebuild (for example after clearEvent) replaces the
        // previous choosers.
        val inflater = LayoutInflater.from(context ?: return)
        mapBinding.mapChoosersContainer.removeAllViews()
        val vehicleBackground: View
        if (parkFacilities.any { it.isReservationActive == true }) {
            // A first reservation window is set from now for currentDuration, which is one hour
            // while both ends are unset.
            if (viewModel.startTime.value == null) {
                val start = OffsetDateTime.now()
                viewModel.setReservationTime(start, start.plusNanos(currentDuration * 1_000_000))
            }
            val choosers = OffstreetMapChoosersBinding.inflate(inflater, mapBinding.mapChoosersContainer, true)
            offstreetChoosers = choosers
            choosers.fromDate.setOnClickListener { openTimePicker(true) }
            choosers.toDate.setOnClickListener { openTimePicker(false) }
            // The event row and its clear button show only while an event is set.
            choosers.parkingEventName.text = event?.name
            choosers.ticketRoot.isVisible = event != null
            choosers.clearEvent.isVisible = event != null
            choosers.clearEvent.setOnClickListener { clearEvent() }
            vehicleBackground = choosers.vehicleBackground
            showTimes()
        } else {
            val choosers = OnstreetMapChoosersBinding.inflate(inflater, mapBinding.mapChoosersContainer, true)
            onstreetChoosers = choosers
            vehicleBackground = choosers.vehicleBackground
        }
        // Each chooser layout opens the vehicle list, which allows editing only when the person
        // may edit vehicles.
        vehicleBackground.setOnClickListener {
            screenManager?.goToFragment(
                AddPickVehicleListFragment::class.java.canonicalName,
                AddPickVehicleListFragment.createArguments(flowbirdRepository.accountRepository.currentCustomer?.person?.canEditVehicles == true),
                false
            )
        }
        // A vehicle already picked is kept; otherwise the identified vehicle is resolved before
        // the plate is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            if (selectedVehicle == null) selectedVehicle = resolveIdentifiedVehicle()
            showVehicle()
        }
    }

    /**
     * A null vehicle clears the plate in both layouts.
     */
    private fun showVehicle() {
        val plate = selectedVehicle?.plate
        offstreetChoosers?.vehiclePlate?.text = plate
        onstreetChoosers?.vehiclePlate?.text = plate
    }

    /**
     * Only the off-street choosers show times; each end is shown as a short date followed by a
     * short time.
     */
    private fun showTimes() {
        val choosers = offstreetChoosers ?: return
        val context = context ?: return
        choosers.fromDate.text = viewModel.startTime.value?.let { "${it.getShortDate(context = context)} ${it.getShortTime(context = context)}" }
        choosers.toDate.text = viewModel.endTime.value?.let { "${it.getShortDate(context = context)} ${it.getShortTime(context = context)}" }
    }

    /**
     * The picked start or end changes the reservation window; the points of sale are asked again for it.
     */
    private fun openTimePicker(isStart: Boolean) {
        // The picker needs both ends of the window, which initChoosers sets when reservations
        // exist.
        val start = viewModel.startTime.value ?: return
        val end = viewModel.endTime.value ?: return
        // The helper gets the event, the current window and now, and is kept in
        // timePikerDialogHelper.
        val helper = TimePikerDialogHelper(this, event, start, end, uiParams, OffsetDateTime.now())
        timePikerDialogHelper = helper
        helper.showDateTimePicker(childFragmentManager, if (isStart) start else end) { picked ->
            if (isStart) onStartTimeChanged(picked) else onEndTimeChanged(picked)
            showTimes()
            // The markers' offers were for the former times.
            googleMapHelper.removeAllObjects()
            // Asks for points of sale again with the new window, after the old markers are
            // removed.
            requestPoses()
        }
    }

    /**
     * The picker's result is handled by the callback given in openTimePicker, so this listener
     * method does nothing.
     */
    override fun onTimeChanged(startDateTime: OffsetDateTime, endDateTime: OffsetDateTime) = Unit

    /**
     * Nothing is done here when the picker reports no available parking.
     */
    override fun onNoParkingAvailable() = Unit

    /**
     * Leaves the event: the map shows every point of sale again.
     */
    private fun clearEvent() {
        // With the event cleared, the choosers are rebuilt without it, and the markers are asked
        // for again without an event id.
        event = null
        initChoosers()
        googleMapHelper.removeAllObjects()
        requestPoses()
    }
    // endregion
}
