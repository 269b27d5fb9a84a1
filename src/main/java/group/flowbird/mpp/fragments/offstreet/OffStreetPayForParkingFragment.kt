/*
 * Shows a summary for reserving one off-street parking place (map header, photo, price breakdown,
 * vehicle, add-ons, cancellation policy and editable arrival and departure times) and then pays
 * for it. onCreate reads the place from the arguments. onViewCreated builds the map helper and
 * collects viewModel.arriveParkingResult, and each OrderCreated result recomputes the duration and
 * redraws through updateUI, which also rebuilds the time picker helper. A time change goes through
 * refreshReservation, which asks Rest.getReservationItem for places. When the list is empty it
 * rolls the end time back; otherwise it swaps currentParking, clears the shared AddOnsObject
 * selections and starts the arrival again. performPayment sends the 3-D Secure order confirmation
 * and opens the confirmation screen on success.
 */
package group.flowbird.mpp.fragments.offstreet

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.confirm_initializers.ReservationConfirmInit
import group.flowbird.mpp.databinding.FragmentPayForParkingBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.payment.offstreet.arrive.BaseArrivePayFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.fragment.AddonsFragment

import java.time.OffsetDateTime
import java.time.ZoneId

import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OffStreetPayForParkingFragment : BaseArrivePayFragment(),
    GoogleMapHelper.GoogleMapHelperCallback {

    /**
     * Casts the base binding; this holds because initViewBinding always inflates
     * FragmentPayForParkingBinding.
     */
    private val payForParkingBinding: FragmentPayForParkingBinding
        get() = binding as FragmentPayForParkingBinding

    override val buttonPurchase: PurchaseButtonBinding get() = payForParkingBinding.purchaseLayout.btnPurchase

    /**
     * Lazy, so the arguments are read only when event is first used; the value is null when the
     * bundle has no event under this key.
     */
    private val eventLazy = lazy {
        arguments?.getParcelable<Event?>("group.flowbird.reservation_event")
    }

    private val event by eventLazy

    /**
     * Set once in onCreate, and replaced in refreshReservation by the first place the server
     * returns for new times.
     */
    private lateinit var currentParking: Pos

    /**
     * Assigned in updateUI; the start and end time click listeners call into it.
     */
    private lateinit var timePikerDialogHelper: TimePikerDialogHelper
    private lateinit var startTime: OffsetDateTime
    private lateinit var endTime: OffsetDateTime
    /**
     * Holds the end time as it was before the last picker change, so refreshReservation can
     * restore it when no place is available.
     */
    private lateinit var tmpEndTime: OffsetDateTime
    private lateinit var googleMapHelper: GoogleMapHelper

    /**
     * Read from uiParams when the fragment is constructed.
     */
    override val purchaseButtonColor: Int = uiParams.success100

    /**
     * Rewritten from the name of AddOnsObject.vehicleSize by isAddonSelectionRequired and
     * updateAddonsUi; it is empty when no vehicle size is chosen.
     */
    private lateinit var  vehicleAddon:String

    companion object {
        @JvmStatic
        fun createArguments(
            pos: Pos,
            event: Event?,
            eventName: String?,
            venueName: String?,
            startDate: OffsetDateTime?,
            duration: Long
        ): Bundle {
            // Adds the place and the event to the base bundle under the keys that onCreate and
            // eventLazy read back; the keys must stay identical in all three places.
            val bundle = BaseArrivePayFragment.createArguments(
                eventName,
                venueName,
                startDate,
                duration
            )
            bundle.putParcelable("group.flowbird.reservation_current_parking", pos)
            bundle.putParcelable("group.flowbird.reservation_event", event)
            return bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! means this fragment must be created with arguments from createArguments, or
        // creation throws.
        currentParking = requireArguments().getParcelable<Pos>("group.flowbird.reservation_current_parking")!!
    }


    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPayForParkingBinding = FragmentPayForParkingBinding.inflate(inflater, container, false)

    /**
     * Empty override.
     */
    override fun prepareOrderConfirmation() {
        // Do nothing
    }

    override fun updateUI(activity: MainActivity) {
        super.updateUI(activity)
        val context = context ?: return
        // An unchecked cast: it throws if the base class holds any other confirmation type.
        val orderConfirmationJson = orderConfirmation as OrderConfirmationJson

        with(payForParkingBinding) {
            // Only the first parking image is loaded into the header; with no images the view is
            // left untouched.
            val images = currentParking.parkingData?.images
            images?.firstOrNull()?.let { image ->
                Glide
                    .with(activity)
                    .load(image.url)
                    .placeholder(NoTitleActivity.getImagePlaceholder(activity, uiParams.primary100))
                    .fitCenter()
                    .into(offstreetHeader.photoImageView)
            }

            // The total uses getAmount with the current payment method type, while the base price
            // below uses getParkingAmount alone.
            val totalAmount = ParkeonUtils.getFreeOrAmountLabel(
                context = activity,
                amount = orderConfirmationJson.getAmount(
                    flowbirdRepository,
                    getPaymentMethodType()
                ),
                currency = orderConfirmationJson.currency
            )

            basePrice.text = ParkeonUtils.getFreeOrAmountLabel(
                context = activity,
                amount = orderConfirmationJson.getParkingAmount(),
                currency = orderConfirmationJson.currency
            )

            // The add-ons price is the vehicle size amount plus the first other add-on's amount,
            // each converted with toInt; for example sizes 3 and 2 give a label for "5", and a
            // missing selection counts as 0.
            val selectedVehicle = AddOnsObject.vehicleSize
            val vehicleAmount = selectedVehicle?.amount?.toInt() ?: 0

            // Only the first entry of otherAddons counts toward the price, although updateAddonsUi
            // lists all their names.
            val selectedAddOns = AddOnsObject.otherAddons.firstOrNull()
            val addOnsAmount = selectedAddOns?.amount?.toInt() ?: 0

            addOnsPrice.text = ParkeonUtils.getFreeOrAmountLabel(
                context = activity,
                amount = (vehicleAmount + addOnsAmount).toString(),
                currency = orderConfirmationJson.currency
            )

            val parkingFee = orderConfirmationJson.getLastParkingTicketResponse()?.serviceFeeAmount
            // The fee is shown only when it parses to a positive integer and the account does not
            // hide service fee messages; "0" or a non-numeric value hides both the label and the
            // price.
            val hasParkingFee = (parkingFee?.toIntOrNull() ?: 0) > 0
                    && !NoTitleActivity.isHideServiceFeeMessage(flowbirdRepository.accountRepository)

            if (hasParkingFee) {
                parkingFeePrice.text = ParkeonUtils.getFreeOrAmountLabel(
                    context = activity,
                    amount = parkingFee,
                    currency = orderConfirmationJson.currency
                )
            }

            parkingFeeLabel.isVisible = hasParkingFee
            parkingFeePrice.isVisible = hasParkingFee

            // Formats as "address, region postalCode".
            address?.text = String.format(
                "%s, %s %s",
                currentParking.parkingData?.address,
                currentParking.parkingData?.region,
                currentParking.parkingData?.postalCode
            )

            buttonPurchase.buttonLayout.applyColorOnButton(uiParams.success100)

            totalPrice.text = totalAmount

            val vehicle = orderConfirmationJson.getVehicle()
            if (vehicle != null) {
                // With a non-blank label this gives "plate - label", for example "AB123 - Car"; a
                // blank or null label leaves only the plate.
                this.currentCar.text = String.format(
                    "%s - %s",
                    vehicle.plate,
                    vehicle.label
                ).takeIf { vehicle.label.isNotNullOrBlank() } ?: vehicle.plate
                // When the vehicle has no category, the icon comes from the account's vehicle
                // category.
                currentCarIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        VehicleCategory.getByIdentifier(vehicle.category ?: flowbirdRepository.accountRepository.getVehicleCategory()?.identifier).categoryIconId
                    )?.run {
                        applyTintColorOnDrawable(uiParams.primaryIcon100)
                    }
                )
            }

            cancellationPolicyText.text = currentParking.parkingData?.cancellableMessage
        }
        updateAddonsUi()
        buttonPurchase.payButtonText.text = getPurchaseButtonTitle(paymentMethodModel)

        // Receives the times chosen through timePikerDialogHelper; each change updates the fields
        // and labels and then asks the server again.
        val timeChangeListener = object : TimePikerDialogHelper.OnTimeSelectedListener {
            override fun onTimeChanged(
                startDateTime: OffsetDateTime,
                endDateTime: OffsetDateTime
            ) {
                 startTime = startDateTime
                 start_time?.text =
                     startTime.getCustomDateTypeFive(context = requireActivity())
                // Must run before endTime is overwritten, so tmpEndTime keeps the previous end for
                // the rollback in refreshReservation.
                tmpEndTime = endTime
                endTime = endDateTime
                 end_time?.text =
                     endTime.getCustomDateTypeFive(context = requireActivity())
                refreshReservation()
            }

            override fun onNoParkingAvailable() {
                // Reports that the parking time was changed; no extra action is passed.
                showConfirmDialog()
            }
        }

        // Overwrites the fallback values set in onViewCreated; the !! requires the confirmation to
        // carry both dates.
        startTime = orderConfirmationJson.getStartDate()!!
        endTime = orderConfirmationJson.getEndDate()!!

        // Rebuilt on every updateUI with the current times, and it does not allow dates before the
        // current time in the system zone.
        timePikerDialogHelper = TimePikerDialogHelper(
            timeListener = timeChangeListener,
            event = event,
            startDateTime = startTime,
            endDateTime = endTime,
            uiParams = uiParams,
            minDate = getCurrentTime(ZoneId.systemDefault())
        )
    }

    override fun initUIColors() {
        super.initUIColors()

        with(uiParams) {
            // Uses a two-colour left-to-right gradient with square corners when gradients are
            // enabled, otherwise a flat tint colour.
            if (navBarGradientEnabled) {
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        navBarGradientFirstColor,
                        navBarGradientSecondColor
                    )
                )
                gd.cornerRadius = 0f
                this@OffStreetPayForParkingFragment.payForParkingBinding.offstreetHeader.decorateBg.background = gd

            } else {
                this@OffStreetPayForParkingFragment.payForParkingBinding.offstreetHeader.decorateBg.setBackgroundColor(navigationBarTintColor)
            }
        }

        with(uiParams) {
            this@OffStreetPayForParkingFragment.payForParkingBinding.apply {
                totalPrice.setTextColor(secondary100)
                totalPriceLabel.setTextColor(secondary100)
                currentCar.setTextColor(black100)
                currentAddons.setTextColor(black100)
                basePriceLabel.setTextColor(black100)
                basePrice.setTextColor(black100)
                addOnsLabel.setTextColor(black100)
                addOnsPrice.setTextColor(black100)
                parkingFeeLabel.setTextColor(black100)
                parkingFeePrice.setTextColor(black100)
                carChevron.applyTintColorOnImageView(black50)
                addOnChevron.applyTintColorOnImageView(black50)
                currentCarIcon.applyTintColorOnImageView(secondary100)
                addOnIcon.applyTintColorOnImageView(secondary100)
                // The bordered background needs a context, so it is skipped while the fragment is
                // detached.
                context?.let {
                    cancellationPolicyBackground.background = UiParamsSetter.getBorderBackgroundDrawable(it, warning100, white100)
                }
                cancellationPolicyTitle.setTextColor(warning100)
                cancellationPolicyText.setTextColor(warning100)
            }
        }
    }

    /**
     * Places a marker at the place's coordinates and moves the camera to a 0.8 km radius around it
     * without animation; googleMapHelper already exists from onViewCreated.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val activity = activity as? MainActivity ?: return

        val latLng = LatLng(
            currentParking.objectLatitude,
            currentParking.objectLongitude
        )

        // The marker is added only when a bitmap can be produced, but the camera still moves.
        val bitmap = currentParking.category.getPosBitmap(activity, currentParking, uiParams, true)
        if (bitmap != null) {
            googleMapHelper.setMainLocationMarker(latLng, bitmap, anchorV = 1f)
        }
        googleMapHelper.flyToMainLocation(
            radiusKm = 0.8,
            isAnimated = false
        )
    }

    /**
     * Clicks, map moves and marker completion are ignored here; the map only shows the single
     * place.
     */
    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) {
        // Do nothing
    }

    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) {
        // Do nothing
    }

    override fun onMapClicked() {
        // Do nothing
    }

    override fun onMapMoved(
        isMovedFarEnough: Boolean,
        isZoomChanged: Boolean,
        latLng: LatLng?
    ) {
        // nothing
    }

    override fun onMarkersAddingFinished() {
        // Do nothing
    }

    /**
     * Returning null supplies no options or bitmaps for extra map objects; only the main location
     * marker is used.
     */
    override fun getMarkerOptions(obj: BaseGoogleMapObject): MarkerOptions? {
        return null
    }

    override fun getMapBitmapForObject(obj: BaseGoogleMapObject): Bitmap? {
        return null
    }

    /**
     * Shows the time-changed message; the optional action runs before the dialog is dismissed.
     */
    private fun showConfirmDialog(onOkClickAction: (() -> Unit)? = null) {
        showAlertDialog(
            messageId = R.string.parking_time_changed_message,
            positiveOnClick = { dialog, _ ->
                onOkClickAction?.invoke()
                dialog.dismiss()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity as? MainActivity ?: return

        // Created before super.onViewCreated, so this lateinit field is already set when the base
        // class's view setup runs.
        googleMapHelper = GoogleMapHelper(
            activity = activity,
            mapView = payForParkingBinding.offstreetHeader.mapView,
            mapHelperCallback = this,
            savedInstanceState = savedInstanceState,
            lifecycleOwner = this
        )
        super.onViewCreated(view, savedInstanceState)

        // OrderCreated recomputes the duration from the current times before redrawing; a
        // duplicate ticket result is handed back to the view model with the same place, vehicle,
        // location and force flag.
        val arriveParkingFlow = viewModel.arriveParkingResult.onEach {
            when (it) {
                is PayForParkingViewModel.ArriveParkingResult.OrderCreated -> {
                    updateChosenDuration()

                    updateUI(activity)
                }

                is PayForParkingViewModel.ArriveParkingResult.ShowDuplicateTicketFound -> {
                    viewModel.initDuplicateTicketParking(
                        pos = it.pos,
                        vehicle = it.vehicle,
                        currentLocation = it.currentLocation,
                        isForce = it.isForce
                    )
                }
            }
        }
        // Collects with the view lifecycle; the handler is empty because all the work happens in
        // onEach above.
        FlowObserver(viewLifecycleOwner, arriveParkingFlow) {}

        activity.setDefaultToolbar(payForParkingBinding.toolbar.root)

        payForParkingBinding.addOnsButton.setOnClickListener {
            goToAddonsScreen()
        }

        // The add-ons button reacts only when isAddonSelectionRequired returns true, and each call
        // also refreshes vehicleAddon.
        payForParkingBinding.addOnsButton.isClickable = isAddonSelectionRequired()
        payForParkingBinding.addOnsButton.isFocusable = isAddonSelectionRequired()

        payForParkingBinding.currentCarButton.setOnClickListener {
            openVehiclePicker()
        }

        val orderConfirmationJson = orderConfirmation as? OrderConfirmationJson
        // Without an order confirmation both times fall back to the current time, so tmpEndTime
        // starts equal to endTime.
        startTime = orderConfirmationJson?.getStartDate() ?: getCurrentTime(ZoneId.systemDefault())
        endTime = orderConfirmationJson?.getEndDate() ?: getCurrentTime(ZoneId.systemDefault())
        tmpEndTime = endTime

        // Opens the picker at the current value; the chosen time goes to the helper, which reports
        // back through timeChangeListener.onTimeChanged.
        start_time?.setOnClickListener {
            timePikerDialogHelper.showDateTimePicker(parentFragmentManager, startTime) {
                timePikerDialogHelper.setStartTime(it)
            }
        }
        end_time?.setOnClickListener {
            timePikerDialogHelper.showDateTimePicker(parentFragmentManager, endTime) {
                timePikerDialogHelper.setEndTime(it)
            }
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            // a vehicle was picked
            NotificationCenter.ON_VEHICLE_PICK -> {
                (obj as IdentifiedVehicle?)?.let {
                    arriveWithVehicle(
                        identifiedVehicle = it,
                        isForce = false
                    )
                }
            }
            // reload with the favourite or default vehicle
            NotificationCenter.ON_ADD_ONS_APPLIED -> {
                // Runs the database lookup and the arrival in lifecycleScope, with the progress
                // bar shown while the job is active.
                with(ProgressBarJobUtils) {
                    lifecycleScope.launch {
                        arriveWithFavoriteVehicle()
                    }.manageProgressbarVisibility()
                }
            }
        }
    }

    private fun goToAddonsScreen() {
        // Passes the current place under the same key that this fragment reads in onCreate.
        screenManager?.goToFragment(
            AddonsFragment::class.java.canonicalName,
            Bundle().apply {
                putParcelable("group.flowbird.reservation_current_parking", currentParking)
            },
            false
        )
    }

    private fun arriveWithVehicle(identifiedVehicle: IdentifiedVehicle, isForce: Boolean) {
        // The result comes back asynchronously through viewModel.arriveParkingResult, collected in
        // onViewCreated.
        viewModel.initArriveParking(
            pos = currentParking,
            vehicle = identifiedVehicle,
            force = isForce
        )
    }

    private suspend fun arriveWithFavoriteVehicle(isForce: Boolean = false) {
        // The database is read on the IO dispatcher, preferring the favourite vehicle over the
        // default one; when neither exists the method returns without starting an arrival.
        val identifiedVehicle = withContext(Dispatchers.IO) {
            (flowbirdDBRepository.vehicleDao.getFavorite()
                ?: flowbirdDBRepository.vehicleDao.getDefault())?.toIdentifiedVehicle()
        } ?: return

        arriveWithVehicle(
            identifiedVehicle = identifiedVehicle,
            isForce = isForce
        )
    }

    /**
     * Returns true when none of the place's additions is required, and otherwise only when a
     * vehicle size has been chosen; for example, a required addition with no size selected gives
     * false.
     */
    private fun isAddonSelectionRequired(): Boolean {
        val requiredAddon = AddOnsObject.vehicleSize
        vehicleAddon = requiredAddon?.name.orEmpty()

        val isAddonSelectionRequired = currentParking.parkingData?.additions?.firstOrNull {
            it.required
        } != null
         return if(isAddonSelectionRequired){
            vehicleAddon.isNotEmpty()
        }else{
             true
        }
    }

    /**
     * Vehicle editing is allowed only when the current customer's person explicitly has
     * canEditVehicles set to true; a missing customer counts as false.
     */
    private fun openVehiclePicker() {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer

        screenManager?.goToFragment(
            AddPickVehicleListFragment::class.java.canonicalName,
            AddPickVehicleListFragment.createArguments(
                currentCustomer?.person?.canEditVehicles == true
            )
        )
    }

    private fun updateAddonsUi() {
        // Builds the displayed list with the vehicle size name first, when there is one, followed
        // by the names of all other add-ons.
        val addons = mutableListOf<String?>()
        val requiredAddon = AddOnsObject.vehicleSize
        vehicleAddon = requiredAddon?.name.orEmpty()
        if (vehicleAddon.isNotEmpty())
            addons.add(vehicleAddon)

        AddOnsObject.otherAddons.forEach {
            addons.add(it.name)
        }

        // The add-ons row is shown only when the place offers additions; with an empty selection
        // it shows the select-add-ons prompt, otherwise the names joined with ", ".
        val hasAddons = currentParking.parkingData?.additions.isNullOrEmpty().not()
        with(payForParkingBinding) {
            addonsLayout.isVisible = hasAddons

            if (hasAddons) {
                currentAddons.text = if (addons.isNotEmpty())
                    addons.joinToString()
                else
                    getTranslatedString(R.string.bottomsheet_payforparking_select_addons_label)
            }
            val enableAddOnClick = isAddonSelectionRequired()
            addOnsButton.isClickable = enableAddOnClick
            addOnsButton.isFocusable = enableAddOnClick
        }
    }

    /**
     * Does nothing when the host is not a MainActivity or when reservations are not available
     * there.
     */
    private fun refreshReservation() {
        val mainActivity = activity as MainActivity? ?: return

        if (!mainActivity.isReservationAvailable) return

        with(ProgressBarJobUtils) {
            lifecycleScope.launchWhenResumed {
                try {
                    // The search distance is the outer radius of the map's current circle, or 0.0
                    // when there is none.
                    val position = googleMapHelper.getCurrentCircleVision()?.outerCircleRadius ?: 0.0
                    // Both times are converted to UTC and to the server pattern before the
                    // request.
                    val arrivalTime = startTime.toUTC().formatToServerPattern()
                    val depTime = endTime.toUTC().formatToServerPattern()
                    val response = Rest.getReservationItem(
                        filterDistance = position,
                        originLat = currentParking.latitude,
                        originLng = currentParking.longitude,
                        dtArrival = arrivalTime,
                        dtDeparture = depTime,
                        poiId = currentParking.posNumber!!,
                        eventId = event?.id
                    )
                    if (response.isSuccessful) {
                        // Only a successful response is acted on, and its body is expected to be
                        // non-null.
                        val listPos = response.body()!!
                        if (listPos.isEmpty()){
                            // no parking place found
                            endTime = tmpEndTime
                            end_time?.text = (endTime.getCustomDateTypeFive(context = requireActivity()))
                            val noParkingAvailable = getTranslatedString(R.string.parking_pos_not_available_message)
                            showAlertDialog(
                                message = noParkingAvailable,
                                positiveOnClick = { dialog, _ -> dialog.dismiss() },

                                )
                        } else {
                            // at least one parking place found
                            currentParking = listPos[0]
                            AddOnsObject.reset()
                            arriveWithFavoriteVehicle(true)
                        }


                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    onUnSuccessResponse(ParkeonApiError(e))
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun updateChosenDuration() {
        // Derived from the current start and end times through the project's minus extension.
        chosenParkingDurationInSeconds = endTime.minus(startTime).toLong()
    }

    /**
     * With true, the purchase button shows the day card warning and the add-on chevron is visible;
     * with false, the purchase button opens the add-ons screen instead.
     */
    private fun updatePurchaseButton(isSelectMoreEnabled: Boolean){
        if(isSelectMoreEnabled){
            buttonPurchase.buttonLayout.setOnClickListener { showDayCardWarningPopup() }
            payForParkingBinding.addOnChevron.isVisible = true
            updateAddonsUi()
        }else{
            buttonPurchase.buttonLayout.setOnClickListener { goToAddonsScreen() }
            payForParkingBinding.addOnChevron.isVisible = false
            payForParkingBinding.currentAddons.text = getTranslatedString(2131955348)
        }
    }
    /**
     * Each read also calls updatePurchaseButton, rebinding the purchase click and the add-on row;
     * the label shows the purchase text with the formatted amount only when
     * isAddonSelectionRequired is true.
     */
    override val buttonLabel: String get() {
        val orderConfirmationJson = orderConfirmation as OrderConfirmationJson
        val formattedAmount = ParkeonUtils.getFreeOrAmountLabel(
            context = activity,
            amount = orderConfirmationJson.getAmount(
                flowbirdRepository,
                getPaymentMethodType()
            ),
            currency = orderConfirmationJson.currency
        )
        return if (isAddonSelectionRequired()) {
            updatePurchaseButton(true)
            String.format(Locale.getDefault(), "%s (%s)", getTranslatedString(R.string.free_or_minutes_parking_parked_button_purchase_for_event), formattedAmount)
        } else {
            updatePurchaseButton(false)
            getTranslatedString(R.string.bottomsheet_payforparking_select_addons_label)
        }
    }

    override fun performPayment() {
        with(ProgressBarJobUtils) {
            lifecycleScope.launchWhenResumed {
                val json = orderConfirmation as OrderConfirmationJson
                // The network call goes through safeApiCall, which yields an HttpResult that is
                // handled below.
                val result = BaseRepository.safeApiCall {
                    Rest.orderConfirmation3DSecureCall(
                        paymentMethodModel,
                        json,
                        null,
                        reminderDelay,
                        false,
                        secureV2Params
                    )
                }

                if (result is HttpResult.Success) {
                    // On success the parsed confirmation is stored in the account repository and
                    // the confirmation screen is shown; if parsing returns null or the activity is
                    // gone, nothing further happens.
                    parseConfirmationModel(result.data.toString())?.let { confirmationModel ->
                        flowbirdRepository.accountRepository.orderConfirmation = confirmationModel
                        (activity as MainActivity?)?.let {
                            ReservationConfirmInit().show(
                                context = it,
                                confirmationModel = confirmationModel,
                                paymentMethod = paymentMethodModel
                            )
                            return@launchWhenResumed
                        }
                    }
                    return@launchWhenResumed
                }

                if (result is HttpResult.Error) {
                    // An error result goes to the base class's error handling.
                    onUnSuccessResponse(
                        error = result.parkeonApiError
                    )
                    return@launchWhenResumed
                }
            }.manageProgressbarVisibility(message = getBankProgressMessageId()?.let { getTranslatedString(it) })
        }
    }
}
