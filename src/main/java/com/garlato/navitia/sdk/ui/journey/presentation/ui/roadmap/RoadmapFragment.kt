/*
 * Shows one journey's roadmap as a Google map with the route drawn on it, plus a draggable anchor
 * sheet that lists the steps. onViewCreated reads the fragment arguments, styles the buttons,
 * starts the MapView and asks the view model to fetch the roadmap. The view model's LiveData then
 * drives updateRoadmap, showAvailability, showStopSchedule and logFailure. The map arrives later
 * in onMapReady, which redraws any roadmap already loaded, because updateRoadmap draws on the map
 * only while googleMap is set. The sheet's slide callback blends header and button colours and
 * re-pads the map, and lifecycle callbacks forward to the MapView and start or stop GPS updates.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.component.AnchorSheetBehavior
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.clearControls
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.cornerSize
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.iconTint
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.extension.realStatusBarHeight
import com.garlato.navitia.sdk.engine.design.extension.post
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.setDrawableStart
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.strokeColor
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigation
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.CyclePathType
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRoadmapFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.buildSectionFrieze
import com.garlato.navitia.sdk.ui.journey.core.util.carbon
import com.garlato.navitia.sdk.ui.journey.core.util.circleRadius
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.core.util.journeyContentDescription
import com.garlato.navitia.sdk.ui.journey.core.util.travelDuration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentRoadmapBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyMarkerPlaceBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapMarkerType
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.StopScheduleModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.RoadmapAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.RoadmapItemDecoration
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

/**
 * Predicate that holds when a section is on-demand transport or ridesharing by type, or BIKE or
 * BSS by mode. One match is enough.
 */
object DirectModeFilter: (SectionModel) -> Boolean {
    override operator fun invoke(section: SectionModel): Boolean =
        (section.type == SectionType.ON_DEMAND_TRANSPORT ||
                section.type == SectionType.RIDESHARING ||
                section.mode == SectionMode.BIKE ||
                section.mode == SectionMode.BSS)
}

/**
 * Function object whose invoke does nothing.
 */
object EmptyAction: () -> Unit {
    override operator fun invoke() { }
}

/**
 * Wraps showAvailability as a (Pair<Int, AvailabilityModel>) -> Unit so it can go where a plain
 * function is expected. It keeps a strong reference to the fragment.
 */
internal class AvailabilityHandler(private val fragment: RoadmapFragment):
    (Pair<Int, AvailabilityModel>) -> Unit {
    override fun invoke(stopAvailability: Pair<Int, AvailabilityModel>) {
        fragment.showAvailability(stopAvailability)
    }
}

/**
 * Wraps showStopSchedule as a plain function value and holds the fragment strongly.
 */
internal class StopScheduleHandler(private val fragment: RoadmapFragment):
    (Pair<Int, StopScheduleModel>) -> Unit {
    override fun invoke(stopSchedule: Pair<Int, StopScheduleModel>) {
        fragment.showStopSchedule(stopSchedule)
    }
}

/**
 * Wraps updateRoadmap as a plain function value and holds the fragment strongly.
 */
internal class RoadmapHandler(private val fragment: RoadmapFragment):
    (RoadmapModel) -> Unit {
    override fun invoke(roadmap: RoadmapModel) {
        fragment.updateRoadmap(roadmap)
    }
}

/**
 * Wraps logFailure as a plain function value and holds the fragment strongly.
 */
internal class FailureHandler(private val fragment: RoadmapFragment):
    (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        fragment.logFailure(failure)
    }
}

/**
 * Given the root view, caps the sheet at the space below topOffset minus the buy bar. For example,
 * a 2000 px view, a 192 px topOffset and a 150 px buy bar give a maxHeight of 1658. It reads the
 * fragment's binding, so it must run while the fragment's view exists.
 */
internal class MaxHeightUpdater(
    private val behavior: AnchorSheetBehavior<LinearLayout>,
    private val fragment: RoadmapFragment
)
    : (View) -> Unit {
    override operator fun invoke(view: View) {
        behavior.maxHeight =
            (view.height - fragment.topOffset) - fragment.binding.frameLayoutRoadmapBuy.height
    }
}

/**
 * Acts as its own listener for map readiness, camera events, accessibility changes and
 * RoadmapAdapter callbacks. These are registered with this instance in onViewCreated, onMapReady
 * and the adapter constructor.
 */
