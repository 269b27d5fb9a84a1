package group.flowbird.mpp.helpers

import android.animation.ValueAnimator
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.libraries.places.api.model.RectangularBounds
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LinePath
import java.util.Hashtable
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Member Location.distanceTo takes precedence over this extension
fun Location.distanceTo(location: Location): Float {
    return distanceTo(location)
}

/**
 * GPS_PROVIDER only labels the Location; only latitude and longitude are set.
 */
fun latLonToLocation(latitude: Double, longitude: Double): Location {
    val location = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
    }
    return location
}

/**
 * Distance in metres, computed by Location.distanceTo on converted copies of both points.
 */
fun LatLng.distanceTo(location: LatLng): Float {
    return toLocation().distanceTo(location.toLocation())
}

fun Location.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun LatLng.toLocation(): Location {
    return latLonToLocation(latitude, longitude)
}

/**
 * A helper class for managing Google Maps operations and interactions.
 *
 * This class handles:
 * - Map initialization and event handling
 * - Marker management and interactions
 * - Line/polyline drawing
 * - Camera movement and positioning
 * - Zoom level management
 *
 * @param activity The activity context
 * @param mapView The MapView instance to manage
 * @param mapHelperCallback Callback interface for map events
 * @param savedInstanceState Saved instance state for map restoration
 * @param cameraMoveThresholdInMeters Minimum distance to consider as a map movement
 * @param isMapMovable Whether map scroll gestures are enabled
 * @param lifecycleOwner The lifecycle owner for handling map lifecycle
 */
