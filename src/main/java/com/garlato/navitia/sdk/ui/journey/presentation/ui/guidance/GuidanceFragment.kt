/*
 * Runs turn-by-turn guidance for one journey: a map shows the route's polylines, end circles and
 * markers, a pager shows one card per roadmap section, and a header counts down the remaining time
 * and shows the estimated arrival. Arguments pick the roadmap to fetch. The roadmap observer draws
 * the map, fills the pager, asks for next departures and car park availability, and starts two
 * one-second timers. Departure results then refine the remaining-time estimate, the card
 * countdowns and the stop markers. The durations, nextDepartures, selectedIndex and
 * remainingDuration fields tie handlers and timers together, and the pager adapter exists only
 * once onMapReady has run.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import androidx.viewpager2.widget.ViewPager2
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
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garlato.navitia.sdk.engine.design.component.CustomDialog
import com.garlato.navitia.sdk.engine.design.extension.animateCamera
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.clearControls
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.disableAnimOnRefresh
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.iconTint
import com.garlato.navitia.sdk.engine.design.extension.moveTo
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocationPermission
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationEnabled
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.toLatLng
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigation
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen.GuidanceObject
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.circleRadius
import com.garlato.navitia.sdk.ui.journey.core.util.travelDuration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentGuidanceBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyMarkerNextDeparturesBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyMarkerPlaceBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapMarkerType
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter.GuidancePagerAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter.GuidancePagerViewHolder
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.timer
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Seconds

/**
 * Also listens to the map's camera callbacks: every move and idle rescales the section end
 * circles, and moves that start from a user gesture are reported to the tracker.
 */
class GuidanceFragment : JourneyBaseFragment(), OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {

    /**
     * Assigned in onCreateView and used by all later lifecycle methods and handlers, so none of
     * them may run before the view is inflated.
     */
    private lateinit var binding: NavitiaJourneyFragmentGuidanceBinding

    /**
     * Null until onMapReady and again after onDestroyView, which is why map work goes through a
     * safe call.
     */
    private var googleMap: GoogleMap? = null
    private lateinit var locationManager: LocationManager
    /**
     * Non-null only while GPS updates are registered; startLocationUpdates uses it as a guard
     * against registering twice.
     */
    private var locationListener: LocationListener? = null
    /**
     * Filled by the location listener, or once from the GPS provider's last fix when the user taps
     * the my-position button.
     */
    private var lastKnownLocation: Location? = null
    private var ridesharingOfferIndex: Int = -1
    private lateinit var journeyType: JourneyType
    /**
     * Holds only the next-departure markers, so an old one can be found by position and replaced.
     * The origin and destination markers are never added here.
     */
    private var markers: MutableList<Marker> = mutableListOf()
    /**
     * Holds the start and end circles of public-transport and car sections, so updateCircleRadius
     * can resize them whenever the camera moves.
     */
    private var circles: MutableList<Circle> = mutableListOf()
    /**
     * Toggled by the recenter button: true while the camera shows the whole path, false while it
     * shows only the current card's section.
     */
    private var isRoadmapZoomed = false
    /**
     * Keyed by roadmap item index. Filled by handleNextDepartures and read when computing
     * remaining time, card countdowns and connection departures.
     */
    private val nextDepartures: MutableMap<Int, DeparturesModel> = mutableMapOf()

    /* Timers */
    val durations: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Seconds left until arrival. The journey countdown only decrements it while it is above zero,
     * so the starting -1 leaves the header untouched until updateRemainingTime first runs.
     */
    var remainingDuration = -1
    /**
     * Stays -1 until a card whose viewType is not 0 is selected. handleNextDepartures checks for
     * this before calling methods that index the roadmap with it.
     */
    private var selectedIndex: Int = -1
    /**
     * The two per-second countdowns started in handleRoadmap; onDestroyView cancels them all.
     */
    private val timers = mutableListOf<Timer>()

    private var travelId: String = ""

