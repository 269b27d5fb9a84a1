package group.flowbird.mpp.helpers

import android.os.Looper
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles location updates.
 * Also in charge of reporting when new locations are found or when we lost/regained location.
 */
class FusedLocationManager(context: Context) : LocationCallback(), LocationManagerInterface {
    /**
     * Assigned only on the permitted branch; the other branch throws, so this is always set once
     * construction completes.
     */
    private val locationClient: FusedLocationProviderClient
    private var locationCallbacks = setOf<LocationHelper.LocationCallback>()
    private var locationAvailability: LocationAvailability? = null
    private var lastLocation: Location? = null
    private var locationJob: Job? = null

    init {
        val permissionState = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        val coarsePermissionState = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Either fine or coarse permission is enough. With neither, construction throws
        // SecurityException and no updates are requested.
        if (permissionState == PackageManager.PERMISSION_GRANTED || (coarsePermissionState == PackageManager.PERMISSION_GRANTED)) {
            val locationRequest = LocationRequest.create().apply {
                // Balanced power accuracy
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                // Set the update interval based on how often you want to receive updates
                interval = LocationHelper.LONG_UPDATE_INTERVAL_MS // 10 seconds
                // Set the fastest update interval
                fastestInterval = LocationHelper.FAST_UPDATE_INTERVAL_MS // 3 seconds
            }

            locationClient = LocationServices.getFusedLocationProviderClient(context)
            // Updates go to this object's own onLocationResult and onLocationAvailability, on the
            // calling thread's looper (the main looper when the calling thread has none).
            locationClient.requestLocationUpdates(
                locationRequest,
                this,
                Looper.myLooper() ?: Looper.getMainLooper()
            )
            // The cached fix is fetched as well so callbacks can fire before the first fresh
            // update. A null result, meaning no cached fix, is ignored.
            locationClient.lastLocation
                .addOnSuccessListener(this::onLastLocationLoaded)
                .addOnFailureListener(this::logLocationFailure)
        } else {
            throw SecurityException("No location permission provided")
        }
    }

    /**
     * Called when we're able to load the last known device location.
     * @param location The last known location of the device.
     */
    private fun onLastLocationLoaded(location: Location?) {
        // Status is reported as available before the location is stored and announced. If a fresh
        // result already arrived, onFirstLocationFound fires a second time here.
        if (location != null) {
            locationCallbacks.forEach { callback -> callback.onLocationStatusChanged(true) }
            updateLastLocation(location)
            locationCallbacks.forEach { callback -> callback.onFirstLocationFound(location) }
        }
    }

    /**
     * Callback when we've failed to load the last known device location.
     */
    private fun logLocationFailure(exception: Exception) {
        Log.e(this::class.java.name, "Fused location provider isn't initialized", exception)
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        super.onLocationAvailability(availability)
        locationAvailability = availability
        locationCallbacks.forEach { callback ->
            callback.onLocationStatusChanged(availability.isLocationAvailable)
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        // The first non-null fix is announced through onFirstLocationFound. Later results go to
        // onNewLocation instead.
        if(lastLocation == null) {
            updateLastLocation(locationResult.lastLocation)

            // If the result carried no location, lastLocation stays null, nothing fires, and the
            // next result is again treated as the first.
            lastLocation?.let { location ->
                // First update, triggering the callbacks
                locationCallbacks.forEach { callback -> callback.onFirstLocationFound(location) }
            }
        } else {
            updateLastLocation(locationResult.lastLocation)

            // A batched result is replayed on the main thread one location every 10 seconds. For
            // example, with three locations the callbacks run at 0, 10 and 20 seconds.
            locationJob = CoroutineScope(Dispatchers.Main).launch {
                locationResult.locations.forEach { location ->
                    locationCallbacks.forEach { callback -> callback.onNewLocation(location) }
                    delay(10 * 1000L)
                }
            }
        }
    }

    /**
     * Replaces any previous set; callbacks are not merged.
     */
    override fun setLocationCallbacks(callbacks: Set<LocationHelper.LocationCallback>) {
        locationCallbacks = callbacks

        // Callbacks registered after a fix was stored still receive it at once as their first
        // location.
        lastLocation?.let { location ->
            // Immediately trigger the first location update
            callbacks.forEach { callback -> callback.onFirstLocationFound(location) }
        }
    }

    override fun stopLocationUpdates() {
        locationClient.removeLocationUpdates(this)
        // Cancels only the replay job from the most recent result.
        locationJob?.cancel()
    }

    /**
     * A null location never clears the stored one.
     */
    private fun updateLastLocation(location: Location?) {
        location?.let {
            lastLocation = it
        }
    }

    override fun getLastLocation(): Location? {
        return lastLocation
    }

    override fun isLocationAvailable(): Boolean {
        // False until the first availability report arrives.
        return locationAvailability?.isLocationAvailable == true
    }
}
