/*
 * Shows a map of parking objects and manages camera position, location permission and settings,
 * map filters and the bottom sheet for the selected object; concrete subclasses supply the
 * duration, time-change handlers, the tutorial overlay and the expired-creation callback. In
 * onViewCreated the event argument is read before the parking flow is observed, and
 * googleMapHelper is built; onMapReady then picks the event venue, the tutorial or the permission
 * flow. The location callbacks and onMapMoved move the camera and store its last position in
 * shared preferences. Filter flags live in the same preferences, one boolean per MapFilter name.
 * filterStyle and enabledFilters turn those flags into the hiding predicates used when a lost
 * selection is looked up again.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BottomSheetFillBinding
import group.flowbird.mpp.databinding.FragmentMapBinding
import group.flowbird.mpp.databinding.OnstreetBottomSheetButtonsBinding
import group.flowbird.mpp.databinding.PromotionBottomSheetBinding
import group.flowbird.mpp.enumeration.FilterStyle
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment
import group.flowbird.mpp.fragments.parking.ParkingItemsInfo
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment
import group.flowbird.mpp.fragments.zone_code.TariffAreaCodesFragment
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails
import group.flowbird.mpp.initializers.pos.PromotionPosDetails
import group.flowbird.mpp.map.HandleNoTouchWebView
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.views.infoMessages.MapInfoMessage
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.nio.charset.StandardCharsets
import java.time.OffsetDateTime
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

// Abstract fragment for displaying the map with objects
// - Handles location permission logic too
@StabilityInferred(parameters = 0)
abstract class BaseParkingMapFragment(
    override val trackScreenNameResId: Int = R.string.screenname_mainmap
) : ScreenTrackAbstractFragment(),
    GoogleMapHelper.GoogleMapHelperCallback,
    LocationHelper.LocationCallback,
    CustomBottomSheet.StateListener {
    /**
     * Shared keys, constants and helpers. The private helpers take the fragment as a parameter, so
     * click listeners and result callbacks can reach it without holding extra state.
     */
    companion object {
        const val EVENT_CODE = "eventCode"

        @JvmStatic
        fun createArguments(event: Event): Bundle = Bundle().apply {
            // Stored under EVENT_CODE so that readEventArgument can pick it up and then remove it.
            putParcelable(EVENT_CODE, event)
        }

        /**
         * 30 × 60 × 1000 = 1,800,000 ms.
         */
        const val THIRTY_MINUTES_IN_MILLIS = 1800000
        /**
         * 60 × 60 × 1000 = 3,600,000 ms.
         */
        const val ONE_HOUR_IN_MILLIS = 3600000
        protected const val SELECTED_ITEM_COORDINATES = "selected_item_coordinates"
        const val PARKING_PRESSURE_RADIUS_KM = 2.0f
        const val DISABLED_OPACITY = 0.5F

        /**
         * Puts a script before the HTML that sets the first body element's margin to 0 once the
         * page has loaded, so the content sits flush inside the web view.
         */
        private fun wrapHtmlWithScript(html: String): String =
            "<script>\n" +
                " window.onload = function () {\n" +
                "        document.getElementsByTagName('body')[0].style.margin = 0;\n" +
                "    }\n" +
                "</script>\n " +
                html

        /**
         * Hides the web view when the details are null or blank. Otherwise it Base64-decodes them
         * with the DEFAULT flags, reads the bytes as UTF-8 and loads the wrapped HTML with no base
         * URL.
         */
        fun initWebViewDetails(webView: HandleNoTouchWebView, details: Pos) {
            val description64 = details.details
            if (description64.isNullOrBlank()) {
                webView.visibility = View.GONE
            } else {
                webView.visibility = View.VISIBLE
                val decoded = Base64.decode(description64, Base64.DEFAULT)
                webView.loadDataWithBaseURL(
                    null,
                    wrapHtmlWithScript(String(decoded, StandardCharsets.UTF_8)),
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }

        /**
         * Frames the group by using half its distance as the camera radius, in the same units as
         * group.distance. For example, a distance of 3.0 gives a radius of 1.5 around the group's
         * centre.
         */
        @JvmStatic
        fun onGroupPicked(googleMapHelper: GoogleMapHelper, group: LatLonGroup, isAnimated: Boolean) {
            googleMapHelper.moveCameraToRadius(
                LatLng(group.latitude, group.longitude),
                group.distance / 2.0,
                isAnimated
            )
        }

        /**
         * Opens a driving route from the device to the object's coordinates through
         * NavigationUtils.
         */
        private fun openRouteInMaps(context: AbstractActivity, placemark: BaseGoogleMapObject, view: View) {
            NavigationUtils.showGoogleMapsWithRouteTo(
                context,
                placemark.objectLatitude,
                placemark.objectLongitude,
                NavigationUtils.NavigationMode.DRIVING
            )
        }

        private fun invokeContinueAction(continueAction: () -> Unit, view: View?) {
            val action = continueAction
            action.invoke()
        }

        /**
         * Records two analytics events, then opens address search centred on the camera target.
         * When the map is not loaded the location is null, so the analytics value is the string
         * "null" and the search gets a null location.
         */
        private fun openAddressSearch(fragment: BaseParkingMapFragment, view: View) {
            val eventName = fragment.getString(R.string.analytics_event_overview_map_view_additional)
            val eventProps = bundleOf(
                fragment.getString(R.string.event_category) to fragment.getString(R.string.category_menu_selection)
            )
            fragment.trackEvent(eventName, eventProps)
            val location =
                if (fragment.googleMapHelper.isMapLoaded) {
                    fragment.googleMapHelper.getCurrentCameraPosition()?.target
                } else {
                    null
                }
            val analyticsProps = bundleOf(fragment.getString(R.string.event_address) to location.toString())
            fragment.trackEvent(fragment.getString(R.string.analytics_event_map_overview_search_location), analyticsProps)
            fragment.screenManager?.goToFragment(
                AddressSearchFragment::class.java.name,
                AddressSearchFragment.createArguments(location),
                false
            )
        }

        /**
         * Maps the API error to a user message resource through the ORDER_ERRORS table and shows
         * it.
         */
        private fun showApiError(fragment: BaseParkingMapFragment, apiError: ParkeonApiError) {
            fragment.displayFailResponseErrorMessage(
                UserErrorProvider.getUserErrorMessageResID(apiError, Constants.ORDER_ERRORS)
            )
        }

        /**
         * Tracks the promotion tap, then passes the promotion's package to
         * screenManager.goToPlayMarket.
         */
        private fun onPromotionClicked(fragment: BaseParkingMapFragment, promotionPos: PromotionPos, view: View) {
            val eventPromoClickedName = fragment.getString(R.string.firebase_analytics_action_map_promotion)
            fragment.trackEvent(eventPromoClickedName, null)
            fragment.screenManager?.goToPlayMarket(promotionPos.promotionPackage)
        }

        /**
         * Runs when the tutorial activity returns. Only a RESULT_OK result goes on to the location
         * permission check, and that check also shows the hint; any other result just marks the
         * tutorial as seen.
         */
        private fun onStartTutorialResult(fragment: BaseParkingMapFragment, result: ActivityResult) {
            // Seen once: the map skips it from now on for this customer (More -> Tutorial still shows it).
            fragment.activity?.parkeonSharedPreference?.edit()?.putBoolean(fragment.tutorialShownKey, true)?.apply()
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.onLocationPermissionCheck()
            }
        }

        /**
         * Yields null when there is no trademark, no deployment country for the code, or no filter
         * style on that country.
         */
        private fun getFilterStyleForCountry(countryCode: String?): FilterStyle? =
            TrademarkSingleton.getTrademark()?.getDeploymentCountry(countryCode)?.filterStyle
    }

    /**
     * Scoped to the activity, so the fragment shares this view model with other fragments of the
     * same activity.
     */
    internal val viewModel: ParkingMapViewModel by activityViewModels { viewModelFactory }
    /**
     * Only valid after initViewBinding has run, because binding is always a FragmentMapBinding
     * here.
     */
    protected val mapBinding: FragmentMapBinding
        get() = binding as FragmentMapBinding

    /**
     * Created in onViewCreated. onFirstLocationFound checks isInitialized because location
     * callbacks can arrive before it exists.
     */
    protected lateinit var googleMapHelper: GoogleMapHelper
    protected lateinit var parkFacilities: List<ParkFacility>
    /**
     * Replaced in onViewCreated by the preference value, which falls back to 1.
     */
    protected var minParkFacilityRadius: Double = 1.0
    protected var currentlySelectedParking: BaseGoogleMapObject? = null
    /**
     * Once true, onFirstLocationFound no longer moves the camera, and onMapMoved starts saving the
     * camera position.
     */
    protected var firstLocationFound = false

    /**
     * Set only by readEventArgument. When it is non-null the map runs in event mode: the camera
     * goes to the venue, the last position is not saved and the filters are reset on pause.
     */
    protected var event: Event? = null
    protected var infoForPreselection: ParkingItemsInfo? = null
    protected var isInitialSearchSucceed = false
    protected var promotionPoses: List<PromotionPos>? = null
    protected var mapInfoMessage: MapInfoMessage? = null
    /**
     * Read once when the fragment is constructed. The filter booleans and the last location and
     * zoom are kept here.
     */
    protected val sp: SharedPreferences = SharedPreferencesManager.getInstance().mAppPrefs
    protected var selectedVehicle: IdentifiedVehicle? = null
    protected var timePikerDialogHelper: TimePikerDialogHelper? = null
    /**
     * The key is built per customer from the login followed by the constant. With no current
     * customer the template produces the text "null" as the prefix, so every such case shares one
     * key.
     */
    private val tutorialShownKey: String
        get() = "${flowbirdRepository.accountRepository.currentCustomer?.login}${Constants.PreferencesKey.IS_TUTORIAL_SHOWN}"
    /**
     * Registered when the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is started.
     */
    protected val startTutorialActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onStartTutorialResult(this, result)
        }
    /**
     * Without location permission it shows a rationale dialog that cannot be cancelled, and its
     * button restarts the permission check. With permission it hands over to the settings
     * resolver.
     */
    protected val currentLocationButtonAction: () -> Unit = {
        (activity as AbstractActivity?)?.let { activity ->
            if (!checkLocationPermissions(activity)) {
                showAlertDialog(
                    messageId = R.string.location_permission_rationale,
                    cancelable = false,
                    positiveOnClick = { dialogInterface: DialogInterface, _: Int ->
                        onLocationPermissionCheck()
                        dialogInterface.dismiss()
                    }
                )
            } else {
                lifecycleScope.launch {
                    // The camera moves only when the location settings check succeeds. A failed
                    // check asks the user to change the settings where it can.
                    LocationSettingsResolver(this@BaseParkingMapFragment, activity).resolve()
                }
            }
        }
    }
    protected var vehiclePickFlow = VehiclePickFlow.Normal
    protected var parkingPressureState = ParkingPressureState.Unavailable
    private val autoHintAllowed = true

    /**
     * Returning null means this base class adds no custom marker options.
     */
    override fun getMarkerOptions(placemark: BaseGoogleMapObject): MarkerOptions? = null

    protected abstract val currentDuration: Long

    abstract fun getOnExpiredCreation(): ((Context, Int?) -> Unit)?
    abstract fun onStartTimeChanged(offsetDateTime: OffsetDateTime)
    abstract fun onEndTimeChanged(offsetDateTime: OffsetDateTime)
    abstract fun initTutorialOverlay(activity: AbstractActivity)

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentMapBinding.inflate(inflater, container, false)

    /**
     * Vans, commercial vehicles and trucks get SMART_DELIVERY when the favourite country is FR,
     * matched without regard to case, so "fr" counts as well. Every other case uses the deployment
     * country's style. For example, a truck with favourite country "DE" gets DE's style, or null
     * if there is none.
     */
    protected val filterStyle: FilterStyle?
        get() {
            val favouriteCountryCode =
                flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            return when (VehicleCategory.getByIdentifier(selectedVehicle?.category)) {
                VehicleCategory.VAN, VehicleCategory.COMMERCIAL, VehicleCategory.TRUCK -> {
                    if (favouriteCountryCode != null && favouriteCountryCode.equals("FR", ignoreCase = true)) {
                        FilterStyle.SMART_DELIVERY
                    } else {
                        getFilterStyleForCountry(favouriteCountryCode)
                    }
                }

                else ->
                    getFilterStyleForCountry(favouriteCountryCode)
            }
        }

    /**
     * An object counts as hidden only when the style, its filter object and its hiding predicate
     * all exist and the predicate returns true for the enabled filters. A null at any step leaves
     * the object visible.
     */
    protected val filtersHidingPredicate: (BaseGoogleMapObject) -> Boolean
        get() = { placemark ->
            filterStyle?.filterObject?.hidingPredicate?.invoke(placemark, enabledFilters) == true
        }

    /**
     * Besides the filter rule, it always skips POI-category Pos objects, so a restored selection
     * never lands on a POI.
     */
    protected fun closestObjectHidingPredicate(googleMapObject: BaseGoogleMapObject): Boolean =
        filtersHidingPredicate(googleMapObject) ||
            (googleMapObject is Pos && googleMapObject.category == PosCategory.POI)

    /**
     * Sets the background and the colours, adds one tab per string in order, then requests the
     * font once for each tab. The colour is black with alpha 50 out of 255.
     */
    protected fun initBottomSheetTabs(tab: TabLayout, types: Array<String>): TabLayout {
        tab.setBackgroundColor(uiParams.white100)
        tab.applyColorOnTabLayout(
            ColorUtils.setAlphaComponent(uiParams.black100, 50),
            uiParams.secondary100,
            uiParams.secondary100
        )
        for (tabType in types) {
            tab.addTab(tab.newTab().setText(tabType))
        }
        val tabsCount = tab.tabCount
        for (i in 0 until tabsCount) {
            val tabAt = tab.getTabAt(i)
            if (tabAt != null) {
                // The font may arrive later, so each tab's label is restyled in the
                // callback.
                fontManager.getFont(uiParams.fontFamily, fontStyle = null, callback = BottomSheetTabTypefaceCallback(tabAt, this))
            }
        }
        return tab
    }

    /**
     * Read fresh on every access from MapFiltersViewModel, so it reflects the latest preference
     * writes.
     */
    protected val enabledFilters: Set<MapFilter>
        get() = MapFiltersViewModel.getEnabledFilters()

    /**
     * True only when ON_STREET is on and OFF_STREET is off. For example, {ON_STREET, GARAGE} gives
     * true, while {} and {ON_STREET, OFF_STREET} give false.
     */
    protected val isReservationsDisabled: Boolean
        get() {
            val enabledFilters = enabledFilters
            return enabledFilters.contains(MapFilter.ON_STREET) &&
                !enabledFilters.contains(MapFilter.OFF_STREET)
        }

    /**
     * A missing PARKING_PRESSURE key is treated as the first run. A boolean is then written for
     * every MapFilter: true when the matching uiParams default flag is set, false otherwise.
     * Because every key now exists, the defaults are not applied again. The same holds after
     * resetFilters, which also writes every key.
     */
    private fun initDefaultFilters() {
        if (!sp.contains(MapFilter.PARKING_PRESSURE.toString())) {
            val defaultMapFilters: MutableSet<MapFilter> = HashSet<MapFilter>().apply {
                if (uiParams.isParkingPressureEnabledByDefault) {
                    add(MapFilter.PARKING_PRESSURE)
                }
                if (uiParams.isOnStreetFilterEnabledByDefault) {
                    add(MapFilter.ON_STREET)
                }
                if (uiParams.isOffstreetFilterEnabledByDefault) {
                    add(MapFilter.OFF_STREET)
                }
                if (uiParams.garageFilterEnabledByDefault) {
                    add(MapFilter.GARAGE)
                }
            }
            val editor = sp.edit()
            MapFilter.values().forEach { filter ->
                if (defaultMapFilters.contains(filter)) {
                    editor.putBoolean(filter.toString(), true)
                } else {
                    editor.putBoolean(filter.toString(), false)
                }
            }
            editor.apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the filter keys are present before the map reads them.
        initDefaultFilters()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? AuthenticatedActivity)?.showInAppMessage(false)
    }

    override fun onFirstLocationFound(location: Location) {
        // Moves the camera only once, and only when the helper exists, no event or preselection
        // decides the position, and the map can move. Otherwise the first fix leaves the camera
        // alone.
        if (::googleMapHelper.isInitialized && event == null && infoForPreselection == null &&
            !firstLocationFound && googleMapHelper.isMapReadyToMove()
        ) {
            moveToCurrentLocation(LatLng(location.latitude, location.longitude))
            firstLocationFound = true
        }
    }

    override fun onMapMoved(
        movedFarEnough: Boolean,
        zoomChanged: Boolean,
        cameraCenter: LatLng?
    ) {
        // Saved as "lat,lon" text plus a float zoom, which is the format
        // moveToLastSavedLocationAndZoom parses. A null centre is stored as "null,null", and that
        // later fails to parse.
        if (firstLocationFound && event == null) {
            val edit = sp.edit()
            edit.putString("last_location", "${cameraCenter?.latitude},${cameraCenter?.longitude}")
            edit.putFloat("last_zoom", googleMapHelper.getCurrentZoom())
            edit.apply()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stops quietly unless the host is a NoTitleActivity.
        val context = activity as? NoTitleActivity ?: return
        try {
            MapsInitializer.initialize(context)
            @Suppress("DEPRECATION")
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.parkeon_map_style
                )
            )
            val key = tutorialShownKey
            val isShowTutorialArg = arguments?.getBoolean("is_show_tutorial_arg", false) == true
            // The tutorial is skipped unless the argument forces it, and then only when the
            // tutorial is disabled or was already seen. For example, with the tutorial enabled,
            // not yet seen and no argument, the value is false and the overlay is shown.
            val shouldSkipTutorial =
                !isShowTutorialArg &&
                    (!uiParams.isTutorialEnabled || context.parkeonSharedPreference.getBoolean(key, false))
            val eventLatitude = event?.venue?.latitude
            val eventLongitude = event?.venue?.longitude

            // Adjust default map location depending on the event
            if (eventLatitude != null && eventLongitude != null) {
                val eventLocation = LatLng(eventLatitude, eventLongitude)
                // Frames the venue with radius 0.8. The marker below uses a vertical anchor of 1,
                // so the icon's bottom edge sits on the venue point.
                googleMapHelper.moveCameraToRadius(eventLocation, 0.8, true)
                AppCompatResources.getDrawable(context, R.drawable.ic_map_event)
                    ?.let { icon ->
                        val bitmap = ParkeonUtils.drawableToBitmap(icon, icon.intrinsicWidth, icon.intrinsicHeight)
                        googleMapHelper.setMainLocationMarker(eventLocation, bitmap, anchorV = 1f, animate = true)
                    }
            } else {
                // Outside event mode, either location updates start or the permission flow runs.
                // When the tutorial is skipped, the check below runs it and shows the hint.
                lifecycleScope.launch {
                    if (isCurrentLocationAvailable(context)) {
                        startLocationUpdates(this@BaseParkingMapFragment)
                    } else if (!shouldSkipTutorial) {
                        // This branch only runs when shouldSkipTutorial is false, so it passes
                        // false and no hint message is shown from here.
                        onLocationPermissionCheck(shouldSkipTutorial)
                    }
                }
            }

            // This runs in both event and non-event mode, so a skipped tutorial always leads to
            // the permission check and the hint.
            if (shouldSkipTutorial) {
                onLocationPermissionCheck()
            } else {
                initTutorialOverlay(context)
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
            displayMessage(getTranslatedString(R.string.google_play_is_not_updated_router_screen))
            // Returns early, so location updates are not started when the map setup fails.
            return
        }
        // Starts updates whenever permission is already granted, even if the coroutine above may
        // start them too.
        if (checkLocationPermissions(context)) {
            startLocationUpdates(this)
        }
    }

    override fun onMarkersAddingFinished() {
        // Hides the spinner once the helper reports that all markers are placed.
        mapBinding.markersLoadingProgress.visibility = View.GONE
    }

    override fun onNotification(id: Int, o: Any?) {
        super.onNotification(id, o)
        when (id) {
            NotificationCenter.ON_ADDRESS_PREDICTION_PICKED -> {
                // Pops the search screen first, then frames the place. The viewport is used when
                // present; when that branch yields null, as with no viewport, the place's location
                // is framed with radius 0.8 instead.
                onBackFragmentPressed()
                (o as Place).let { place ->
                    place.viewport?.let { viewport ->
                        googleMapHelper.moveCameraToBounds(viewport, true)
                    }
                        ?: place.location?.let { latLng ->
                            googleMapHelper.moveCameraToRadius(latLng, 0.8, true)
                        }
                }
            }

            NotificationCenter.ON_PARK_FACILITY_PICKED -> {
                o as ParkFacility
                // Jumps without animation, using the facility's own radius.
                googleMapHelper.moveCameraToRadius(LatLng(o.latitude, o.longitude), o.radius, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops updates on every pause; onResume restarts them.
        stopLocationUpdates(this)
        if (event != null) {
            // In event mode every filter is switched off on pause.
            resetFilters()
        }
    }

    override fun onResume() {
        super.onResume()
        startLocationUpdates(this)
        (activity as? AuthenticatedActivity)?.showInAppMessage(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the coordinates of the selection, not the object. On restore the object is
        // looked up again by position. With no selection a null value is saved.
        val coordinates = currentlySelectedParking?.let {
            LatLng(it.objectLatitude, it.objectLongitude)
        }
        outState.putParcelable(SELECTED_ITEM_COORDINATES, coordinates)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a MainActivity nothing below runs, and googleMapHelper stays uninitialised.
        val activity = activity as? MainActivity ?: return
        // Must come before observeParkingFlow, because the event is passed into it.
        readEventArgument()
        viewModel.callError.observe(viewLifecycleOwner) { error ->
            showApiError(this, error)
        }
        observeParkingFlow(
            viewModel,
            event,
            currentDuration,
            getOnExpiredCreation()
        )
        mapBinding.let { binding ->
            minParkFacilityRadius = activity.parkeonSharedPreference.getFloat(
                "biggest_park_facility_radius_km_pref_key",
                1f
            ).toDouble()
            googleMapHelper = GoogleMapHelper(
                activity,
                view.findViewById<MapView>(R.id.map_view),
                this,
                savedInstanceState,
                lifecycleOwner = this
            )
            // The park facilities and promotion positions are loaded once per view creation.
            // Promotions are null when the feature is off.
            parkFacilities = activity.parkFacilityProvider.readParkFacilityList()
            promotionPoses = if (uiParams.isMapPromotionEnabled) PromotionPos.getPromotionPoses() else null
            binding.markersLoadingProgress.indeterminateDrawable.applyTintColorOnDrawable(uiParams.primary100)
            initBottomButtons()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Looks up the closest object to the saved coordinates, using closestObjectHidingPredicate
        // to skip hidden and POI objects, and broadcasts it as the restored selection. Nothing
        // happens when no coordinates were saved.
        val selectedLatLng =
            savedInstanceState?.getParcelable<LatLng>(
                SELECTED_ITEM_COORDINATES
            )
        if (selectedLatLng != null) {
            lifecycleScope.launch {
                NotificationCenter.notify(
                    NotificationCenter.ON_SELECTED_MAP_OBJECT_RESTORED,
                    googleMapHelper.getClosestObjectToLocationAsync(
                        selectedLatLng.latitude,
                        selectedLatLng.longitude,
                        ::closestObjectHidingPredicate
                    )
                )
            }
        }
    }

    /**
     * Writes every pair in one editor commit. Filters not in the list keep their stored value.
     */
    protected fun changeFilters(filterEnabledPair: List<Pair<MapFilter, Boolean>>) {
        SharedPreferencesManager.getInstance().mAppPrefs.edit().apply {
            filterEnabledPair.forEach { (filter, isEnabled) ->
                putBoolean(filter.toString(), isEnabled)
            }
            apply()
        }
    }

    /**
     * Sets every filter to false, so no filter is enabled afterwards.
     */
    protected fun resetFilters() {
        SharedPreferencesManager.getInstance().mAppPrefs.edit().apply {
            MapFilter.values().forEach { filter ->
                putBoolean(filter.toString(), false)
            }
            apply()
        }
    }

    /**
     * Changes a single flag and leaves the others untouched.
     */
    protected fun updateFilter(filter: MapFilter, isEnabled: Boolean) {
        SharedPreferencesManager.getInstance().mAppPrefs.edit().apply {
            putBoolean(filter.toString(), isEnabled)
            apply()
        }
    }

    // Resolves to the settings check error, or null when the location settings are satisfied
    internal fun checkLocationSettingsAsync(context: Context): Deferred<Exception?> {
        // The settings check starts right away, outside the coroutine. The async only waits for it
        // and is cancelled with the fragment's lifecycle.
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        // Any exception, including cancellation, is returned instead of thrown. Callers treat null
        // as success.
        return lifecycleScope.async {
            try {
                task.await()
                null
            } catch (e: Exception) {
                e
            }
        }
    }

    /**
     * With no permission it returns false at once, without running the settings check. Otherwise
     * it returns true only when the settings check succeeds.
     */
    protected suspend fun isCurrentLocationAvailable(context: Context): Boolean =
        if (!checkLocationPermissions(context)) {
            false
        } else {
            checkLocationSettingsAsync(context).await() == null
        }

    /**
     * Clears the previous selection first, so its marker is redrawn before the new one is set and
     * redrawn.
     */
    protected fun selectObject(placemark: BaseGoogleMapObject) {
        deselectObject()
        currentlySelectedParking = placemark
        googleMapHelper.updateObjectMarker(placemark)
    }

    /**
     * The field is cleared before the old marker is updated, so the update sees no selection.
     */
    protected open fun deselectObject() {
        val toDeselect = currentlySelectedParking
        currentlySelectedParking = null
        if (toDeselect != null) {
            googleMapHelper.updateObjectMarker(toDeselect)
        }
    }

    /**
     * Removes the key after reading it. A later read of the same arguments, as after recreation,
     * no longer finds an event.
     */
    private fun readEventArgument() {
        arguments?.apply {
            getParcelable<Event>(EVENT_CODE)?.let { parcelable ->
                event = parcelable
                remove(EVENT_CODE)
            }
        }
    }

    /**
     * Does nothing without a view or when isAutoHintAllowed is false. Otherwise the message is
     * created, kept in mapInfoMessage, and decides itself whether to show.
     */
    private fun showAutoHintMessage() {
        if (isAutoHintAllowed) {
            view?.let { view ->
                mapInfoMessage = MapInfoMessage(activity, view, uiParams).apply {
                    showMessageIfItNeedShowAutomatically()
                }
            }
        }
    }

    /**
     * Once the permission result arrives: if granted, updates start; if denied and not in event
     * mode, the camera goes to the default facility. The hint is shown either way when requested.
     */
    private fun onLocationPermissionCheck(shouldShowHintMessage: Boolean = true) {
        doAfterLocationPermissionsGranted { isPermissionGranted ->
            if (isPermissionGranted) {
                startLocationUpdates(this)
            } else if (event == null) {
                moveToDefaultParkFacility()
            }
            if (shouldShowHintMessage) {
                showAutoHintMessage()
            }
        }
    }

    internal fun resolveLocationSettings() = moveToCurrentLocation()

    /**
     * Uses the given position, or else the helper's last known location. If both are missing the
     * camera does not move. The radius is the custom initial level, or 0.2 when that is null.
     */
    private fun moveToCurrentLocation(argLocation: LatLng? = null) {
        val location =
            argLocation ?: locationHelper?.getLastLocation()?.let { LatLng(it.latitude, it.longitude) }
        location?.let {
            googleMapHelper.moveCameraToRadius(
                it,
                uiParams.customInitialZoomLevelInKilometers ?: 0.2,
                true
            )
        }
    }

    /**
     * Sets firstLocationFound even when it fails, so onFirstLocationFound will not move the camera
     * later. For example, "48.85,2.35" with zoom 14 moves there. "null,null" or a missing zoom
     * (read as -1) returns false. Only the first and last comma-separated parts are used.
     */
    protected fun moveToLastSavedLocationAndZoom(): Boolean {
        firstLocationFound = true
        val location =
            sp.getString("last_location", null)
                ?.split(",")
                ?.map { it.toDoubleOrNull() }
                ?.takeUnless { it.contains(null) }
                ?.let { LatLng(it.first()!!, it.last()!!) }
        val zoom = sp.getFloat("last_zoom", -1f).takeIf { it >= 0 }

        // Check if we have all data
        return (location != null && zoom != null).also {
            if (it) {
                googleMapHelper.moveCameraToZoom(location!!, zoom!!, true)
            }
        }
    }

    @SuppressLint("InflateParams")
    protected fun showPromotionBottomDetails(activity: Activity, promotionPos: PromotionPos) {
        // Returns quietly when the fragment is detached.
        val context = context ?: return
        val promotionPosBinding = PromotionBottomSheetBinding.inflate(LayoutInflater.from(context))
        val codeTextView = promotionPosBinding.titleHeader.primaryText
        val titleDescription = promotionPosBinding.titleDescription
        val getButton = promotionPosBinding.getItButton
        // The promotion_title format gets the target name first and then the translated title.
        val codeText = context.getString(R.string.promotion_title).format(promotionPos.targetName, getTranslatedString(promotionPos.titleId))
        codeTextView.text = codeText
        codeTextView.applyTextColor(uiParams.black100)
        getButton.setOnClickListener { view: View ->
            onPromotionClicked(
                this,
                promotionPos,
                view
            )
        }
        titleDescription.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(activity, promotionPos.launcherIconId),
            null,
            null,
            null
        )
        titleDescription.applyTextColor(uiParams.black100)
        val headerView = PromotionPosDetails().getHeaderView(context, null, uiParams)
        val promotionPosDetail: OnStreetPosDetails = PromotionPosDetails()
        val topBar = promotionPosDetail.getTopBar(context, uiParams, promotionPos, locationHelper?.getLastLocation())
        mapBinding.bottomSheet.setContent(
            promotionPosBinding.root,
            null,
            headerView,
            topBar
        )
        // Sets the listener before expanding, so the Expanded state change reaches this fragment.
        mapBinding.bottomSheet.stateListener = this
        mapBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Expanded)
    }

    /**
     * Selects the object and returns a freshly inflated empty binding. The caller fills it and
     * places it in the bottom sheet.
     */
    protected open fun showBottomSheetDetails(context: Context, placemark: BaseGoogleMapObject): BottomSheetFillBinding =
        run {
            selectObject(placemark)
            BottomSheetFillBinding.inflate(LayoutInflater.from(context)).also {
                mapBinding.bottomSheet.stateListener = this
            }
        }

    // region UI
    protected open fun initBottomButtons() {
        mapBinding.bottomButtons.run {
            // The search button only appears when address search is enabled. Its label depends on
            // whether zone and address search are combined.
            searchButton.visibility = if (uiParams.isMapAddressSearching) View.VISIBLE else View.GONE
            searchButtonText.text =
                getTranslatedString(if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) R.string.menu_search_zone_address else R.string.menu_search_address)
            searchButtonIcon.applyColor(uiParams.primaryIcon100)
            searchButtonText.applyColor(uiParams.black50)
            searchButton.setOnClickListener {
                openAddressSearch(this@BaseParkingMapFragment, it)
            }
            zoneButton.setOnClickListener { gotoManualZoneEnter() }
        }
    }

    protected fun goToTariffAreaCodes() {
        val bundle = Bundle()
        screenManager?.goToFragment(TariffAreaCodesFragment::class.java.canonicalName, bundle, false)
    }

    protected fun gotoManualZoneEnter() {
        screenManager?.goToFragment(
            ManualZoneEnterFragment::class.java.canonicalName,
            null,
            false
        )
    }

    /**
     * Returns null when the fragment has no activity. Otherwise it returns the styled button row,
     * with the route and continue buttons set up from uiParams.
     */
    protected fun getOnStreetButton(obj: BaseGoogleMapObject, continueAction: () -> Unit): View? {
        val context = activity as AbstractActivity? ?: return null
        OnstreetBottomSheetButtonsBinding.inflate(LayoutInflater.from(context)).apply {
            val primaryColor = uiParams.primary100
            continueButton.applyColorOnButton(primaryColor)
            continueButton.applyTextColor(uiParams.primaryButton100)
            with(routeButtonLayout) {
                routeButtonImage.applyTintColorOnImageView(primaryColor)
                routeButtonLabel.applyTextColor(primaryColor)
            }
            if (uiParams.isNavigationToPosEnabled) {
                routeButtonLayout.root.visibility = View.VISIBLE
                routeButtonLayout.routeButtonBackground.background = UiParamsSetter.getBorderBackgroundDrawable(
                    context,
                    uiParams.primary100,
                    uiParams.white100
                )
                routeButtonLayout.root.setOnClickListener {
                    openRouteInMaps(
                        context,
                        obj,
                        it
                    )
                }
            } else {
                routeButtonLayout.root.visibility = View.GONE
            }
            // Hides the continue button for POI Pos objects by comparing category names.
            continueButton.isVisible = !(obj is Pos && obj.category.categoryName == PosCategory.POI.categoryName)
            continueButton.setOnClickListener { invokeContinueAction(continueAction, it) }
            // In post-payment countries the continue button stays visible but disabled until the
            // current customer's guided account setup is complete.
            if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                continueButton.isEnabled = MigrationUtils.isGuideAccountSetupCompleted(
                    flowbirdRepository.accountRepository.currentCustomer
                )
            }
            return root
        }
    }

    /**
     * Subclasses can override this to turn off the automatic hint.
     */
    open val isAutoHintAllowed: Boolean
        get() = autoHintAllowed

    /**
     * Prefers the last saved camera position. When none is stored it frames the repository's
     * default facility, and when that is null too the camera stays where it is.
     */
    protected open fun moveToDefaultParkFacility() {
        lifecycleScope.launch {
            if (!moveToLastSavedLocationAndZoom()) {
                parkFacilityRepository.getDefaultParkFacility()
                    ?.let { parkFacility ->
                        val currentPosition = googleMapHelper.getCurrentCameraPosition()
                        googleMapHelper.moveCameraToRadius(
                            LatLng(parkFacility.latitude, parkFacility.longitude),
                            parkFacility.radius,
                            true
                        )
                    }
            }
        }
    }

    protected fun onBackFragmentPressed() {
        (activity as AbstractActivity?)?.onBackFragmentPressed()
    }

    override fun onNewLocation(lastLocation: Location) {
        // Any new fix marks the current location icon as on.
        googleMapHelper.updateCurrentLocationIcon(true)
    }

    override fun onLocationStatusChanged(isOn: Boolean) {
        googleMapHelper.updateCurrentLocationIcon(isOn)
    }
    // endregion

    protected enum class ParkingPressureState {
        Unavailable,
        Disabled,
        Enabled,
        Loading
    }

    /**
     * Stored in vehiclePickFlow, which starts as Normal.
     */
    protected enum class VehiclePickFlow {
        Normal,
        Purchase
    }
}