    /**
     * Set by the injection in onAttach, before onViewCreated starts observing it.
     */
    @Inject
    lateinit var guidanceViewModel: GuidanceViewModel

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is created; the result is handled by onRequestLocationPermissionResult.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onRequestLocationPermissionResult(it)
    }

    /**
     * Keys for the argument bundle written by newInstance and read back in onViewCreated.
     */
    companion object {

        private const val argHasRealTime = "journey:arg:hasRealTime"
        private const val argJourneyId = "journey:arg:journeyId"
        private const val argJourneyType = "journey:arg:journeyTab"
        private const val argRidesharingOfferIndex = "journey:tag:RidesharingOfferIndex"
        private const val argTravelId = "journey:arg:travelId"

        /**
         * Every key is always written, which lets onViewCreated force-unwrap the journey and
         * travel ids. The journey type is read back with getSerializable.
         */
        @JvmStatic
        fun newInstance(
            journeyType: JourneyType,
            journeyId: String,
            travelId: String,
            hasRealTime: Boolean,
            ridesharingOfferIndex: Int
        ) = GuidanceFragment().apply {
            arguments = bundleOf(
                argHasRealTime to hasRealTime,
                argJourneyId to journeyId,
                argJourneyType to journeyType,
                argRidesharingOfferIndex to ridesharingOfferIndex,
                argTravelId to travelId
            )
        }
    }

    /**
     * Injection happens after super.onAttach, so guidanceViewModel is ready before any view
     * callback uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        JourneyUI.instance.journeyComponent.inject(this)
    }

    /**
     * The status bar colour and window are set up before the layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStatusBarColor(colors.primary.darken)
        configureWindow()
        binding = NavitiaJourneyFragmentGuidanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reads the arguments, wires the map, buttons and pager, subscribes to the view model, and
     * then starts the roadmap fetch.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hasRealTime = requireArguments().getBoolean(argHasRealTime)
        val journeyId = requireArguments().getString(argJourneyId)!!
        // On API 33 and later the typed getSerializable overload is used; older versions fall back
        // to the deprecated untyped call and a cast.
        journeyType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(argJourneyType, JourneyType::class.java) as JourneyType
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(argJourneyType) as JourneyType
        }
        ridesharingOfferIndex = requireArguments().getInt(argRidesharingOfferIndex)
        travelId = requireArguments().getString(argTravelId)!!

        // Force-unwrapped, so a device without a location service fails here.
        locationManager = ContextCompat.getSystemService(requireContext(), LocationManager::class.java)!!

        /* Map */

        binding.mapViewGuidance.apply {
            // MapView needs each lifecycle event forwarded by hand, starting with onCreate.
            // getMapAsync later calls onMapReady on this fragment.
            onCreate(savedInstanceState)
            getMapAsync(this@GuidanceFragment)
        }

        binding.imageViewGuidanceRealTime.realTimeAnimation()

        /* Remaining time */

        binding.textViewGuidanceRemainingTime.setTextColor(colors.primary.value)

        /* FAB */

        binding.floatingActionButtonGuidanceClose.apply {
            backgroundTint(context.getColorCompat(R.color.navitia_journey_guidance_close))
            iconTint(context.getColorCompat(android.R.color.white))
            setOnClickListener(::handleCloseClick)
        }

        binding.floatingActionButtonGuidanceRecenter.apply {
            iconTint(colors.primary.value)
            setOnClickListener(::handleZoomClick)
        }

        binding.floatingActionButtonGuidanceMyPosition.apply {
            iconTint(colors.primary.value)
            setOnClickListener { handleLocationClick(this, it) }
        }

        /* ViewPager */

        binding.viewPagerGuidance.apply {
            // ViewPager2's first child is its internal RecyclerView; the cast depends on that
            // layout.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.colorizeEdgeEffect(colors.primary.value)
            recyclerView.disableAnimOnRefresh()

            // On each page change, cards with viewType 0 hide the time card and centre the map at
            // zoom 15 on their arrival point. Every other card shows the time card, becomes
            // selectedIndex and recomputes the remaining time, resetting its own duration first.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tracker?.onJourney(
                        JourneyScreen.GUIDANCE,
                        EventType.SWIPE,
                        GuidanceObject.CARDS,
                        ScreenObjectType.BOTTOM_SHEET
                    )
                    val item = guidanceViewModel.roadmapValue().items[position]
                    if (item.viewType == 0) {
                        binding.cardViewGuidanceTime.forceGone()
                        googleMap?.moveTo(item.arrivalCoord!!, 15f, false)
                    } else {
                        binding.cardViewGuidanceTime.forceVisible()
                        selectedIndex = position
                        updateRemainingTime(true)
                        refreshPublicTransportCountdown()
                    }

                    // The map's bottom padding is set to the height of the first child of the
                    // page's CoordinatorLayout, so fitting the camera to the section leaves that
                    // part of the card clear.
                    googleMap?.let { map ->
                        val recyclerView = getChildAt(0) as RecyclerView
                        val holder = recyclerView.findViewHolderForAdapterPosition(position) as GuidancePagerViewHolder
                        map.applyPadding((holder.itemView as CoordinatorLayout)[0].height)
                        map.fitCameraToPolyline(item.polylineIndex, true)
                    }
                }
            })
        }

        // Each stream is routed to its handler; the roadmap handler is what triggers the departure
        // and availability fetches.
        observe(guidanceViewModel.failure, ::handleFailure)
        observe(guidanceViewModel.nextDepartures, ::handleNextDepartures)
        observe(guidanceViewModel.realTimeAvailability, ::handleRealTimeAvailability)
        observe(guidanceViewModel.realTimePRMAvailability, ::handleRealTimePRMAvailability)
        observe(guidanceViewModel.roadmap, ::handleRoadmap)

        // An empty journey id means the guidance is rebuilt from the travel id alone; otherwise
        // the journey type, ridesharing offer and real-time flag are passed too.
        if (journeyId.isNotEmpty()) {
            guidanceViewModel.fetchRoadmap(journeyId, journeyType, ridesharingOfferIndex, hasRealTime)
        } else {
            guidanceViewModel.fetchRoadmap(travelId)
        }

        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.SHOW, null, null)
    }

    /**
     * Styles the map from a bundled asset, caps zoom out at level 5, removes the built-in controls
     * and registers the camera listeners. It then creates the pager adapter, which needs the map,
     * and publishes googleMap last.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        val style = requireContext().assets
            ?.open("navitia_journey_map_style.json")
            ?.bufferedReader()
            ?.use { it.readText() }
        // The style is force-unwrapped, so a missing or unreadable asset fails here.
        map.setMapStyle(MapStyleOptions(style!!))
        map.setMinZoomPreference(5.0f)
        map.clearControls()
        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnCameraMoveStartedListener(this)
        binding.viewPagerGuidance.adapter = GuidancePagerAdapter(
            binding.viewPagerGuidance,
            map,
            { index -> map.fitCameraToPolyline(index, false) },
            { height -> map.applyPadding(height) }
        )
        // Published only after the adapter exists, so code that checks googleMap also finds the
        // adapter set.
        googleMap = map
    }

    /**
     * Location updates start only when the hasLocation check passes; otherwise they wait for the
     * permission flow.
     */
    override fun onStart() {
        binding.mapViewGuidance.onStart()
        super.onStart()
        if (requireContext().hasLocation) {
            startLocationUpdates()
        }
    }

    override fun onResume() {
        binding.mapViewGuidance.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapViewGuidance.onPause()
        super.onPause()
    }

    /**
     * Clearing the listener lets startLocationUpdates register again on the next onStart, because
     * its guard would otherwise return early.
     */
    override fun onStop() {
        locationListener?.let {
            locationManager.removeUpdates(it)
            locationListener = null
        }
        binding.mapViewGuidance.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map state is written into the bundle while the view exists.
        if (view != null) binding.mapViewGuidance.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        binding.mapViewGuidance.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Drops the map reference, then cancels the local countdowns and the view model's polling
     * timers so none of them touch the binding after the view is gone. Location updates are
     * removed before the MapView is destroyed.
     */
    override fun onDestroyView() {
        /* Map */

        googleMap = null
        /* Timers */

        timers.forEach { timer -> timer.cancel() }
        timers.clear()
        guidanceViewModel.cancelAvailabilityTimers()
        guidanceViewModel.cancelNextDeparturesTimer()
        /* Location */

        locationListener?.let {
            locationManager.removeUpdates(it)
            locationListener = null
        }
        binding.mapViewGuidance.onDestroy()
        super.onDestroyView()
    }

    /**
     * Circle radii are recomputed from the map's current state with circleRadius, both while the
     * camera moves and when it settles.
     */
    override fun onCameraIdle() {
        googleMap?.updateCircleRadius()
    }

    override fun onCameraMove() {
        googleMap?.updateCircleRadius()
    }

    /**
     * Only user gestures are tracked. Camera moves made by code, such as fitCameraToPolyline or
     * moveTo, report other reasons and are ignored.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            tracker?.onJourney(
                JourneyScreen.GUIDANCE,
                EventType.DRAG,
                GuidanceObject.MAP,
                ScreenObjectType.BOTTOM_SHEET
            )
        }
    }

    /**
     * Requests the move back to the roadmap before the default back handling.
     */
    override fun onBackPressed() {
        onBack(JourneyNavigation.GUIDANCE_BACK_TO_ROADMAP)
        super.onBackPressed()
    }

    /*
     *
     * Handlers
     *
     */

    private fun handleFailure(failure: Failure) {
    }

    /**
     * Seeds a countdown for each section from its duration and, by index, starts departure fetches
     * for public and on-demand transport and availability fetches for car-with-park sections. It
     * then fills the pager, draws every polyline with end circles where they apply, fits the
     * camera to the first section, adds the origin and destination markers and starts both timers.
     */
    private fun handleRoadmap(roadmapModel: RoadmapModel) {
        roadmapModel.items.forEachIndexed { i, item ->
            /* Durations */
            durations[i] = item.duration
            /* Departure boards */
            if (item.qualifier == SectionQualifier.PUBLIC_TRANSPORT ||
                item.qualifier == SectionQualifier.ON_DEMAND_TRANSPORT
            ) {
                guidanceViewModel.fetchNextDepartures(
                    i,
                    item.lineId,
                    item.stopAreaId,
                    item.routeId
                )
            }
            /* Parking availability */
            if (item.qualifier == SectionQualifier.CAR_WITH_PARK) {
                guidanceViewModel.fetchCarParkAvailability(i, item)
            }
        }

        /* ViewPager */

        (binding.viewPagerGuidance.adapter as GuidancePagerAdapter).update(roadmapModel.items)
        /* Map */

        googleMap?.let { map ->
            roadmapModel.path.polylines.forEach { polylineModel ->
                val isCar = polylineModel.mode == SectionMode.CAR
                // Crow-fly and walking street-network sections are drawn dotted. Public transport,
                // on-demand and car sections get a circle at each end.
                val isCrowFly = polylineModel.type == SectionType.CROW_FLY
                val isPT = polylineModel.type == SectionType.PUBLIC_TRANSPORT ||
                        polylineModel.type == SectionType.ON_DEMAND_TRANSPORT
                val isWalking = polylineModel.type == SectionType.STREET_NETWORK &&
                        polylineModel.mode == SectionMode.WALKING

                PolylineOptions()
                    .zIndex(1f)
                    .apply {
                        // A dot followed by an 8 px gap.
                        if (isWalking || isCrowFly) {
                            pattern(listOf(Dot(), Gap(8f)))
                        }
                    }
                    .startCap(RoundCap())
                    .endCap(RoundCap())
                    .width(polylineModel.width.toPx.toFloat())
                    .color(polylineModel.color)
                    .addAll(polylineModel.coords)
                    .let { map.addPolyline(it) }

                // One options object is re-centred before each addCircle call: first on the
                // polyline's first coordinate, then on its last. Both circles are kept for later
                // resizing.
                if (isPT || isCar) {
                    CircleOptions().apply {
                        strokeColor(polylineModel.circleColor)
                        strokeWidth(8f)
                        fillColor(Color.WHITE)
                        radius(map.circleRadius().toDouble())
                        zIndex(2f)
                    }.also { circleOptions ->
                        map.addCircle(circleOptions.center(polylineModel.coords.first())).let(circles::add)
                        map.addCircle(circleOptions.center(polylineModel.coords.last())).let(circles::add)
                    }
                }
            }
            // Sets all radii for the current zoom, because the options used the radius from before
            // the camera move.
            map.updateCircleRadius()
            // Starts on section 0 with the default animated camera move.
            map.fitCameraToPolyline(0)

            // Origin is the first point and destination the last point of all section coordinates
            // joined in order.
            roadmapModel.path.coords.flatten().run {
                map.addRoadmapMarker(RoadmapMarkerType.ORIGIN, first())
                map.addRoadmapMarker(RoadmapMarkerType.DESTINATION, last())
            }
        }

        /* Timers */
        timers.clear()
        // Every second, on the UI thread, the current page's duration goes down by one and stops
        // at 0; a page with no entry is skipped. Ticks that arrive with no activity do nothing.
        timer(name = "sectionCountdown", initialDelay = 0, period = 1000) {
            activity?.runOnUiThread {
                val index = binding.viewPagerGuidance.currentItem
                durations[index]?.let {
                    if (it > 0) durations[index] = it - 1
                }
            }
        }.let(timers::add)
        // Every second, while remainingDuration is above 0, it is decremented and both header
        // texts are rewritten. For example, 600 becomes 599 and the arrival shows the current time
        // plus 599 seconds.
        timer(name = "journeyCountdown", initialDelay = 0, period = 1000) {
            activity?.runOnUiThread {
                if (remainingDuration > 0) {
                    remainingDuration--
                    context?.let { context ->
                        binding.textViewGuidanceRemainingTime.text =
                            context.travelDuration(remainingDuration).toString()

                        binding.textViewGuidanceEstimatedArrivalTime.text = LocalDateTime.now()
                            .plusSeconds(remainingDuration)
                            .format(DateTimePattern.time(context.resources))
                    }
                }
            }
        }.let(timers::add)
    }

    /**
     * Goes through onBackPressed so the navigation to the roadmap happens as well.
     */
    private fun handleCloseClick(view: View) {
        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.TAP, GuidanceObject.CLOSE, ScreenObjectType.BUTTON)
        onBackPressed()
    }

    /**
     * When zoomed out, refits to the current card's polyline. Otherwise it fits the whole path,
     * using the default index of -1.
     */
    private fun handleZoomClick(view: View) {
        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.TAP, GuidanceObject.ZOOM, ScreenObjectType.BUTTON)
        if (isRoadmapZoomed) {
            googleMap?.fitCameraToPolyline(
                guidanceViewModel.roadmapValue().items[binding.viewPagerGuidance.currentItem].polylineIndex
            )
            isRoadmapZoomed = false
        } else {
            googleMap?.fitCameraToPolyline()
            isRoadmapZoomed = true
        }
    }

    /**
     * Order matters: a missing permission starts the system request first, disabled location
     * services open the settings dialog, and only then does the camera move, animated, to the
     * cached or last GPS location. Without any known location nothing moves.
     */
    private fun handleLocationClick(button: FloatingActionButton, view: View) {
        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.TAP, GuidanceObject.LOCATION, ScreenObjectType.BUTTON)
        val hasLocation = button.context.isLocationEnabled()
        if (!button.context.hasLocationPermission()) {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else if (!hasLocation) {
            showEnableLocationDialog()
        } else {
            googleMap?.let { map ->
                updateLastKnownLocation()
                lastKnownLocation?.let { location ->
                    map.moveTo(location.toLatLng(), animate = true)
                }
            }
        }
    }

    /**
     * Reads the GPS provider's last fix only when nothing is cached; listener updates take
     * precedence once they arrive.
     */
    @SuppressLint("MissingPermission")
    private fun updateLastKnownLocation() {
        if (lastKnownLocation == null) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }
    }

    /**
     * A denied permission is ignored. A grant starts updates when location is on and otherwise
     * asks the user to turn it on.
     */
    private fun onRequestLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            if (requireContext().isLocationEnabled()) {
                startLocationUpdates()
            } else {
                showEnableLocationDialog()
            }
        }
    }

    /**
     * The primary button opens the system location settings; cancel just dismisses the dialog.
     */
    private fun showEnableLocationDialog() {
        val context = requireContext()
        CustomDialog.Builder(context)
            .description(R.string.please_enable_location_manually)
            .primaryButtonText(R.string.open_settings)
            .primaryButtonColor(colors.primary.value)
            .primaryAction { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .secondaryButtonText(android.R.string.cancel)
            .build()
            .show()
    }

    /*
     *
     * UI
     *
     */

    private fun refreshConnectionDepartures() {
        // For each card followed by a public-transport section, hands card i the next section's
        // departures, which may still be null. The last card has no follower and is skipped.
        val currentRoadmap = guidanceViewModel.roadmapValue()
        currentRoadmap.items.forEachIndexed { i, _ ->
            if (i != currentRoadmap.items.lastIndex &&
                currentRoadmap.items[i + 1].qualifier == SectionQualifier.PUBLIC_TRANSPORT
            ) {
                (binding.viewPagerGuidance.adapter as GuidancePagerAdapter)
                    .updateConnectionDepartures(i, nextDepartures[i + 1])
            }
        }
    }

    /**
     * Renders a layout into a marker icon and places it at the section's first coordinate. Any
     * earlier marker at that exact position is removed from the map and from the list first, so
     * each stop shows one. Empty departure lists leave the existing marker alone.
     */
    @SuppressLint("SetTextI18n")
    private fun updateNextDeparturesMarker(cardIndex: Int, departures: DeparturesModel) {
        if (departures.nextDepartures.isNotEmpty()) {
            val roadmapItem = guidanceViewModel.roadmapValue().items[cardIndex]
            NavitiaJourneyMarkerNextDeparturesBinding
                .inflate(LayoutInflater.from(requireContext()), binding.mapViewGuidance, false)
                .apply {
                    if (departures.isRealTime) {
                        imageViewMarkerNextDeparturesRealTime.forceVisible()
                        imageViewMarkerNextDeparturesRealTime.realTimeAnimation()
                    } else {
                        imageViewMarkerNextDeparturesRealTime.forceGone()
                    }
                    textViewMarkerNextDepartures.text =
                        departures.nextDeparturesString + " " +
                                requireContext().getString(R.string.units_minutes_short)
                }
                .root
                .createBitmapDescriptor()
                .let { markerIcon ->
                    markers.filter { it.position == roadmapItem.firstCoords }.forEach { it.remove() }
                    // Drops from the list the same markers just removed from the map, so the list
                    // matches what the map shows.
                    markers.removeWhere { it.position == roadmapItem.firstCoords }
                    googleMap?.addMarker(
                        MarkerOptions()
                            .position(roadmapItem.firstCoords!!)
                            .icon(markerIcon)
                            .anchor(0.5f, 1f)
                            .zIndex(2f)
                    ) as Marker
                }
                .let(markers::add)
        }
    }

    /**
     * Uses the receiver map's circleRadius, so every tracked circle gets the same radius for the
     * current zoom.
     */
    private fun GoogleMap.updateCircleRadius() {
        circles.forEach { circle -> circle.radius = circleRadius().toDouble() }
    }

    /**
     * Stores departures by card index. The remaining time is then recomputed without resetting the
     * card's own countdown, because addWalkingDuration is false. Connection hints and the stop
     * marker are refreshed on every result.
     */
    @SuppressLint("SetTextI18n")
    private fun handleNextDepartures(nextDeparturesPair: Pair<Int, DeparturesModel>) {
        nextDepartures[nextDeparturesPair.first] = nextDeparturesPair.second
        if (selectedIndex > -1) {
            updateRemainingTime(addWalkingDuration = false)
            refreshPublicTransportCountdown()
        }
        refreshConnectionDepartures()
        updateNextDeparturesMarker(nextDeparturesPair.first, nextDeparturesPair.second)
    }

    /**
     * Requires selectedIndex above -1. Only public-transport cards with updatedWaiting of -1 get a
     * countdown: seconds from now until the first next departure, or -1 when none is known. For
     * example, now 10:00:00 and a departure at 10:04:30 gives 270.
     */
    private fun refreshPublicTransportCountdown() {
        val currentRoadmap = guidanceViewModel.roadmapValue()
        val time = DateTime.now()
        if (currentRoadmap.items[selectedIndex].qualifier == SectionQualifier.PUBLIC_TRANSPORT &&
            currentRoadmap.items[selectedIndex].updatedWaiting == -1
        ) {
            val nextDeparture = nextDepartures[selectedIndex]
                ?.nextDepartures
                ?.firstOrNull()
            val secondsToWait = nextDeparture
                ?.run { Seconds.secondsBetween(time, this).seconds } ?: -1
            (binding.viewPagerGuidance.adapter as GuidancePagerAdapter).updatePublicTransportTimes(
                selectedIndex,
                nextDeparture?.toLocalDateTime(),
                secondsToWait
            )
        }
    }

    /**
     * Adds the selected card's remaining seconds, plus the wait for its first departure if it is
     * public transport, to the durations of all later sections. Each later public-transport
     * section adds the wait from the running arrival time to its first departure after it. For
     * example: walk 300, later departures at +200 and +900, ride 600. The +900 departure is
     * picked, 600 is added for the wait, giving 900, then 600 for the ride, giving 1500.
     */
    private fun updateRemainingTime(addWalkingDuration: Boolean) {
        val roadmap = guidanceViewModel.roadmapValue()
        if (addWalkingDuration) durations[selectedIndex] = roadmap.items[selectedIndex].duration
        // Force-unwrapped, so handleRoadmap must have seeded durations for this index.
        var time = durations[selectedIndex]!!
        val now = DateTime.now()

        if (roadmap.items[selectedIndex].qualifier == SectionQualifier.PUBLIC_TRANSPORT) {
            val plusDateTime = nextDepartures[selectedIndex]?.nextDepartures?.firstOrNull()
            plusDateTime?.let { time += Seconds.secondsBetween(now, it).seconds }
        }

        for (index in selectedIndex + 1 until roadmap.items.size) {
            if (roadmap.items[index].qualifier == SectionQualifier.PUBLIC_TRANSPORT) {
                val departures = nextDepartures[index]
                if (departures != null) {
                    val dateTime = departures.nextDepartures.firstOrNull { nextDeparture ->
                        Seconds.secondsBetween(now, nextDeparture).seconds > time
                    }
                    time += dateTime?.let {
                        // The running time is in seconds, so it is converted to milliseconds for
                        // DateTime.plus.
                        Seconds.secondsBetween(now.plus((time * 1000).toLong()), it).seconds
                    } ?: 0
                }
            }
            time += roadmap.items[index].duration
        }
        // Feeds the per-second journey countdown started in handleRoadmap.
        remainingDuration = time

        // A blank formatted duration is shown as "0 min"
        binding.textViewGuidanceRemainingTime.text =
            requireContext().travelDuration(remainingDuration).toString().ifBlank { "0 min" }

        // Arrival is the current local time plus the remaining seconds, in the time pattern for
        // this context's resources.
        binding.textViewGuidanceEstimatedArrivalTime.text = LocalDateTime.now()
            .plusSeconds(remainingDuration).format(DateTimePattern.time(requireContext().resources))
    }

    /**
     * Index and model are passed through unchanged to the card at that index.
     */
    private fun handleRealTimeAvailability(availability: Pair<Int, AvailabilityModel>) {
        (binding.viewPagerGuidance.adapter as GuidancePagerAdapter)
            .updateAvailability(availability.first, availability.second)
    }

    private fun handleRealTimePRMAvailability(availability: Pair<Int, AvailabilityModel>) {
        (binding.viewPagerGuidance.adapter as GuidancePagerAdapter)
            .updatePRMAvailability(availability.first, availability.second)
    }

    /**
     * The top inset is fixed at 72 dp; only the bottom follows the card height passed in.
     */
    private fun GoogleMap.applyPadding(bottom: Int) {
        setPadding(0, Dp(72f).toPx, 0, bottom)
    }

    /**
     * An index of -1 fits the bounds of every path coordinate; any other index fits that section's
     * coordinates only. The bounds get a 48 dp margin and are animated over 200 ms or applied
     * instantly. The roadmap value is force-unwrapped, so a roadmap must already be loaded.
     */
    private fun GoogleMap.fitCameraToPolyline(polylineIndex: Int = -1, animation: Boolean = true) {
        val coords = guidanceViewModel.roadmap.value?.path?.coords!!
        LatLngBounds.Builder().apply {
            (if (polylineIndex > -1) coords[polylineIndex] else coords.flatten()).forEach { include(it) }
        }.build().run {
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(this@run, Dp(48f).toPx)
            if (animation) animateCamera(cameraUpdate, 200) else moveCamera(cameraUpdate)
        }
    }

    /**
     * Returns early if already registered. It turns the my-location layer on, caches each fix, and
     * switches the layer with provider enable and disable events. GPS updates are requested at
     * most every 1000 ms and 5 m, with a null Looper so callbacks use the calling thread's looper.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (locationListener != null) return
        googleMap?.isMyLocationEnabled = true
        object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lastKnownLocation = location
                googleMap?.isMyLocationEnabled = true
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
            override fun onProviderEnabled(provider: String) {
                googleMap?.isMyLocationEnabled = true
            }

            override fun onProviderDisabled(provider: String) {
                googleMap?.isMyLocationEnabled = false
            }
        }.let {
            locationListener = it
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000, // 1 second
                5f, // 5 meters
                it,
                null
            )
        }
    }

    /**
     * These markers are not added to the markers list, so next-departure updates never remove
     * them.
     */
    private fun GoogleMap.addRoadmapMarker(markerType: RoadmapMarkerType, coords: LatLng) {
        MarkerOptions()
            .position(coords)
            .icon(createPlaceMarkerIcon(markerType))
            .let { addMarker(it) }
    }

    /**
     * Only origin and destination types set the title text and a tinted pin; any other type
     * renders the inflated layout unchanged.
     */
    private fun createPlaceMarkerIcon(markerType: RoadmapMarkerType) =
        NavitiaJourneyMarkerPlaceBinding
            .inflate(LayoutInflater.from(requireContext()), binding.mapViewGuidance, false)
            .apply {
                // Local helpers that set the label text, make it visible and tint its background
                // with the primary colour.
                fun TextView.departure() {
                    setText(R.string.departure)
                    forceVisible()
                    backgroundTint(colors.primary.value)
                }

                fun TextView.arrival() {
                    setText(R.string.arrival)
                    forceVisible()
                    backgroundTint(colors.primary.value)
                }
                if (markerType == RoadmapMarkerType.ORIGIN || markerType == RoadmapMarkerType.DESTINATION) {
                    val icon = if (markerType == RoadmapMarkerType.ORIGIN) {
                        textViewMarkerPlaceTitle.departure()
                        colors.originIcon.value
                    } else {
                        textViewMarkerPlaceTitle.arrival()
                        colors.destinationIcon.value
                    }
                    imageViewMarkerPlacePin.apply {
                        tint(icon)
                        forceVisible()
                    }
                }
            }
            .root
            .createBitmapDescriptor()

    /**
     * WRAP_CONTENT parameters and measure(0, 0) let the view take its natural size, since a spec
     * of 0 is UNSPECIFIED. It is then laid out at that size and drawn into an ARGB_8888 bitmap for
     * the marker icon.
     */
    private fun ViewGroup.createBitmapDescriptor(): BitmapDescriptor {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        measure(0, 0)
        layout(0, 0, measuredWidth, measuredHeight)
        return Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).apply {
            draw(Canvas(this))
        }.run(BitmapDescriptorFactory::fromBitmap)
    }
}
