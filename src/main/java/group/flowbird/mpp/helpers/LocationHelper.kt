/*
 * Shares one location source among any number of listeners. The first start builds a fused
 * manager, or a system one if that throws. Stopping the last listener stops and drops the manager,
 * so the next start builds a fresh one and re-applies the listener set.
 */
package group.flowbird.mpp.helpers

import android.content.Context
import android.location.Location
import android.util.Log

class LocationHelper {

    companion object {
        const val LONG_UPDATE_INTERVAL_MS = 10000L
        const val FAST_UPDATE_INTERVAL_MS = 3000L
        const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 15f
    }

    interface LocationCallback {
        fun onFirstLocationFound(location: Location)
        fun onNewLocation(location: Location)
        fun onLocationStatusChanged(isAvailable: Boolean)
    }

    /**
     * The same set object goes to the manager on every start. A listener added twice is stored
     * once.
     */
    private val locationCallbacks = HashSet<LocationCallback>()
    private var locationManager: LocationManagerInterface? = null

    constructor(context: Context) {
        this.context = context
    }

    fun startLocationUpdates(locationCallback: LocationCallback) {
        locationCallbacks.add(locationCallback)
        // Only the first start, or the first one after the last stop, builds a manager. Later
        // starts reuse it.
        if (locationManager == null) {
            // Fall back to the system location manager when the fused one can't be created
            locationManager = try {
                FusedLocationManager(context)
            } catch (e: Exception) {
                Log.e(FusedLocationManager::class.java.name, e.message, e)
                null
            } ?: try {
                SystemLocationManager(context)
            } catch (e: Exception) {
                Log.e(SystemLocationManager::class.java.name, e.message, e)
                null
            }
        }

        // Runs on every start, even when the manager already existed, so the manager always holds
        // the current set.
        locationManager?.setLocationCallbacks(locationCallbacks)
            ?: Log.e(SystemLocationManager::class.java.name, "No valid location manager")
    }

    fun stopLocationUpdates(locationCallback: LocationCallback) {
        locationCallbacks.remove(locationCallback)
        if (locationCallbacks.isEmpty()) {
            locationManager?.stopLocationUpdates()
            locationManager = null
        }
    }

    fun getLastLocation(): Location? {
        return locationManager?.getLastLocation()
    }

    fun isLocationAvailable(): Boolean {
        // Returns false when no manager exists, because the null-safe call gives null, which is
        // not equal to true.
        return locationManager?.isLocationAvailable() == true
    }

    val context: Context
}
