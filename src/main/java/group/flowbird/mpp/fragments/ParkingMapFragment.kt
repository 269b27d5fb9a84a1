package group.flowbird.mpp.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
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
class ParkingMapFragment : BaseParkingMapFragment() {

    /**
     * Action kept while an alert waits for an answer; showing new POS details drops it.
     */
    var pendingAlertAction: (() -> Unit)? = null

    /**
     * Length of the chosen reservation window, one hour until both ends are chosen.
     */
    override val currentDuration: Long
        get() {
            val start = viewModel.startTime.value
            val end = viewModel.endTime.value
            return if (start != null && end != null) {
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

    override fun onStartTimeChanged(offsetDateTime: OffsetDateTime) {
        // The end keeps the current duration from the new start unless it is still after it.
        val end = viewModel.endTime.value?.takeIf { it.isAfter(offsetDateTime) }
            ?: offsetDateTime.plusNanos(currentDuration * 1_000_000)
        viewModel.setReservationTime(offsetDateTime, end)
    }

    override fun onEndTimeChanged(offsetDateTime: OffsetDateTime) {
        val start = viewModel.startTime.value?.takeIf { it.isBefore(offsetDateTime) }
            ?: offsetDateTime.minusNanos(currentDuration * 1_000_000)
        viewModel.setReservationTime(start, offsetDateTime)
    }

    override fun initTutorialOverlay(activity: AbstractActivity) {
        startTutorialActivityForResult.launch(Intent(activity, OverlayTutorialActivity::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The points of sale found around the camera are the map's markers.
        if (activity is MainActivity) viewModel.googleMapsObjects.observe(viewLifecycleOwner) { objects ->
            googleMapHelper.setMarkers(objects, invisibilityPredicate = filtersHidingPredicate)
        }
        // The list view of the points of sale and the filters of the country's style open over the map.
        mapBinding.buttonsLayout.listButton.setOnClickListener { screenManager?.goToFragment(ParkingListFragment::class.java.name, null, false) }
        mapBinding.buttonsLayout.filtersButton.setOnClickListener {
            val filters = when (filterStyle ?: return@setOnClickListener) {
                FilterStyle.ARRIVE -> ArriveFiltersFragment::class.java
                FilterStyle.BETALA_P -> BetalaPFiltersFragment::class.java
                FilterStyle.SMART_DELIVERY -> SmartDeliveryFiltersFragment::class.java
            }
            screenManager?.goToFragment(filters.name, null, false)
        }
    }

    // region Map callbacks
    /**
     * A move far enough asks for the points of sale within the camera's circle.
     */
    override fun onMapMoved(movedFarEnough: Boolean, zoomChanged: Boolean, cameraCenter: LatLng?) {
        super.onMapMoved(movedFarEnough, zoomChanged, cameraCenter)
        val vision = googleMapHelper.getCurrentCircleVision()?.takeIf { movedFarEnough } ?: return
        val start = viewModel.startTime.value ?: OffsetDateTime.now()
        val end = viewModel.endTime.value ?: start.plusNanos(currentDuration * 1_000_000)
        viewModel.getAllPoses(
            vision.center.latitude, vision.center.longitude, vision.bounds, start.toString(), end.toString(),
            POSES_COUNT, vision.outerCircleRadius, event?.id, null, (context?.applicationContext as? ApplicationParkeon)?.language,
            parkFacilities.any { it.isReservationActive == true }, parkFacilities, uiParams.isOffstreetClustersEnabled
        )
    }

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

    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) {
        when (clickedObject) {
            is Pos -> showPosDetails(clickedObject)
            is PromotionPos -> activity?.let { activity ->
                selectObject(clickedObject)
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
        super.onNotification(id, o)
        // Saved filters hide or show the markers already on the map.
        if (id == 8) {
            googleMapHelper.changeVisibilityAllExcept(filtersHidingPredicate, true)
            googleMapHelper.changeVisibilityBy(filtersHidingPredicate, false)
        }
        if (id == 2 && o is Pos) {
            (activity as AbstractActivity?)?.onBackFragmentPressed()
            showPosDetails(o)
        }
    }

    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) {
        onMapObjectClicked(clickedObject)
    }

    override fun onMapClicked() {
        mapBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)
        deselectObject()
    }

    override fun onNewState(newState: CustomBottomSheet.BottomSheetState) {
        // The selection lasts as long as its details are shown.
        if (newState == CustomBottomSheet.BottomSheetState.Hidden) {
            deselectObject()
        }
    }
    // endregion

    private companion object {
        const val POSES_COUNT = 100
    }

    // region POS details
    private fun getPosDetailsInitializer(pos: Pos): PosDetailsInitializer = when {
        pos.category == PosCategory.ARRIVE -> ArrivePosDetails
        pos.category == PosCategory.PARK_BEE -> ParkBeePosDetails
        pos.isEVPos() -> EVPosDetails()
        else -> OnStreetPosDetails()
    }

    /**
     * Selects the POS and fills the bottom sheet with its details and parking actions.
     */
    fun showPosDetails(pos: Pos) {
        val activity = activity as? AbstractActivity ?: return
        selectObject(pos)
        val isWithEvent = event != null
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
        mapBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Expanded)
    }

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
        lifecycleScope.launch {
            viewModel.initParking(pos, selectedVehicle ?: resolveIdentifiedVehicle(), locationHelper?.getLastLocation(), false)
        }
    }

    /**
     * Charging needs a completed account setup: an unfinished one is opened first.
     */
    fun checkUserCompletingGas() {
        val activity = activity ?: return
        val completion = flowbirdRepository.accountRepository.currentCustomer?.person?.accountCompletion
        if (completion?.gasCompleted == true) {
            currentlySelectedParking?.let { selected ->
                if (selected is Pos) parkOnPos(selected.getEVpos())
            }
        } else {
            startActivity(Intent(activity, AccountSetupActivity::class.java))
        }
    }

    /**
     * Shows the account setup banner while the customer's setup is not finished.
     */
    fun refreshAccountSetup(model: CustomerModel?) {
        val completion = model?.person?.accountCompletion
        val isSetupFinished = completion == null || completion.gasCompleted == true
        mapBinding.accountSetupView.visibility = if (isSetupFinished) View.GONE else View.VISIBLE
        if (!isSetupFinished) {
            mapBinding.accountSetupView.setText(getTranslatedString(R.string.account_not_completed_description))
            mapBinding.accountSetupView.setOnClickListener { view ->
                startActivity(Intent(view.context, AccountSetupActivity::class.java))
            }
        }
    }
    // endregion
}