class RoadmapFragment : JourneyBaseFragment(), RoadmapAdapter.Callbacks,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveStartedListener, OnMapReadyCallback,
    AccessibilityManager.AccessibilityStateChangeListener {

    companion object {
        const val TAG = "journey:tag:RoadmapFragment"
        const val BIKE_JOURNEY_TYPE = "journey:arg:bikeJourneyType"
        const val FROM = "journey:arg:from"
        const val FROM_EXTERNAL = "journey:arg:fromExternal"
        const val HAS_REAL_TIME = "journey:arg:hasRealTime"
        const val JOURNEY_ID = "journey:arg:journeyId"
        const val JOURNEY_TAB = "journey:arg:journeyTab"
        const val RIDESHARING_OFFER_INDEX = "journey:tag:RidesharingOfferIndex"
        const val TO = "journey:arg:to"
        const val TRAVEL_ID = "journey:arg:travelId"

        /**
         * Key under which a fragment result sent to TAG carries the disruption-avoidance callback
         * as a Serializable.
         */
        const val ON_AVOID_DISRUPTIONS_CLICK =
            "journey:bundle:onAvoidDisruptionsClick"

        /**
         * Builds the fragment for a journey picked from search results. Enums and Pairs go into
         * the bundle as Serializable values. A ridesharingOfferIndex of -1 means no offer, and
         * onBackPressed tests for that value.
         */
        @JvmStatic
        internal fun newInstance(
            journeyType: JourneyType, journeyId: String, travelId: String,
            from: Pair<String, String>, to: Pair<String, String>,
            bikeJourneyType: BikeJourneyType = BikeJourneyType.DEFAULT,
            hasRealTime: Boolean = false,
            ridesharingOfferIndex: Int = -1
        ) = RoadmapFragment().apply {
            arguments = bundleOf(
                BIKE_JOURNEY_TYPE to bikeJourneyType,
                FROM to from,
                FROM_EXTERNAL to false,
                HAS_REAL_TIME to hasRealTime,
                JOURNEY_ID to journeyId,
                JOURNEY_TAB to journeyType,
                RIDESHARING_OFFER_INDEX to ridesharingOfferIndex,
                TO to to,
                TRAVEL_ID to travelId
            )
        }

        /**
         * Builds the fragment for a saved journey known only by travelId. The blank journeyId
         * makes onViewCreated fetch by travelId, and FROM_EXTERNAL set to true sends back
         * navigation through the external branch.
         */
        @JvmStatic
        fun newInstanceFromFavorite(travelId: String) = RoadmapFragment().apply {
            arguments = bundleOf(
                BIKE_JOURNEY_TYPE to BikeJourneyType.DEFAULT,
                FROM to Pair("", ""),
                FROM_EXTERNAL to true,
                HAS_REAL_TIME to false,
                JOURNEY_ID to "",
                JOURNEY_TAB to JourneyType.TRANSPORTS,
                RIDESHARING_OFFER_INDEX to -1,
                TO to Pair("", ""),
                TRAVEL_ID to travelId
            )
        }
    }

    /**
     * Injected in onAttach, so it is ready before onViewCreated observes and fetches through it.
     */
    @Inject
    internal lateinit var roadmapViewModel: RoadmapViewModel

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    internal val binding get() = _binding!!
    /**
     * Pixel distance from the top at which the sheet counts as fully open. The slide callback
     * compares bottomSheet.top against it, and MaxHeightUpdater subtracts it.
     */
    internal val topOffset = 64.dp.toPx
    /**
     * Circles drawn at the ends of transit and car legs. updateCircleRadius resizes every one of
     * them on each camera move and idle.
     */
    private val circles = mutableListOf<Circle>()
    /**
     * Created as a field initializer because Activity Result launchers must be registered before
     * the fragment is started. A granted permission starts GPS updates.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startLocationUpdates()
            }
        }

    private lateinit var bottomSheetBehavior: AnchorSheetBehavior<LinearLayout>
    private lateinit var bikeJourneyType: BikeJourneyType
    private var from: Pair<String, String> = "" to ""
    private var to: Pair<String, String> = "" to ""
    private var journeyId: String = ""
    private lateinit var journeyType: JourneyType
    private var travelId: String = ""
    /**
     * Null until onMapReady and again after onDestroyView. Map work goes through ?.let, so calls
     * made before the map exists are skipped.
     */
    private var googleMap: GoogleMap? = null
    private var isFromExternal = false
    private var hasRealTime = false
    /**
     * Non-null only while GPS updates are registered. startLocationUpdates uses it to avoid
     * registering twice.
     */
    private var locationListener: LocationListener? = null
    private lateinit var locationManager: LocationManager
    /**
     * Set only by the fragment result listener registered in onViewCreated. onDisruptionClick
     * throws UninitializedPropertyAccessException if no such result has arrived.
     */
    private lateinit var onAvoidDisruptionsClick: () -> Unit
    /**
     * Called by onBackPressed in the external branch, after the ROADMAP_BACK_TO_EXTERNAL event. It
     * does nothing unless a caller replaces it.
     */
    internal var onBackExternal: () -> Unit = {}
    private var ridesharingOfferIndex = -1
    /**
     * Assigned in onViewCreated before setupCardClick reads it, so the cards register this
     * listener.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var _binding: NavitiaJourneyFragmentRoadmapBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        JourneyUI.instance.journeyComponent.inject(this)
    }

    /**
     * The branches are checked in order, so an offer index other than -1 wins even for an
     * externally opened roadmap. Only the external branch also calls onBackExternal.
     * super.onBackPressed runs after the navigation event in every case.
     */
    override fun onBackPressed() {
        when {
            ridesharingOfferIndex != -1 -> onBack(JourneyNavigation.ROADMAP_BACK_TO_RIDESHARING)
            isFromExternal -> {
                onBack(JourneyNavigation.ROADMAP_BACK_TO_EXTERNAL)
                onBackExternal()
            }
            else -> onBack(JourneyNavigation.ROADMAP_BACK_TO_JOURNEYS)
        }

        super.onBackPressed()
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures are tracked. Moves made by fitRouteBounds or other API calls report
        // other reasons and are ignored.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            tracker?.onJourney(
                JourneyScreen.ROADMAP, EventType.DRAG,
                JourneyScreen.RoadmapObject.MAP, ScreenObjectType.MAP
            )
        }
    }

    override fun onChartTouch() {
        tracker?.onJourney(
            JourneyScreen.ROADMAP, EventType.DRAG,
            JourneyScreen.RoadmapObject.CHART, ScreenObjectType.CHART
        )
        // Stops the list and its parents from intercepting the touch stream, so dragging the chart
        // does not scroll the list or move the sheet.
        binding.recyclerViewRoadmapBottomSheet.requestDisallowInterceptTouchEvent(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStatusBarColor(colors.primary.darken)
        configureWindow()

        _binding = NavitiaJourneyFragmentRoadmapBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Undoes what onViewCreated and onStart set up: location updates, the accessibility listener
     * and the MapView, which gets its onDestroy here.
     */
    override fun onDestroyView() {
        googleMap = null
        globalLayoutListener = null

        locationListener?.let {
            locationManager.removeUpdates(it)
            locationListener = null
        }

        ContextCompat.getSystemService(requireContext(), AccessibilityManager::class.java)
            ?.removeAccessibilityStateChangeListener(this)

        binding.mapViewRoadmap.onDestroy()

        super.onDestroyView()
    }

    /**
     * Runs the callback received through the fragment result, then leaves the screen. For a
     * ridesharing journey, onBackPressed runs once more before the final call.
     */
    override fun onDisruptionClick() {
        tracker?.onJourney(
            JourneyScreen.ROADMAP, EventType.TAP,
            JourneyScreen.RoadmapObject.DISRUPTION_AVOIDANCE, ScreenObjectType.BUTTON
        )

        onAvoidDisruptionsClick()
        if (journeyType == JourneyType.RIDESHARING) {
            onBackPressed()
        }

        onBackPressed()
    }

    /**
     * The MapView receives each host lifecycle call (create, start, resume, pause, stop, destroy,
     * save state and low memory), as Google Maps requires of a hosted MapView.
     */
    override fun onLowMemory() {
        binding.mapViewRoadmap.onLowMemory()

        super.onLowMemory()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        // The style JSON is read from assets. The cast to String throws if the read yields null.
        val mapStyleJson = requireContext().assets?.open(
            "navitia_journey_map_style.json"
        )?.bufferedReader()?.use {
            it.readText()
        }
        map.setMapStyle(MapStyleOptions(mapStyleJson as String))
        // The camera cannot zoom out below level 5.
        map.setMinZoomPreference(5f)
        map.clearControls()

        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnCameraMoveStartedListener(this)

        googleMap = map

        // Draws a roadmap that arrived before the map existed, since updateRoadmap skips its map
        // part while googleMap is null.
        roadmapViewModel.roadmap.value?.let { updateRoadmap(it) }
    }

    override fun onOccupancyClick() {
        // Uses the same tag string as OccupancyBottomSheetFragment.TAG. That sheet cannot be
        // cancelled and closes only through its close button.
        OccupancyBottomSheetFragment
            .newInstance()
            .show(parentFragmentManager, "journey:tag:OccupancyBottomSheetFragment")
    }

    override fun onPause() {
        binding.mapViewRoadmap.onPause()

        super.onPause()
    }

    override fun onResume() {
        binding.mapViewRoadmap.onResume()

        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map state is written into the bundle while the view exists; a fragment on the back
        // stack has already destroyed its MapView.
        if (view != null) binding.mapViewRoadmap.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }

    /**
     * Forwards onStart to the MapView, then starts GPS updates if requireContext().hasLocation
     * holds. onStop removes them, so updates run only while the fragment is started.
     */
    override fun onStart() {
        binding.mapViewRoadmap.onStart()

        super.onStart()

        if (requireContext().hasLocation) {
            startLocationUpdates()
        }
    }

    override fun onStop() {
        locationListener?.let {
            locationManager.removeUpdates(it)
            locationListener = null
        }

        binding.mapViewRoadmap.onStop()

        super.onStop()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Android 13 and later use the typed getSerializable, while older versions cast the
        // untyped result. In both cases a missing or mistyped argument throws.
        bikeJourneyType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(BIKE_JOURNEY_TYPE, BikeJourneyType::class.java)!!
        } else {
            requireArguments().getSerializable(BIKE_JOURNEY_TYPE) as BikeJourneyType
        }

        // Unchecked cast; the bundle holds the Pair written by one of the factories.
        from = requireArguments().getSerializable(FROM) as Pair<String, String>
        isFromExternal = requireArguments().getBoolean(FROM_EXTERNAL)
        hasRealTime = requireArguments().getBoolean(HAS_REAL_TIME)
        journeyId = requireArguments().getString(JOURNEY_ID)!!
        journeyType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(JOURNEY_TAB, JourneyType::class.java)!!
        } else {
            requireArguments().getSerializable(JOURNEY_TAB) as JourneyType
        }
        // Both factories default this to -1 when no ridesharing offer applies.
        ridesharingOfferIndex = requireArguments().getInt(RIDESHARING_OFFER_INDEX)

        // Listens on the parent fragment manager for results keyed by TAG, delivered while this
        // fragment is at least started. Each result replaces onAvoidDisruptionsClick with the
        // function stored in the bundle.
        parentFragmentManager.setFragmentResultListener(
            TAG,
            this
        ) { _, bundle ->
            onAvoidDisruptionsClick =
                bundle.getSerializable(ON_AVOID_DISRUPTIONS_CLICK) as () -> Unit
        }

        travelId = requireArguments().getString(TRAVEL_ID)!!
        to = requireArguments().getSerializable(TO) as Pair<String, String>

        // The !! throws if the system has no LocationManager service.
        locationManager = ContextCompat.getSystemService(
            requireContext(),
            LocationManager::class.java
        )!!

        val floatingActionButtonRoadmapBack = binding.floatingActionButtonRoadmapBack
        floatingActionButtonRoadmapBack.tint(colors.primary.value)
        floatingActionButtonRoadmapBack.setOnClickListener {
            tracker?.onJourney(
                JourneyScreen.ROADMAP, EventType.TAP,
                JourneyScreen.RoadmapObject.BACK, ScreenObjectType.BUTTON
            )
            onBackPressed()
        }

        val floatingActionButtonRoadmapFavorite = binding.floatingActionButtonRoadmapFavorite
        // The favorite button exists only in bookmark mode. toggleBookmark(false) only reads the
        // saved state to pick the icon, while a tap calls it with true to flip that state.
        if (config.features.bookmarkMode) {
            floatingActionButtonRoadmapFavorite.tint(colors.primary.value)
            toggleBookmark(false)
            floatingActionButtonRoadmapFavorite.setOnClickListener {
                tracker?.onJourney(
                    JourneyScreen.ROADMAP, EventType.TAP,
                    JourneyScreen.RoadmapObject.BOOKMARK, ScreenObjectType.BUTTON
                )
                toggleBookmark(true)
            }
            floatingActionButtonRoadmapFavorite.forceVisible()
        }
        else {
            floatingActionButtonRoadmapFavorite.forceGone()
        }

        val floatingActionButtonRoadmapRecenter = binding.floatingActionButtonRoadmapRecenter
        floatingActionButtonRoadmapRecenter.tint(colors.primary.value)
        floatingActionButtonRoadmapRecenter.margin(
            bottom = if (config.features.bookmarkMode) 56.dp else 8.dp
        )
        floatingActionButtonRoadmapRecenter.setOnClickListener {
            tracker?.onJourney(
                JourneyScreen.ROADMAP, EventType.TAP,
                JourneyScreen.RoadmapObject.CENTER, ScreenObjectType.BUTTON
            )
            // Animated fit to the whole route. It does nothing until both the map and a roadmap
            // with coordinates exist.
            googleMap?.let { fitRouteBounds(it, true) }
        }

        val floatingActionButtonRoadmapGo = binding.floatingActionButtonRoadmapGo
        // updateRoadmap later hides this button again when the roadmap has a transfer section.
        if (config.features.stepByStepGuidance) {
            floatingActionButtonRoadmapGo.backgroundTint(colors.primary.value)
            floatingActionButtonRoadmapGo.iconTint(colors.primary.contrast)
            floatingActionButtonRoadmapGo.setTextColor(colors.primary.contrast)
            floatingActionButtonRoadmapGo.setOnClickListener {
                tracker?.onJourney(
                    JourneyScreen.ROADMAP, EventType.TAP,
                    JourneyScreen.RoadmapObject.GO, ScreenObjectType.BUTTON
                )
                navigateToGuidance()
            }
            floatingActionButtonRoadmapGo.forceVisible()
        }
        else {
            floatingActionButtonRoadmapGo.forceGone()
        }

        // The MapView needs onCreate with the saved state before getMapAsync. onMapReady is called
        // back later, on the main thread.
        binding.mapViewRoadmap.apply {
            onCreate(savedInstanceState)
            getMapAsync(this@RoadmapFragment)
        }

        // The card that sizes the sheet: the bike card for any non-default bike type, otherwise
        // the regular card.
        val cardView = if (bikeJourneyType == BikeJourneyType.DEFAULT) {
            binding.cardViewRoadmapJourney
        } else {
            binding.cardViewRoadmapBikeJourney
        }

        bottomSheetBehavior = AnchorSheetBehavior.from(binding.linearLayoutRoadmapBottomSheet)
        // Posted so the card and root are measured before their heights are read. Peek height is
        // the card plus 64 + 16 + 16 dp. The half-expanded ratio is the card plus status bar plus
        // 56 + 16 + 16 dp, divided by the root height. For example, a 300 px card, a 72 px status
        // bar, 264 px of dp extras and a 2400 px root give 636 / 2400 = 0.265.
        binding.root.post {
            bottomSheetBehavior.peekHeight = cardView.measuredHeight +
                    64.dp.toPx + 16.dp.toPx + 16.dp.toPx
            bottomSheetBehavior.halfExpandedRatio =
                (cardView.measuredHeight.toFloat() + realStatusBarHeight + 56.dp.toPx + 16.dp.toPx + 16.dp.toPx) / binding.root.height.toFloat()
        }
        // Every state change is tracked as a drag. The slide callback picks one of three cases
        // from the sheet's top: exactly at topOffset (fully open), within one card height below
        // it, or lower.
        bottomSheetBehavior.setAnchorSheetCallback(
            stateChanged = { _, _ ->
                tracker?.onJourney(
                    JourneyScreen.ROADMAP, EventType.DRAG,
                    JourneyScreen.RoadmapObject.BOTTOM_SHEET, ScreenObjectType.BOTTOM_SHEET
                )
            },
            slide = { bottomSheet: View, slideOffset: Float ->
                if (bottomSheet.top == topOffset) {
                    // At the top, the card keeps 16dp corners, the header turns solid primary,
                    // recenter hides, and the Go button takes inverted colours with an 8dp start
                    // margin.
                    cardView.cornerSize(16.dp, 16.dp)
                    binding.frameLayoutRoadmapHeader.setBackgroundColor(colors.primary.value)

                    if (config.features.bookmarkMode &&
                        config.features.stepByStepGuidance &&
                        binding.floatingActionButtonRoadmapGo.visibility == View.VISIBLE
                    ) {
                        binding.floatingActionButtonRoadmapFavorite.margin(top = 102.dp)
                    }

                    binding.floatingActionButtonRoadmapRecenter.forceGone()
                    binding.floatingActionButtonRoadmapGo.margin(start = 8.dp)
                    binding.floatingActionButtonRoadmapGo.backgroundTint(colors.primary.contrast)
                    binding.floatingActionButtonRoadmapGo.iconTint(colors.primary.value)
                    binding.floatingActionButtonRoadmapGo.setTextColor(colors.primary.value)
                } else if (bottomSheet.top - topOffset <= cardView.height) {
                    // Blending happens only when the list plus card are taller than the room below
                    // topOffset and above the buy bar. Otherwise this band changes nothing.
                    if (binding.recyclerViewRoadmapBottomSheet.height + cardView.height >
                        binding.root.height - topOffset - binding.frameLayoutRoadmapBuy.height
                    ) {
                        // The ratio is 0 at topOffset and 1 one card height below it. At 0.5, the
                        // header is halfway between primary and transparent, the favorite top
                        // margin is 51dp and the Go start margin is 12dp. At 0 and 1 the Go margin
                        // equals the 8dp and 16dp of the neighbouring cases.
                        val anchoredRatio =
                            (bottomSheet.top - topOffset).toFloat() / cardView.height.toFloat()
                        binding.frameLayoutRoadmapHeader.setBackgroundColor(
                            blendColor(anchoredRatio, colors.primary.value, Color.TRANSPARENT)
                        )

                        if (config.features.bookmarkMode &&
                            config.features.stepByStepGuidance &&
                            binding.floatingActionButtonRoadmapGo.visibility == View.VISIBLE
                        ) {
                            binding.floatingActionButtonRoadmapFavorite.margin(
                                top = (102f - anchoredRatio * 102f).dp
                            )
                        }

                        binding.floatingActionButtonRoadmapRecenter.alpha = anchoredRatio
                        binding.floatingActionButtonRoadmapRecenter.forceVisible()

                        val backgroundTint = blendColor(
                            anchoredRatio,
                            colors.primary.contrast,
                            colors.primary.value
                        )
                        val iconTint = blendColor(
                            anchoredRatio,
                            colors.primary.value,
                            colors.primary.contrast
                        )
                        val textColor = blendColor(
                            anchoredRatio,
                            colors.primary.value,
                            colors.primary.contrast
                        )

                        binding.floatingActionButtonRoadmapGo.margin(
                            start = (anchoredRatio * 8f + 8f).dp
                        )
                        binding.floatingActionButtonRoadmapGo.backgroundTint(backgroundTint)
                        binding.floatingActionButtonRoadmapGo.iconTint(iconTint)
                        binding.floatingActionButtonRoadmapGo.setTextColor(textColor)
                    }
                } else {
                    // Below the band, the visible sheet height sets the card corners: 16dp once
                    // the sheet exceeds the card by more than 16dp, otherwise scaled linearly. If
                    // 16.dp.toPx is 48, a sheet 24 px taller than the card gives 24 / 48 × 16 =
                    // 8dp.
                    val bottomSheetHeight = binding.root.height -
                            binding.frameLayoutRoadmapBuy.height -
                            bottomSheet.top
                    val cornerRadius = if (bottomSheetHeight > cardView.height + 16.dp.toPx) {
                        16f
                    } else {
                        (bottomSheetHeight - cardView.height).toFloat() / 16.dp.toPx.toFloat() * 16f
                    }
                    cardView.cornerSize(cornerRadius.dp, cornerRadius.dp)
                    binding.frameLayoutRoadmapHeader.setBackgroundColor(Color.TRANSPARENT)

                    if (config.features.bookmarkMode &&
                        config.features.stepByStepGuidance &&
                        binding.floatingActionButtonRoadmapGo.visibility == View.VISIBLE
                    ) {
                        binding.floatingActionButtonRoadmapFavorite.margin(top = Dp.Hairline)
                    }

                    binding.floatingActionButtonRoadmapRecenter.alpha = 1f
                    binding.floatingActionButtonRoadmapRecenter.forceVisible()
                    binding.floatingActionButtonRoadmapGo.margin(start = 16.dp)
                    binding.floatingActionButtonRoadmapGo.backgroundTint(colors.primary.value)
                    binding.floatingActionButtonRoadmapGo.iconTint(colors.primary.contrast)
                    binding.floatingActionButtonRoadmapGo.setTextColor(colors.primary.contrast)
                }

                if (slideOffset <= 0.35f) {
                    // Runs only for slide offsets up to 0.35. Bottom padding grows from peekHeight
                    // by the offset's share of the remaining height, then the route is refit
                    // without animation. With peekHeight 400, sheet height 1400 and offset 0.2,
                    // padding is 400 + 1000 × 0.2 = 600.
                    googleMap?.let {
                        setMapPadding(
                            it,
                            bottomSheetBehavior.peekHeight +
                                    ((bottomSheet.height - bottomSheetBehavior.peekHeight) * slideOffset).toInt()
                        )
                        fitRouteBounds(it, false)
                    }
                }
            }
        )

        // On each global layout of a card that setupCardClick ran on, this sets peekHeight to the
        // card's measured height alone. That replaces the padded value from the posted block
        // whenever a later layout pass occurs.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                bottomSheetBehavior.peekHeight = cardView.measuredHeight
            }

        val cardViewRoadmapJourney = binding.cardViewRoadmapJourney
        // The regular card shows unless this is a bike journey with a non-default bike type. The
        // bike card below uses the opposite test, so exactly one of the two is visible.
        if (journeyType == JourneyType.BIKE && bikeJourneyType != BikeJourneyType.DEFAULT) {
            cardViewRoadmapJourney.forceGone()
        } else {
            cardViewRoadmapJourney.setupCardClick()
            cardViewRoadmapJourney.forceVisible()
        }

        val cardViewRoadmapBikeJourney = binding.cardViewRoadmapBikeJourney
        if (journeyType == JourneyType.BIKE && bikeJourneyType != BikeJourneyType.DEFAULT) {
            cardViewRoadmapBikeJourney.backgroundTint(colors.bikePrimary.value)
            cardViewRoadmapBikeJourney.setupCardClick()
            cardViewRoadmapBikeJourney.forceVisible()
        } else {
            cardViewRoadmapBikeJourney.forceGone()
        }

        val textViewRoadmapBikeJourneyPath = binding.textViewRoadmapBikeJourneyPath
        if (journeyType == JourneyType.BIKE && bikeJourneyType != BikeJourneyType.DEFAULT) {
            textViewRoadmapBikeJourneyPath.setTextColor(colors.bikePrimary.value)
        }

        // The adapter gets this fragment as its Callbacks and hasRealTime from the arguments.
        // updateRoadmap, the show methods and onAccessibilityStateChanged all cast adapter back to
        // RoadmapAdapter.
        binding.recyclerViewRoadmapBottomSheet.apply {
            adapter = RoadmapAdapter(
                this@RoadmapFragment,
                hasRealTime
            )
            setItemDecoration(RoadmapItemDecoration())
            colorizeEdgeEffect(colors.primary.value)
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Every onScrolled call is tracked, including those RecyclerView makes after
                // layout changes with zero deltas.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    tracker?.onJourney(
                        JourneyScreen.ROADMAP, EventType.SCROLL,
                        JourneyScreen.RoadmapObject.BOTTOM_SHEET, ScreenObjectType.LIST
                    )
                }
            })
        }

        // Removed again in onDestroyView. The adapter's accessibility flag changes only when the
        // state changes, not at registration.
        ContextCompat.getSystemService(requireContext(), AccessibilityManager::class.java)
            ?.addAccessibilityStateChangeListener(this)

        val frameLayoutRoadmapBuy = binding.frameLayoutRoadmapBuy
        frameLayoutRoadmapBuy.setBackgroundColor(colors.secondary.value)
        // The buy bar shows only when buyTickets is configured. Its height also enters the
        // maxHeight and slide calculations, which read 0 once it is gone and laid out.
        if (config.features.buyTickets != null) {
            frameLayoutRoadmapBuy.forceVisible()
        } else {
            frameLayoutRoadmapBuy.forceGone()
        }

        val materialButtonRoadmapBuy = binding.materialButtonRoadmapBuy
        if (config.features.buyTickets != null) {
            materialButtonRoadmapBuy.backgroundTint(colors.secondary.value)
            materialButtonRoadmapBuy.rippleColor(colors.secondary.contrast)
            materialButtonRoadmapBuy.strokeColor(colors.secondary.contrast)
            materialButtonRoadmapBuy.setTextColor(colors.secondary.contrast)
            materialButtonRoadmapBuy.setText(config.features.buyTickets!!.titleRes)
            materialButtonRoadmapBuy.setOnClickListener { onBuyClick(it) }
        }

        // These observers are tied to the view. The roadmap observer can fire before onMapReady,
        // in which case only the sheet content updates and onMapReady draws the map part later.
        observe(roadmapViewModel.realTimeAvailability, ::showAvailability)
        observe(roadmapViewModel.stopSchedule, ::showStopSchedule)
        observe(roadmapViewModel.roadmap, ::updateRoadmap)
        observe(roadmapViewModel.failure, ::logFailure)

        // A blank journeyId, as from the favorite factory, fetches the saved journey by travelId.
        // Otherwise the search result is fetched with its type, ridesharing offer index and
        // real-time flag.
        if (journeyId.isBlank()) {
            roadmapViewModel.fetchRoadmap(travelId)
        } else {
            roadmapViewModel.fetchRoadmap(journeyId, journeyType, ridesharingOfferIndex, hasRealTime)
        }

        // Reported once per view creation, after the fetch is requested.
        tracker?.onJourney(JourneyScreen.ROADMAP, EventType.SHOW, null, null)
    }

    /**
     * Tells the adapter whether accessibility is on; the cast throws if the adapter is not a
     * RoadmapAdapter.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        (binding.recyclerViewRoadmapBottomSheet.adapter as RoadmapAdapter).isAccessibilityEnabled =
            enabled
    }

    /**
     * Camera idle and camera move both resize the circles, so they follow circleRadius for the
     * current camera during a gesture and after it.
     */
    override fun onCameraIdle() {
        googleMap?.let { updateCircleRadius(it) }
    }

    override fun onCameraMove() {
        googleMap?.let { updateCircleRadius(it) }
    }

    /**
     * Renders a marker layout off screen into a bitmap. The layout is inflated against the MapView
     * for layout params only, without being attached. It is configured by marker type, measured
     * without constraints, laid out at its measured size and drawn into an ARGB_8888 bitmap. Types
     * not handled in the when keep the layout's default visibility.
     */
    private fun createMarkerIcon(markerType: RoadmapMarkerType): BitmapDescriptor {
        val itemBinding = NavitiaJourneyMarkerPlaceBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.mapViewRoadmap,
            false
        )
        val root = itemBinding.root
        val textViewMarkerPlaceTitle = itemBinding.textViewMarkerPlaceTitle
        val imageViewMarkerPlacePin = itemBinding.imageViewMarkerPlacePin
        val imageViewMarkerPlaceRidesharingPin = itemBinding.imageViewMarkerPlaceRidesharingPin
        val setupDeparturePin = { view: TextView ->
            view.setText(JourneyResourceIds.string.departure)
            view.forceVisible()
            view.backgroundTint(colors.primary.value)
        }
        val setupArrivalPin = { view: TextView ->
            view.setText(JourneyResourceIds.string.arrival)
            view.forceVisible()
            view.backgroundTint(colors.primary.value)
        }

        when (markerType) {
            RoadmapMarkerType.ORIGIN -> {
                setupDeparturePin(textViewMarkerPlaceTitle)
                imageViewMarkerPlacePin.tint(colors.originIcon.value)
                imageViewMarkerPlacePin.forceVisible()
            }
            RoadmapMarkerType.ORIGIN_RIDESHARING -> {
                setupDeparturePin(textViewMarkerPlaceTitle)
                imageViewMarkerPlacePin.forceGone()
                imageViewMarkerPlaceRidesharingPin.forceVisible()
            }
            RoadmapMarkerType.DESTINATION -> {
                setupArrivalPin(textViewMarkerPlaceTitle)
                imageViewMarkerPlacePin.tint(colors.destinationIcon.value)
                imageViewMarkerPlacePin.forceVisible()
            }
            RoadmapMarkerType.DESTINATION_RIDESHARING -> {
                setupArrivalPin(textViewMarkerPlaceTitle)
                imageViewMarkerPlacePin.forceGone()
                imageViewMarkerPlaceRidesharingPin.forceVisible()
            }
            // A pickup or drop-off point away from the trip's ends gets only the ridesharing pin
            // and no label.
            RoadmapMarkerType.RIDESHARING -> {
                textViewMarkerPlaceTitle.forceGone()
                imageViewMarkerPlacePin.forceGone()
                imageViewMarkerPlaceRidesharingPin.forceVisible()
            }
            else -> {}
        }

        root.layoutParams = LinearLayout.LayoutParams(
            WRAP_CONTENT, WRAP_CONTENT
        )

        // UNSPECIFIED lets the view take its natural size. Without measure and layout the size
        // would stay 0, and createBitmap rejects a zero width or height.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        root.layout(0, 0, root.measuredWidth, root.measuredHeight)

        val bitmap =
            Bitmap.createBitmap(root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Replaces content in this fragment's parent container with guidance for the same journey ids
     * and flags, then reports ROADMAP_TO_GUIDANCE.
     */
    private fun navigateToGuidance() {
        parentFragmentManager.navigateTo(
            viewId = view.parentId(),
            fragment = GuidanceFragment.newInstance(
                journeyType,
                journeyId,
                travelId,
                hasRealTime,
                ridesharingOfferIndex
            )
        )

        onNavigate(JourneyNavigation.ROADMAP_TO_GUIDANCE)
    }

    // Interpolates each ARGB channel from startValue to endValue
    private fun blendColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // shr keeps the sign, so the 0xff mask is what limits alpha to 0..255 for colours with the
        // top bit set.
        val startA = startValue shr 24 and 0xff
        val startR = startValue shr 16 and 0xff
        val startG = startValue shr 8 and 0xff
        val startB = startValue and 0xff

        val endA = endValue shr 24 and 0xff
        val endR = endValue shr 16 and 0xff
        val endG = endValue shr 8 and 0xff
        val endB = endValue and 0xff

        return ((startA + ((endA - startA) * fraction).toInt()) shl 24) or
                ((startR + ((endR - startR) * fraction).toInt()) shl 16) or
                ((startG + ((endG - startG) * fraction).toInt()) shl 8) or
                (startB + (fraction * (endB - startB)).toInt())
    }

    /**
     * The view model reports whether travelId is saved, and the icon is first set to that state.
     * When isBookmarked is true, the state is then flipped. A saved journey is deleted and shows
     * the empty star. An unsaved one is saved with from, to and whether it is a non-default bike
     * journey, and shows the full star.
     */
    private fun toggleBookmark(isBookmarked: Boolean) {
        roadmapViewModel.fetchIsJourneyBookmarked(travelId) {
            setBookmarkIcon(binding.floatingActionButtonRoadmapFavorite, it)

            if (isBookmarked) {
                if (it) {
                    setBookmarkIcon(binding.floatingActionButtonRoadmapFavorite, false)
                    roadmapViewModel.deleteJourneyBookmark(travelId)
                } else {
                    setBookmarkIcon(binding.floatingActionButtonRoadmapFavorite, true)
                    roadmapViewModel.saveJourneyBookmark(
                        travelId,
                        from, to,
                        journeyType == JourneyType.BIKE && bikeJourneyType != BikeJourneyType.DEFAULT
                    )
                }
            }
        }
    }

    private fun setBookmarkIcon(button: FloatingActionButton, isBookmarked: Boolean) {
        button.setImageDrawable(
            button.context.getDrawableCompat(
                if (isBookmarked) {
                    JourneyResourceIds.drawable.navitia_ic_star
                } else {
                    JourneyResourceIds.drawable.navitia_ic_star_empty
                }
            )
        )
    }

    private fun fitRouteBounds(googleMap: GoogleMap, animate: Boolean) {
        // Returns until a roadmap with path coordinates is loaded. LatLngBounds.Builder.build
        // throws IllegalStateException when no point was included.
        val pathCoords =
            roadmapViewModel.roadmap.value?.path?.coords?.flatten() ?: return
        val bounds = LatLngBounds.Builder().apply {
            pathCoords.forEach { include(it) }
        }.build()
        // Leaves 48dp of padding around the bounds, on top of any map padding set by
        // setMapPadding.
        val padding = 48.dp.toPx
        val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)

        if (animate) {
            googleMap.animateCamera(update)
        } else {
            googleMap.moveCamera(update)
        }
    }

    /**
     * Registers globalLayoutListener on the card and makes a tap toggle the sheet. Expanded goes
     * to collapsed, and collapsed or half expanded goes to expanded. Any other state, such as
     * dragging or settling, is ignored.
     */
    private fun MaterialCardView.setupCardClick() {
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        setOnClickListener {
            // States: 3 = expanded, 4 = collapsed, 6 = half expanded
            when (bottomSheetBehavior.state) {
                3 -> bottomSheetBehavior.state = 4
                4, 6 -> bottomSheetBehavior.state = 3
            }
        }
    }

    private fun onBuyClick(view: View) {
        Router.getInstance().buyJourney()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // onStart and the permission callback both call this, and the guard keeps one listener
        // registered at a time. onStop and onDestroyView clear it so the next onStart registers
        // again.
        if (locationListener != null) {
            return
        }

        // Turns the my-location layer on at once. The listener later turns it off when the GPS
        // provider is disabled, and back on when the provider is enabled or a fix arrives.
        googleMap?.isMyLocationEnabled = true
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                googleMap?.isMyLocationEnabled = true
            }

            override fun onProviderDisabled(provider: String) {
                googleMap?.isMyLocationEnabled = false
            }

            override fun onProviderEnabled(provider: String) {
                googleMap?.isMyLocationEnabled = true
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }
        }

        // Uses GPS only, with updates at least 1000 ms and 5 m apart. The null Looper means
        // callbacks run on the calling thread's Looper, which is the main thread for both callers.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            1000L,
            5f,
            locationListener!!,
            null
        )
    }

    /**
     * Sets only the bottom padding and resets left, top and right to 0 on each call.
     */
    private fun setMapPadding(googleMap: GoogleMap, height: Int) {
        googleMap.setPadding(0, 0, 0, height)
    }

    private fun updateCircleRadius(googleMap: GoogleMap) {
        for (circle in circles) {
            circle.radius = googleMap.circleRadius()
        }
    }

    /**
     * Each call renders a new bitmap through createMarkerIcon.
     */
    private fun addMarker(googleMap: GoogleMap, markerType: RoadmapMarkerType, coords: LatLng) {
        val markerOptions =
            MarkerOptions().position(coords).icon(createMarkerIcon(markerType))

        googleMap.addMarker(markerOptions)
    }

    /**
     * When a trip end and its ridesharing point are equal, one combined marker is drawn: ORIGIN
     * becomes ORIGIN_RIDESHARING and any other type becomes DESTINATION_RIDESHARING. Otherwise the
     * plain end marker and a separate ridesharing marker are both drawn.
     */
    private fun addRidesharingMarkers(
        googleMap: GoogleMap, markerType: RoadmapMarkerType,
        coords: LatLng, ridesharingCoords: LatLng
    ) {
        if (coords == ridesharingCoords) {
            val ridesharingMarkerType = when (markerType) {
                RoadmapMarkerType.ORIGIN -> RoadmapMarkerType.ORIGIN_RIDESHARING
                else -> RoadmapMarkerType.DESTINATION_RIDESHARING
            }

            addMarker(googleMap, ridesharingMarkerType, coords)
        } else {
            addMarker(googleMap, markerType, coords)
            addMarker(googleMap, RoadmapMarkerType.RIDESHARING, ridesharingCoords)
        }
    }

    /**
     * Called by the roadmap observer and by onMapReady. It first sets the Go button. Then, only if
     * the map is ready, it draws legs, end circles and markers, half-expands the sheet and fits
     * the route. Finally it fills whichever card is shown and passes the items to the adapter.
     */
    internal fun updateRoadmap(roadmap: RoadmapModel) {
        if (config.features.stepByStepGuidance) {
            // Go shows only when there is no transfer section, checked on the view model's current
            // roadmap rather than the argument.
            if (!roadmapViewModel.roadmap.value?.sections.containsWhere {
                    it.type ==
                            SectionType.TRANSFER
                }) {
                binding.floatingActionButtonRoadmapGo.forceVisible()
            } else {
                binding.floatingActionButtonRoadmapGo.forceGone()
            }
        } else {
            binding.floatingActionButtonRoadmapGo.forceGone()
        }

        googleMap?.let { googleMap ->
            for (polyline in roadmap.path.polylines) {
                val isCar = polyline.mode == SectionMode.CAR
                val isCrowFly = polyline.type == SectionType.CROW_FLY
                val isPublicTransport =
                    polyline.type == SectionType.PUBLIC_TRANSPORT ||
                            polyline.type == SectionType.ON_DEMAND_TRANSPORT
                val isWalking =
                    polyline.type == SectionType.STREET_NETWORK && polyline.mode == SectionMode.WALKING
                // Lines sit at z-index 1 and circles at 2, so the end circles draw over the lines.
                val polylineOptions = PolylineOptions().zIndex(1f)

                // Walking and crow-fly legs are dotted with 8 px gaps; all other legs are solid.
                if (isWalking || isCrowFly) {
                    polylineOptions.pattern(
                        listOf(
                            Dot(),
                            Gap(8f)
                        )
                    )
                }

                polylineOptions.startCap(RoundCap())
                    .endCap(RoundCap())
                    .width(polyline.width.toPx.toFloat())
                    .color(polyline.color)
                    .addAll(polyline.coords)

                googleMap.addPolyline(polylineOptions)

                // Transit, on-demand and car legs get a white circle stroked in the leg's
                // circleColor at each end. Their coords must not be empty, since first and last
                // throw on an empty list.
                if (isPublicTransport || isCar) {
                    val circleOptions = CircleOptions()
                    circleOptions.strokeColor(polyline.circleColor)
                    circleOptions.strokeWidth(8f)
                    circleOptions.fillColor(Color.WHITE)
                    circleOptions.radius(googleMap.circleRadius())
                    circleOptions.zIndex(2f)

                    // The same options object is reused: center changes before each addCircle,
                    // which reads the options at the time of the call.
                    val firstCircle = circleOptions
                        .center(polyline.coords.first())
                    circles.add(googleMap.addCircle(firstCircle))
                    val secondCircle = circleOptions.center(polyline.coords.last())
                    circles.add(googleMap.addCircle(secondCircle))
                }
            }

            // The route's ends come from the flattened path; an empty path throws
            // NoSuchElementException.
            val firstCoordinate = roadmap.path.coords.flatten().first()
            val lastCoordinate = roadmap.path.coords.flatten().last()

            // Ridesharing roadmaps must carry both ridesharing coordinates, because the !! throws
            // otherwise.
            if (journeyType == JourneyType.RIDESHARING) {
                addRidesharingMarkers(
                    googleMap, RoadmapMarkerType.ORIGIN, firstCoordinate,
                    roadmap.originRidesharingCoords!!
                )
                addRidesharingMarkers(
                    googleMap, RoadmapMarkerType.DESTINATION, lastCoordinate,
                    roadmap.destinationRidesharingCoords!!
                )
            } else {
                addMarker(googleMap, RoadmapMarkerType.ORIGIN, firstCoordinate)
                addMarker(googleMap, RoadmapMarkerType.DESTINATION, lastCoordinate)
            }

            // Half expanded
            bottomSheetBehavior.state = 6

            updateCircleRadius(googleMap)
            fitRouteBounds(googleMap, false)
        }

        // Bike journeys with a non-default type fill the bike card; every other journey fills the
        // short-journey include.
        if (journeyType == JourneyType.BIKE && bikeJourneyType != BikeJourneyType.DEFAULT) {
            binding.cardViewRoadmapBikeJourney.let {
                it.contentDescription = it.context.journeyContentDescription(
                    it.context.duration(roadmap.travelDuration), roadmap.sections, false
                )
            }
            binding.textViewRoadmapBikeJourneyTitle.let {
                // Title and icon follow roadmap.bikeJourneyType, not the argument value. Any other
                // type leaves the title as it was.
                when (roadmap.bikeJourneyType) {
                    BikeJourneyType.FAST -> {
                        it.text = it.context.getString(JourneyResourceIds.string.fast)
                        it.setDrawableStart(
                            it.context.getDrawableCompat(
                                JourneyResourceIds.drawable.navitia_journey_ic_rocket
                            )!!
                        )
                    }
                    BikeJourneyType.CONVENIENT -> {
                        it.text = it.context.getString(JourneyResourceIds.string.convenient)
                        it.setDrawableStart(
                            it.context.getDrawableCompat(
                                JourneyResourceIds.drawable.navitia_journey_ic_comfort
                            )!!
                        )
                    }
                    BikeJourneyType.BALANCED -> {
                        it.text = it.context.getString(JourneyResourceIds.string.balanced)
                        it.setDrawableStart(
                            it.context.getDrawableCompat(
                                JourneyResourceIds.drawable.navitia_journey_ic_balance
                            )!!
                        )
                    }
                    else -> {}
                }
            }
            binding.textViewRoadmapBikeJourneyInstruction.let {
                it.text = it.context.getString(JourneyResourceIds.string.ride_distance, roadmap.distance)
            }
            binding.textViewRoadmapBikeJourneyPath.let {
                it.text = it.context.getString(JourneyResourceIds.string.cycle_paths, roadmap.cyclePathPercent)
            }
            // Rebuilt from scratch on each call. Each cycle path gets one view with width 0 and
            // weight distanceRatio, so segments share the width in proportion; for example, ratios
            // 0.75 and 0.25 give three quarters and one quarter. Cycle lanes use bikePrimary, and
            // other types use bikeNonCyclable.
            binding.linearLayoutRoadmapBikeJourneyPathFrieze.let {
                it.removeAllViews()
                roadmap.cyclePaths.forEach { (cyclePathType, distanceRatio) ->
                    it.addView(
                        View(it.context).apply {
                            setBackgroundColor(
                                when (cyclePathType) {
                                    CyclePathType.CYCLE_LANE -> colors.bikePrimary.value
                                    else -> colors.bikeNonCyclable.value
                                }
                            )
                            layoutParams = LinearLayout.LayoutParams(
                                0, MATCH_PARENT, distanceRatio
                            )
                        }
                    )
                }
            }
            binding.textViewRoadmapBikeJourneyPathDescription.let {
                it.text = when (roadmap.bikeJourneyType) {
                    BikeJourneyType.FAST -> it.context.getString(JourneyResourceIds.string.fastest_route_cycling)
                    BikeJourneyType.CONVENIENT -> it.context.getString(
                        JourneyResourceIds.string.few_detours_more_comfortable
                    )
                    BikeJourneyType.BALANCED -> it.context.getString(
                        JourneyResourceIds.string.speed_comfort_route
                    )
                    else -> null
                }
            }
            binding.textViewRoadmapBikeJourneyCarbon.let {
                // A carbon value of -1 or less counts as missing and hides the text.
                if (config.features.showCarbon && roadmap.carbon > -1) {
                    it.text = it.context.carbon(roadmap.carbon)
                    it.forceVisible()
                } else {
                    it.forceGone()
                }
            }
            binding.textViewRoadmapBikeJourneyCalorie.let {
                if (config.features.showCalories && roadmap.calorie != null) {
                    it.text = it.context.getString(JourneyResourceIds.string.calorie_unit, roadmap.calorie)
                    it.forceVisible()
                } else {
                    it.forceGone()
                }
            }
            binding.textViewRoadmapBikeJourneyTravelDuration.let {
                it.setTextColor(colors.primary.value)
                it.text = it.context.travelDuration(
                    roadmap.travelDuration,
                    journeyType == JourneyType.RIDESHARING
                )
            }
            binding.textViewRoadmapBikeJourneyTravelStart.let {
                it.text = roadmap.startTime.format(DateTimePattern.time(it.context.resources))
            }
            binding.textViewRoadmapBikeJourneyTravelEnd.let {
                it.text = roadmap.endTime.format(DateTimePattern.time(it.context.resources))
            }
        } else {
            binding.cardViewRoadmapJourney.let {
                it.contentDescription = it.context.journeyContentDescription(
                    it.context.duration(roadmap.travelDuration), roadmap.sections, journeyType == JourneyType.RIDESHARING
                )
            }
            binding.includeRoadmapShortJourney.let { includeShortJourney ->
                includeShortJourney.flexboxLayoutViewShortJourneyFrieze.let {
                    it.removeAllViews()
                    it.buildSectionFrieze(roadmap.sections)
                }
                includeShortJourney.textViewViewShortJourneyPrice.let {
                    if (config.features.showPrice && roadmap.price != null) {
                        // Centime prices are divided by 100 and get a € sign, while other
                        // currencies show the number alone. Both use two decimals in the default
                        // locale.
                        val (price, currency) = if (roadmap.price!!.currency == "centime") {
                            Pair("%.2f".format(roadmap.price!!.value / 100), "€")
                        } else {
                            Pair("%.2f".format(roadmap.price!!.value), "")
                        }
                        // French resources put the symbol after the number (2.50€); others put it
                        // before (€2.50).
                        val text = if (it.resources.isFrench) {
                            "$price$currency"
                        } else {
                            "$currency$price"
                        }

                        it.text = text
                        it.forceVisible()
                    } else {
                        it.forceGone()
                    }
                }
                includeShortJourney.textViewViewShortJourneyCarbon.let {
                    if (config.features.showCarbon && roadmap.carbon > -1) {
                        it.text = it.context.carbon(roadmap.carbon)
                        it.forceVisible()
                    } else {
                        it.forceGone()
                    }
                }
                includeShortJourney.textViewViewShortJourneyCalorie.let {
                    if (config.features.showCalories && roadmap.calorie != null) {
                        it.text = it.context.getString(JourneyResourceIds.string.calorie_unit, roadmap.calorie)
                        it.forceVisible()
                    } else {
                        it.forceGone()
                    }
                }
                includeShortJourney.textViewViewShortJourneyTravelDuration.let {
                    it.setTextColor(colors.primary.value)
                    it.text = it.context.travelDuration(
                        roadmap.travelDuration,
                        journeyType == JourneyType.RIDESHARING
                    )
                }
                includeShortJourney.textViewViewShortJourneyTravelStart.let {
                    it.text = roadmap.startTime.format(DateTimePattern.time(it.context.resources))
                }
                includeShortJourney.textViewViewShortJourneyTravelEnd.let {
                    it.text = roadmap.endTime.format(DateTimePattern.time(it.context.resources))
                }
            }
        }

        (binding.recyclerViewRoadmapBottomSheet.adapter as RoadmapAdapter).update(roadmap.items)
    }

    /**
     * Forwards the pair's Int and the stop schedule to the adapter's updateOccupancy.
     */
    internal fun showStopSchedule(stopSchedule: Pair<Int, StopScheduleModel>) {
        (binding.recyclerViewRoadmapBottomSheet.adapter as RoadmapAdapter).updateOccupancy(
            stopSchedule.first, stopSchedule.second
        )
    }

    /**
     * Forwards the pair's Int and the availability to the adapter's updateAvailability.
     */
    internal fun showAvailability(availability: Pair<Int, AvailabilityModel>) {
        (binding.recyclerViewRoadmapBottomSheet.adapter as RoadmapAdapter).updateAvailability(
            availability.first, availability.second
        )
    }

    /**
     * Only a FetchRoadmapFailure is logged, with its reason cast to String; any other failure is
     * ignored.
     */
    internal fun logFailure(failure: Failure) {
        when (failure) {
            is FetchRoadmapFailure -> Log.w("Journey", failure.reason as String)
        }
    }
}