class GoogleMapHelper(
    private val activity: AbstractActivity,
    private val mapView: MapView,
    private val mapHelperCallback: GoogleMapHelperCallback,
    private val savedInstanceState: Bundle?,

    /**
     * Threshold for minimum movement of the map
     */
    private val cameraMoveThresholdInMeters: Long = 200,
    private val isMapMovable: Boolean = true,
    private val lifecycleOwner: LifecycleOwner
) : OnMapReadyCallback, DefaultLifecycleObserver, ComponentCallbacks {

    /**
     * Callback interface for handling map events and interactions
     */
    interface GoogleMapHelperCallback {
        /**
         * Provides custom marker options for specific map objects
         * @param object The map object to get marker options for
         * @return Custom MarkerOptions or null to use default
         */
        fun getMarkerOptions(`object`: BaseGoogleMapObject): MarkerOptions?

        /**
         * Provides custom bitmap for map object markers
         * @param object The map object to get bitmap for
         * @return Custom bitmap or null to add no marker for the object
         */
        fun getMapBitmapForObject(`object`: BaseGoogleMapObject): Bitmap?

        /**
         * Called when a map object is clicked
         * @param clickedObject The clicked map object
         */
        fun onMapObjectClicked(clickedObject: BaseGoogleMapObject)

        /**
         * Called when the map is ready
         * @param googleMap The initialized map instance
         */
        fun onMapReady(googleMap: GoogleMap)

        /**
         * Called when the empty map area is clicked
         */
        fun onMapClicked()

        /**
         * Called when the map is moved
         * @param isMovedFarEnough Whether the movement exceeds the threshold
         * @param isZoomChanged Whether the zoom level changed
         * @param latLng The new camera target
         */
        fun onMapMoved(
            isMovedFarEnough: Boolean,
            isZoomChanged: Boolean,
            latLng: LatLng?
        )

        /**
         * Called only for markers tracked in addedMarkers.
         */
        fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject)

        /**
         * Called after each setMarkers pass completes or is cancelled, while the owner is resumed.
         */
        fun onMarkersAddingFinished()
    }

    /**
     * Called when a marker is clicked
     * @param marker The clicked marker
     */
    private fun handleMarkerClick(marker: Marker): Boolean {
        // The marker is matched by id rather than by key lookup. The handler returns true even
        // when no tracked object matches.
        val clickedMarker = addedMarkers.entries.firstOrNull { marker.id == it.key.id }
        clickedMarker?.let { mapHelperCallback.onMapObjectClicked(it.value) }
        // Returning true consumes the click, so the map's default behaviour of centring on the
        // marker and opening its info window does not run.
        return true
    }

    /**
     * Called when the empty map area is clicked
     */
    private fun handleMapClick(clickedLocation: LatLng) {
        // The clicked location is not passed on.
        mapHelperCallback.onMapClicked()
    }

    /**
     * Called when the map info window is clicked
     */
    // This method notifies the callback when the info window of a map marker is clicked
    private fun handleInfoWindowClick(marker: Marker) {
        // Attempt to retrieve the object associated with the clicked marker from the `addedMarkers` collection
        // addedMarkers is a map of markers to their corresponding map objects
        val clickedObject = addedMarkers[marker]

        // If there's an object associated with the marker
        clickedObject?.let {
            // Notify the callback that the marker info window has been clicked
            mapHelperCallback.onMarkerInfoClicked(it)  // Pass the clicked object to the callback
        }
    }

    /**
     * Called when the camera stops moving; reports whether it moved past the threshold or changed zoom
     */
    private fun onCameraIdle(googleMap: GoogleMap) {
        val cameraPosition = googleMap.cameraPosition
        // Idle can fire without any change, for example after a tap. An identical target and zoom
        // is not reported again.
        lastCameraPosition?.let { previousPosition ->
            if (cameraPosition.zoom == previousPosition.zoom &&
                cameraPosition.target.latitude == previousPosition.target.latitude &&
                cameraPosition.target.longitude == previousPosition.target.longitude
            ) return
        }

        // On the first idle there is no lastMovedLocation, so the move is reported as far enough
        // with no zoom change.
        var isMovedFarEnough = true
        var isZoomChanged = false
        lastMovedLocation?.let { lastLocation ->
            val lastPoint = latLonToLocation(lastLocation.latitude, lastLocation.longitude)
            val newPoint = latLonToLocation(cameraPosition.target.latitude, cameraPosition.target.longitude)
            // Zoom is compared with the last idle position, not with the position where
            // lastMovedLocation was recorded.
            isZoomChanged = cameraPosition.zoom != lastCameraPosition?.zoom
            // A zoom change always counts as far enough. Example with the 200 m default: a 150 m
            // pan at the same zoom gives false, and a 250 m pan gives true.
            isMovedFarEnough = lastPoint.distanceTo(newPoint) > cameraMoveThresholdInMeters || isZoomChanged
        }

        if (isMovedFarEnough) {
            // The reference point moves only on a far-enough move, so small pans add up. With the
            // 200 m default, three straight 100 m pans give 100 (false), 200 (false, not > 200)
            // and 300 (true).
            lastMovedLocation = cameraPosition.target
        }
        mapHelperCallback.onMapMoved(isMovedFarEnough, isZoomChanged, cameraPosition.target)
        // This updates on every reported idle, even when the move was too small to move
        // lastMovedLocation.
        lastCameraPosition = cameraPosition
    }

    /**
     * Called when the map is ready
     * @param googleMap The initialized map instance
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.run {
            //Disabled indoor world
            isIndoorEnabled = false
            // mapLoaded, and with it isMapReadyToMove, becomes true only when the map has finished
            // loading, not when the GoogleMap instance is handed over. The callback's onMapReady
            // is delayed until then.
            setOnMapLoadedCallback { notifyMapReady(googleMap) }
            uiSettings.run {
                isMyLocationButtonEnabled = false
                // Only scrolling is tied to isMapMovable. Zoom gestures keep their default.
                isScrollGesturesEnabled = isMapMovable
            }
            setOnMarkerClickListener { handleMarkerClick(it) }
            setOnMapClickListener { handleMapClick(it) }
            setOnCameraIdleListener { onCameraIdle(googleMap) }
            setOnInfoWindowClickListener { handleInfoWindowClick(it) }
        }

        // Listeners use the parameter, and methods gated by isMapReadyToMove reach this field only
        // after the loaded callback.
        this.googleMap = googleMap
    }

    // Initialize lateinit property for GoogleMap instance
    private lateinit var googleMap: GoogleMap

    // Nullable Marker to represent the main location on the map, can be null if not set
    private var mainLocationMarker: Marker? = null

    // Stores the last recorded CameraPosition for tracking map state changes
    private var lastCameraPosition: CameraPosition? = null

    // Keeps track of the last location where the map moved significantly
    private var lastMovedLocation: LatLng? = null

    // Coroutine Job for managing asynchronous marker updates/operations
    private var markersJob: Job? = null

    // Concurrent map to store markers and their associated BaseGoogleMapObject data
    private val addedMarkers = ConcurrentHashMap<Marker, BaseGoogleMapObject>()

    // Hashtable to store polylines using a custom string key, with each key mapped to a Polyline object
    private val polylines = Hashtable<String, Polyline>()

    // List to hold all the line paths (LinePath objects) for polylines drawn on the map
    private var lines = listOf<LinePath>()

    // Boolean flag indicating if the map has finished loading
    private var mapLoaded = false

    // Set once the MapView's create step has run, so it runs only once
    private var isMapViewCreated = false

    val isMapLoaded: Boolean
        get() {
            return mapLoaded
        }

    fun isMapReadyToMove(): Boolean {
        // Camera moves to bounds pass the view's width and height. A view that has not been laid
        // out yet, with zero size, is treated as not ready.
        return mapLoaded && mapView.width > 0 && mapView.height > 0
    }

    private fun notifyMapReady(googleMap: GoogleMap) {
        // The flag is set before notifying, so the callback can already move the camera or add
        // markers.
        mapLoaded = true
        mapHelperCallback.onMapReady(googleMap)
    }

    /**
     * Data class representing the current camera vision
     * @property center The center point of the visible area
     * @property outerCircleRadius Distance in kilometers from the bounds center to the far right corner
     * @property innerCircleRadius Half the width of the near edge of the visible area, in kilometers
     * @property bounds The visible map bounds
     * @property zoom Current zoom level
     */
    data class CameraCircleVision(
        val center: LatLng,
        val outerCircleRadius: Double,
        val innerCircleRadius: Double,
        val bounds: LatLngBounds,
        val zoom: Float
    )

    /**
     * Adds a marker to the map at the specified location with given properties
     *
     * @param location The geographic coordinates where the marker should be placed
     * @param bitmap The bitmap to be used as the marker's icon
     * @param zIndex The z-index value that determines marker's drawing order (higher values are drawn on top)
     * @param uPercent The horizontal anchor point (0.0-1.0) that specifies which point of the icon is placed at the location
     * @param vPercent The vertical anchor point (0.0-1.0) that specifies which point of the icon is placed at the location
     * @param invisible Whether the marker should be initially invisible (null for visible)
     * @return The created Marker instance, or null if the map is not ready
     */
    private fun addMarker(
        location: LatLng,
        bitmap: Bitmap,
        zIndex: Float,
        uPercent: Float,
        vPercent: Float,
        invisible: Boolean?
    ): Marker? {
        /**
         * Before the map is loaded this returns null, and callers drop the object.
         */
        return if (isMapReadyToMove()) {
            googleMap.addMarker(
                MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                    .anchor(uPercent, vPercent)
                    .zIndex(zIndex)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(bitmap)
                    )
                    .visible(invisible?.not() ?: true)
            )
        } else {
            null
        }
    }

    /**
     * Checks if a marker is currently visible within the map's visible region
     *
     * @param marker The Marker to check for visibility
     * @return true if the marker is within the visible bounds of the map, false otherwise
     */
    private fun isMarkerVisible(marker: Marker): Boolean {
        if (!isMapReadyToMove()) return false
        // latLngBounds is the box enclosing the visible region. With tilt or rotation, a marker
        // just outside the screen can still count as visible.
        return googleMap.projection.visibleRegion.latLngBounds.contains(marker.position)
    }

    /**
     * Adds a marker to the map for a BaseGoogleMapObject with specified properties
     *
     * @param mapObject The BaseGoogleMapObject to be represented by the marker
     * @param markers The ConcurrentHashMap to store the marker and its associated map object
     * @param zIndex The z-index value determining marker's drawing order (higher values are drawn on top)
     * @param invisible Whether the marker should be initially invisible (null for visible)
     */
    private fun addObjectMarker(
        mapObject: BaseGoogleMapObject,
        markers: ConcurrentHashMap<Marker, BaseGoogleMapObject>,
        zIndex: Float,
        invisible: Boolean?,
    ) {
        // This launches in lifecycleScope, not in the caller's coroutine. Cancelling markersJob
        // therefore does not stop a marker already queued here. The marker may also appear after
        // the caller's job, or this function, has returned.
        lifecycleOwner.lifecycleScope.launch {
            // A null bitmap means the object gets no marker and is not tracked.
            mapHelperCallback.getMapBitmapForObject(mapObject)?.let { objectBitmap ->
                val marker = addMarker(
                    location = LatLng(
                        mapObject.objectLatitude,
                        mapObject.objectLongitude
                    ),
                    bitmap = objectBitmap,
                    zIndex = zIndex,
                    uPercent = 0.5f,
                    vPercent = 0.5f,
                    invisible = invisible
                )
                // Only the title, the anchor and the info window anchor are taken from the custom
                // options. They override the centred anchor used above.
                mapHelperCallback.getMarkerOptions(mapObject)?.let { opts ->
                    marker?.title = opts.title
                    marker?.setAnchor(opts.anchorU, opts.anchorV)
                    marker?.setInfoWindowAnchor(
                        opts.infoWindowAnchorU,
                        opts.infoWindowAnchorV
                    )
                }

                marker?.let {
                    // Only objects that actually got a marker are tracked, so nothing is recorded
                    // before the map is ready.
                    markers[it] = mapObject
                }
            }
        }
    }

    /**
     * Finds the marker associated with a specific BaseGoogleMapObject
     *
     * @param mapObject The BaseGoogleMapObject to find the corresponding marker for
     * @return The Marker if found, null otherwise
     */
    private fun findMarker(mapObject: BaseGoogleMapObject): Marker? {
        // Lookup is by objectId and returns the first match. updateObjectMarker and replaceMarkers
        // match by equality instead.
        return addedMarkers.entries.firstOrNull { marker ->
            marker.value.objectId == mapObject.objectId
        }?.key
    }

    /**
     * Adds markers for the objects not yet on the map and removes markers outside the visible region
     *
     * @param source The source ConcurrentHashMap containing existing markers
     * @param mapObjects List of BaseGoogleMapObjects to be added as markers
     * @param zIndex The z-index value determining markers' drawing order (higher values are drawn on top)
     * @param shouldGetInvisible Optional function to determine if a specific marker should be invisible
     * @return A Job representing the coroutine adding the markers
     */
    private fun replaceMarkers(
        source: ConcurrentHashMap<Marker, BaseGoogleMapObject>,
        mapObjects: List<BaseGoogleMapObject>,
        zIndex: Float,
        shouldGetInvisible: ((BaseGoogleMapObject) -> Boolean)?
    ): Job {
        markersJob?.cancel()

        // A new Mutex is created on every call. It only guards this one coroutine and does not
        // order separate setMarkers calls against each other.
        val mutex = Mutex()
        markersJob = lifecycleOwner.lifecycleScope.launch {
            mutex.withLock {
                // Skipping relies on equals of BaseGoogleMapObject. An object that is equal to one
                // already on the map gets no second marker.
                val addedMarkerObjects = mapObjects.filter { mapObject ->
                    !addedMarkers.containsValue(mapObject)
                }
                addedMarkerObjects.forEach { addedMarkerObject ->
                    addObjectMarker(
                        mapObject = addedMarkerObject,
                        markers = source,
                        zIndex = zIndex,
                        invisible = shouldGetInvisible?.invoke(addedMarkerObject)
                    )
                }
            }
        }

        // invokeOnCompletion also fires when the job is cancelled, for example by the next
        // setMarkers call or by a remove* method. The callback is then delivered only while the
        // owner is resumed.
        markersJob?.invokeOnCompletion {
            lifecycleOwner.lifecycleScope.launchWhenResumed {
                mapHelperCallback.onMarkersAddingFinished()
            }
        }

        // Markers are collected first and removed from the table after the loop. Marker.remove()
        // only takes them off the map.
        val markersToRemove = mutableListOf<Marker>()

        // When the map is not ready, isMarkerVisible returns false for every marker. In that case
        // this pass removes all tracked markers, including ones whose objects are in mapObjects.
        source.keys.forEach { marker ->
            if (!isMarkerVisible(marker)) {
                markersToRemove.add(marker)
                marker.remove()
            }
        }

        markersToRemove.forEach { marker ->
            source.remove(marker)
        }

        // markersJob was assigned above in this call, so the !! holds.
        return markersJob!!
    }

    fun hideInfoWindow(clickedObject: BaseGoogleMapObject) = findMarker(clickedObject)?.hideInfoWindow()

    /**
     * Shows the information window for a specific BaseGoogleMapObject if it exists in the added markers
     *
     * @param clickedObject The BaseGoogleMapObject whose info window should be displayed
     */
    fun showInfoWindow(clickedObject: BaseGoogleMapObject) = findMarker(clickedObject)?.showInfoWindow()

    /**
     * Updates the visibility of all markers on the map
     *
     * @param isVisible true to make all markers visible, false to hide them
     */
    fun changeItemsVisibility(isVisible: Boolean) {
        // mainLocationMarker is not tracked here, so it keeps its visibility.
        addedMarkers.entries.forEach { entry ->
            entry.key.isVisible = isVisible
        }
    }

    /**
     * Updates visibility for markers whose associated map objects match a given predicate
     *
     * @param predicate A function that evaluates to true for markers that should have their visibility changed
     * @param isVisible true to make matching markers visible, false to hide them
     */
    fun changeVisibilityBy(predicate: (BaseGoogleMapObject) -> Boolean, isVisible: Boolean) {
        // filterValues copies the matches before their visibility is changed.
        val markersWithFilteredObjects = addedMarkers.filterValues { predicate(it) }

        markersWithFilteredObjects.keys.forEach { markerToChange ->
            markerToChange.isVisible = isVisible
        }
    }

    /**
     * Updates visibility for markers whose associated map objects do not match a given predicate
     *
     * @param predicate A function that evaluates to true for markers that should not have their visibility changed
     * @param isVisible true to make non-matching markers visible, false to hide them
     */
    fun changeVisibilityAllExcept(predicate: (BaseGoogleMapObject) -> Boolean, isVisible: Boolean) {
        val markersWithFilteredObjects = addedMarkers.filterValues { !predicate(it) }

        markersWithFilteredObjects.keys.forEach { markerToChange ->
            markerToChange.isVisible = isVisible
        }
    }

    /**
     * Updates or adds a marker for a specific BaseGoogleMapObject
     *
     * This function first looks for an existing marker associated with the given map object.
     * If a marker exists, it removes the marker from the map.
     * Finally, it adds a new marker for the given map object.
     *
     * @param object The BaseGoogleMapObject for which the marker needs to be updated or created
     */
    fun updateObjectMarker(`object`: BaseGoogleMapObject) {
        // The old marker is matched by equality and removed synchronously. The replacement is
        // added asynchronously, always visible and at zIndex 0. If the map is not ready, the old
        // marker is gone and no new one is added.
        addedMarkers.entries.firstOrNull { marker ->
            marker.value == `object`
        }?.let {
            addedMarkers.remove(it.key)
            it.key.remove()
        }

        addObjectMarker(
            mapObject = `object`,
            markers = addedMarkers,
            zIndex = 0f,
            invisible = false
        )
    }

    /**
     * Adds markers for the provided list of BaseGoogleMapObjects and removes markers outside the visible region
     *
     * This uses the replaceMarkers method to handle the replacement logic.
     * The default z-index value is set to 0f for these markers.
     *
     * @param mapObjects List of BaseGoogleMapObjects to show as markers
     * @param invisibilityPredicate Optional function to specify if certain objects should be made invisible
     * @return A Job representing the coroutine adding the markers
     */
    fun setMarkers(
        mapObjects: List<BaseGoogleMapObject>,
        zIndex: Float = 0f,
        invisibilityPredicate: ((BaseGoogleMapObject) -> Boolean)? = null
    ) = replaceMarkers(
        source = addedMarkers,
        mapObjects = mapObjects,
        zIndex = zIndex,
        shouldGetInvisible = invisibilityPredicate
    )

    /**
     * Removes all object markers from the map
     */
    fun removeAllObjects() {
        // Cancelling first stops the pending pass from launching further markers. Markers already
        // queued may still appear afterwards.
        markersJob?.cancel("Removing sequence initiated")

        // ConcurrentHashMap iteration tolerates removal while iterating.
        addedMarkers.keys.forEach { marker ->
            addedMarkers.remove(marker)
            marker.remove()
        }
    }

    /**
     * Removes object markers based on a provided predicate
     *
     * @param predicate A function to determine which markers should be removed based on their associated map object
     */
    fun removeObjectsBy(predicate: (BaseGoogleMapObject) -> Boolean) {
        markersJob?.cancel("Removing sequence initiated")

        val markersWithFilteredObjects = addedMarkers.filterValues { predicate(it) }

        markersWithFilteredObjects.keys.forEach { markerToRemove ->
            addedMarkers.remove(markerToRemove)
            markerToRemove.remove()
        }
    }

    /**
     * Removes object markers that do not match the given predicate
     *
     * @param predicate A function to determine which markers should be retained based on their associated map object
     */
    fun removeAllObjectsExcept(predicate: (BaseGoogleMapObject) -> Boolean) {
        markersJob?.cancel("Removing sequence initiated")

        val markersWithFilteredObjects = addedMarkers.filterValues { !predicate(it) }

        markersWithFilteredObjects.keys.forEach { markerToRemove ->
            addedMarkers.remove(markerToRemove)
            markerToRemove.remove()
        }
    }

    /**
     * Returns 0 when the map is not ready, not the map's minimum zoom.
     */
    fun getCurrentZoom() = if (isMapReadyToMove()) googleMap.cameraPosition.zoom else 0f

    fun getMaxZoomLvl() = if (isMapReadyToMove()) googleMap.maxZoomLevel else 0f

    /**
     * The !! holds because getCurrentCameraPosition checks the same condition and returns non-null
     * when it is true.
     */
    fun getCurrentCircleVision() = if (isMapReadyToMove()) {
        val cameraPosition = getCurrentCameraPosition()!!
        val visibleRegion = googleMap.projection.visibleRegion
        CameraCircleVision(
            center = cameraPosition.target,
            outerCircleRadius = getOuterRadius(visibleRegion),
            innerCircleRadius = getInnerRadius(visibleRegion),
            bounds = visibleRegion.latLngBounds,
            zoom = cameraPosition.zoom
        )
    } else {
        null
    }

    /**
     * Returns the predefined search radius closest to the current outer visible radius
     */
    fun getNearestRadiusConstant(): Double {
        // Without a camera vision the outer radius is 0.0, so the nearest constant is 0.2 km.
        // Example: an outer radius of 2.0 km is 1.8, 1.2, 1.0 and 48 km away from the constants,
        // so 3.0 is returned. The fallback applies only if the array is empty.
        val outerRadius = getCurrentCircleVision()?.outerCircleRadius ?: 0.0
        return defaultRadiuses.minByOrNull { abs(outerRadius - it) } ?: THIRD_SEARCH_RADIUS_KM
    }

    fun updateCurrentLocationIcon(isEnabled: Boolean) {
        // This is not gated by isMapReadyToMove, so it can run before onMapReady has assigned
        // googleMap.
        if (this::googleMap.isInitialized) {
            try {
                // Without the location permission this throws SecurityException. It is swallowed,
                // and the location layer keeps its previous state.
                googleMap.isMyLocationEnabled = isEnabled
            } catch (exception: SecurityException) {
                // Ignored when the location permission is missing
            }
        }
    }

    /**
     * This function adds a marker to represent the main location on the map; with animate it
     * fades in.
     */
    fun setMainLocationMarker(
        location: LatLng,
        bitmap: Bitmap,
        anchorU: Float = 0.5f,
        anchorV: Float = 0.5f,
        isAboveAll: Boolean = false,
        animate: Boolean = false
    ) {
        // If the map is not ready, the old marker is removed and mainLocationMarker stays null.
        if (mainLocationMarker != null) {
            removeMainLocationMarker()
        }
        mainLocationMarker = addMarker(
            location = location,
            bitmap = bitmap,
            zIndex = if (isAboveAll) {
                // Object markers default to zIndex 0, so 1 draws above them and -1 below.
                1f
            } else {
                -1f
            },
            uPercent = anchorU,
            vPercent = anchorV,
            invisible = false
        )
        if (animate) {
            mainLocationMarker?.let { marker ->
                marker.alpha = 0f
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = MAIN_MARKER_FADE_IN_MS
                    addUpdateListener { marker.alpha = it.animatedValue as Float }
                    start()
                }
            }
        }
    }

    /**
     * The function that removes the main location marker from the map
     */
    fun removeMainLocationMarker() {
        mainLocationMarker?.remove()
        mainLocationMarker = null
    }

    fun setCurrentZoom(newZoom: Float) {
        if (!isMapReadyToMove()) return
        // Example: with limits of 2 to 21, a request for 25 animates to 21.
        val clampedZoom = newZoom.coerceIn(
            googleMap.minZoomLevel,
            googleMap.maxZoomLevel
        )
        googleMap
            .animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    googleMap.cameraPosition.target,
                    clampedZoom
                )
            )
    }

    fun getCurrentCameraPosition() = if (isMapReadyToMove()) {
         googleMap.cameraPosition
    } else {
        null
    }

    fun flyToMainLocation(radiusKm: Double = FIRST_SEARCH_RADIUS_KM, isAnimated: Boolean = true) {
        if (!isMapReadyToMove()) return

        // Does nothing when no main location marker is set.
        mainLocationMarker?.run {
            moveCameraToRadius(position, radiusKm, isAnimated)
        }
    }

    /**
     * Draws lines on the map based on the provided list of LinePath objects
     *
     * This function iterates over the list of lines and adds polylines to the map with the specified color.
     * The latitude and longitude values for each line are pulled from the provided LinePath object, and the
     * color is fetched using a function passed to the method. Each polyline is then added to the map with
     * a width of 8 and a key is used to store the polyline in the polylines map.
     *
     * @param segments A list of LinePath objects that define the lines to be drawn on the map, or null to redraw the previous ones.
     * @param getLineColor A function that takes a LinePath as input and returns the color (as an integer) to be used for the polyline.
     */
    fun displayLines(segments: List<LinePath>?, getLineColor: (line: LinePath) -> Int) {
        if (!isMapReadyToMove()) return
        // Null reuses the stored lines. Existing polylines are removed here only when a line with
        // the same key is drawn again; clearLines removes them all.
        lines = segments ?: lines

        lines.forEach {
            val polylineOptions = PolylineOptions().width(8f)
            polylineOptions.color(getLineColor(it))
            val size = it.lats.size
            // When the latitude and longitude lists differ in length, a polyline with no points is
            // still added.
            if (it.lats.size == it.lons.size) {
                for (z in 0 until size) {
                    val latitude = it.lats[z].toDouble()
                    val longitude =
                        it.lons[z].toDouble()
                    polylineOptions.add(LatLng(latitude, longitude))
                }
            }
            // The key is built from p and the lists' string forms. Identical lines share a key,
            // and the later polyline replaces the earlier one, which is taken off the map.
            val key = "" + it.p + it.lats + it.lons
            polylines.put(key, googleMap.addPolyline(polylineOptions))?.remove()
        }
    }

    fun clearLines() {
        polylines.forEach {
            it.value.remove()
        }
        // lines is kept, so displayLines(null, ...) can redraw after clearing.
        polylines.clear()
    }

    /**
     * Asynchronously retrieves the closest BaseGoogleMapObject to a given geographical point.
     *
     * @param latitude Latitude of the point.
     * @param longitude Longitude of the point.
     * @param isHiddenPredicate Predicate marking hidden objects; only objects it returns false for are considered.
     * @return The closest BaseGoogleMapObject or null if none match.
     */
    suspend fun getClosestObjectToLocationAsync(
        latitude: Double,
        longitude: Double,
        isHiddenPredicate: ((BaseGoogleMapObject) -> Boolean)? = null
    ): BaseGoogleMapObject? = getClosestObjectToLocationAsync(
        location = latLonToLocation(latitude, longitude),
        isHiddenPredicate = isHiddenPredicate
    )

    /**
     * Asynchronously retrieves the closest BaseGoogleMapObject to a given location, optionally filtering by type.
     *
     * @param location Location to compare against.
     * @param objectClassType Optional class type filter for objects.
     * @param isHiddenPredicate Predicate marking hidden objects; only objects it returns false for are considered.
     * @return The closest BaseGoogleMapObject or null if none match.
     */
    suspend fun <T : BaseGoogleMapObject> getClosestObjectTypeToLocationAsync(
        location: Location,
        objectClassType: KClass<T>? = null,
        isHiddenPredicate: ((BaseGoogleMapObject) -> Boolean)? = null
    ): BaseGoogleMapObject? {
        // With a null predicate no object is treated as hidden, so every tracked object is
        // considered. The class check is exact, so subclasses of objectClassType are not matched.
        val filteredObjects = addedMarkers.values.filter { object2filter ->
            isHiddenPredicate?.invoke(object2filter) != true &&
                    (objectClassType == null || objectClassType == object2filter::class)
        }

        // Return the object with the minimum distance from the specified location
        return filteredObjects.minByOrNull { object2sort ->
            location.distanceTo(object2sort.toLocation())
        }
    }

    /**
     * Asynchronously retrieves the closest BaseGoogleMapObject to a given location.
     *
     * @param location Location to compare against.
     * @param isHiddenPredicate Predicate marking hidden objects; only objects it returns false for are considered.
     * @return The closest BaseGoogleMapObject or null if none match.
     */
    suspend fun getClosestObjectToLocationAsync(
        location: Location,
        isHiddenPredicate: ((BaseGoogleMapObject) -> Boolean)? = null
    ): BaseGoogleMapObject? {
        // As in the typed variant, a null predicate treats no object as hidden, so every tracked
        // object is considered.
        val filteredObjects = addedMarkers.values.filter { object2filter ->
            isHiddenPredicate?.invoke(object2filter) != true
        }

        // Return the object with the minimum distance from the specified location
        return filteredObjects.minByOrNull { object2sort ->
            location.distanceTo(object2sort.toLocation())
        }
    }

    fun moveCameraToZoom(location: LatLng, zoom: Float, isAnimated: Boolean = false) {
        if (!isMapReadyToMove()) return

        // Out-of-range zooms such as POS_DETAILS_ZOOM_LEVEL are clamped to the map's limits here.
        val clamped = zoom.coerceIn(googleMap.minZoomLevel, googleMap.maxZoomLevel)
        val cameraPosition = CameraPosition.fromLatLngZoom(location, clamped)
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        if (isAnimated) {
            googleMap.animateCamera(cameraUpdate)
        } else {
            googleMap.moveCamera(cameraUpdate)
        }
    }

    fun moveCameraToRadius(location: LatLng, radiusKm: Double, isAnimated: Boolean = false) {
        if (!isMapReadyToMove()) return

        // Create a temporary circle with the specified radius
        val circle: Circle = googleMap.addCircle(
            CircleOptions()
                .center(location)
                .radius(radiusKm * 1000)
                .visible(false) // Hide the circle
        )

        // The radius is read back in meters and converted to km again. Example: 0.8 km gives an
        // 800 m circle, which yields corners about 1131 m away from the centre.
        val bounds = circle.run {
            calculateBounds(
                center = center,
                radiusInKM = radius / 1000
            )
        }

        // Build the bounds the camera should fit
        val latLngBounds = LatLngBounds.Builder()
            .include(bounds.southwest)
            .include(bounds.northeast)
            .build()

        // Cleanup: Remove the temporary circle
        circle.remove()

        // No padding is used, so the enclosing square touches the view's edges.
        moveCameraToBounds(latLngBounds, isAnimated = isAnimated)
    }

    fun moveCameraToBounds(bounds: RectangularBounds, isAnimated: Boolean = false, padding: Int = 0) {
        if (!isMapReadyToMove()) return

        with(bounds) {
            val latLngBounds = LatLngBounds.Builder()
                .include(northeast)
                .include(southwest)
                .build()

            // width and height are the MapView's current size, which isMapReadyToMove requires to
            // be non-zero.
            mapView
                .run {
                    if (isAnimated) {
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                latLngBounds,
                                width,
                                height,
                                padding
                            )
                        )
                    } else {
                        googleMap.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                latLngBounds,
                                width,
                                height,
                                padding
                            )
                        )
                    }
                }
        }

    }

    fun moveCameraToBounds(bounds: LatLngBounds, isAnimated: Boolean = false, padding: Int = 0) {
        if (!isMapReadyToMove()) return

        if (isAnimated) {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    mapView.width,
                    mapView.height,
                    padding
                )
            )
        } else {
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    mapView.width,
                    mapView.height,
                    padding
                )
            )
        }
    }

    /**
     * Configuration changes are not forwarded to the MapView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    /**
     * MapView needs this forwarded, in the same way as the lifecycle calls below.
     */
    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (isMapViewCreated) return
        isMapViewCreated = true
        mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mapView.onDestroy()
        // Detaches both registrations made in init, so the helper is not kept alive by the owner
        // or the activity.
        lifecycleOwner.lifecycle.removeObserver(this)
        activity.unregisterComponentCallbacks(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapView.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapView.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapView.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mapView.onStop()
    }

    /**
     * This runs after all the property initialisers above, so addedMarkers and the rest exist
     * before any callback arrives. getMapAsync follows mapView.onCreate, which MapView needs
     * first.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        activity.registerComponentCallbacks(this)
        mapLoaded = false
        onCreate(lifecycleOwner)
        mapView.getMapAsync(this)
    }

    companion object {
        /**
         * Default radius for parking facility search in kilometers
         */
        const val DEFAULT_MIN_PARK_FACILITY_RADIUS_KM = 1.0

        // Search radii in kilometers, from the smallest to the largest
        /**
         * The smallest search radius (in kilometers).
         */
        const val CLOSEST_RADIUS_KM = 0.2

        /**
         * The first search radius (in kilometers).
         */
        const val FIRST_SEARCH_RADIUS_KM = 0.8

        /**
         * How long the main location marker takes to fade in (in milliseconds).
         */
        const val MAIN_MARKER_FADE_IN_MS = 300L

        /**
         * The second search radius (in kilometers).
         */
        const val SECOND_SEARCH_RADIUS_KM = 3.0

        /**
         * The largest search radius (in kilometers).
         */
        const val THIRD_SEARCH_RADIUS_KM = 50.0

        /**
         * An array of predefined search radii (in kilometers) in increasing order.
         */
        val defaultRadiuses = arrayOf(
            CLOSEST_RADIUS_KM,        // 0.2 km
            FIRST_SEARCH_RADIUS_KM,          // 0.8 km
            SECOND_SEARCH_RADIUS_KM,          // 3.0 km
            THIRD_SEARCH_RADIUS_KM            // 50.0 km
        )

        /**
         * Constants defining zoom levels for different map interaction scenarios.
         *
         * @property POS_DETAILS_ZOOM_LEVEL Zoom level used when showing position details
         * @property SEARCH_BY_ZONE_ID_ZOOM_LEVEL Zoom level used when searching by zone ID
         */
        const val POS_DETAILS_ZOOM_LEVEL = 50f
        const val SEARCH_BY_ZONE_ID_ZOOM_LEVEL = 18f

        /**
         * Calculates the square bounds enclosing a circle of the given radius around the center
         */
        @JvmStatic
        fun calculateBounds(center: LatLng, radiusInKM: Double): RectangularBounds {
            // Distance from the center to a corner of the enclosing square, in meters
            val distanceToCorner = radiusInKM * 1000.0 * sqrt(2.0)
            // Headings of 225 and 45 degrees point to the south-west and north-east corners. A
            // corner of the square enclosing a circle of radius r lies r times the square root of
            // 2 from the centre, for example about 1414.2 m for 1 km.
            val southwestCorner = computeOffset(center, distanceToCorner, 225.0)
            val northeastCorner = computeOffset(center, distanceToCorner, 45.0)
            return RectangularBounds.newInstance(southwestCorner, northeastCorner)
        }

        /**
         * Returns the point reached by moving the given distance in meters from a point along the given heading in degrees
         */
        @JvmStatic
        fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
            // Angular distance on a sphere with the earth's mean radius in meters
            val angularDistance = distance / 6371009.0
            // This is the spherical destination-point formula: it gives the latitude from the
            // heading, and the longitude change through atan2.
            val headingRad = Math.toRadians(heading)
            val fromLat = Math.toRadians(from.latitude)
            val fromLng = Math.toRadians(from.longitude)
            val cosDistance = cos(angularDistance)
            val sinDistance = sin(angularDistance)
            val sinFromLat = sin(fromLat)
            val sinDistanceCosFromLat = sinDistance * cos(fromLat)
            val sinLat = cos(headingRad) * sinDistanceCosFromLat + cosDistance * sinFromLat
            val deltaLng = atan2(sin(headingRad) * sinDistanceCosFromLat, cosDistance - sinFromLat * sinLat)
            // The longitude is not wrapped here. The LatLng constructor normalises it to the range
            // from -180 to 180 degrees and clamps the latitude.
            return LatLng(Math.toDegrees(asin(sinLat)), Math.toDegrees(fromLng + deltaLng))
        }

        /**
         * Half the width of the near edge of the visible region, in kilometers
         */
        fun getInnerRadius(region: VisibleRegion): Double {
            val nearLeft = latLonToLocation(region.nearLeft.latitude, region.nearLeft.longitude)
            val nearRight = latLonToLocation(region.nearRight.latitude, region.nearRight.longitude)
            // Example: a near edge 2000 m wide gives 1.0 km.
            return nearLeft.distanceTo(nearRight) / 1000.0 / 2.0
        }

        /**
         * Distance from the center of the visible bounds to the far right corner, in kilometers
         */
        fun getOuterRadius(region: VisibleRegion): Double {
            // Meters are converted to kilometres. A 3000 m distance gives 3.0.
            return region.latLngBounds.center.distanceTo(region.farRight) / 1000.0
        }
    }
}
