/*
 * Delivers positions and status changes from the platform LocationManager to the listener set
 * given by LocationHelper. Construction needs fine or coarse permission and otherwise throws, and
 * with permission it starts updates at once. Each fix is reported as first or new, depending on
 * whether a location is already cached. Replacing the listeners replays the cached fix, and
 * stopping removes the listener and clears the cache.
 */
package group.flowbird.mpp.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import androidx.core.content.ContextCompat

internal class SystemLocationManager(context: Context) : LocationListener,
    LocationManagerInterface {

    /**
     * Holds the caller's set by reference, so later additions or removals there are seen here.
     */
    private var callbacks: Set<LocationHelper.LocationCallback> = setOf()
    private var lastLocation: Location? = null
    private val locationManager: LocationManager

    init {
        // Either permission is enough. With neither, this throws SecurityException, which
        // LocationHelper catches, and then it ends up with no manager.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: throw RuntimeException("getSystemService(LOCATION_SERVICE) returned null")
            // Listen on the first available GPS or network provider
            val gpsProvider = locationManager.allProviders.firstOrNull {
                it.equals("gps")
                        || it.equals("network")
            }
            // If neither provider exists, no updates are requested, yet construction still
            // succeeds.
            gpsProvider?.let {
                // Asks for updates at most every 10000 ms and only after moving 15 m or more,
                // delivered on the main looper.
                locationManager.requestLocationUpdates(
                    gpsProvider,
                    LocationHelper.LONG_UPDATE_INTERVAL_MS,
                    LocationHelper.MIN_DISTANCE_CHANGE_FOR_UPDATES,
                    this,
                    context.mainLooper
                )
            }
        } else throw SecurityException("No location permission provided")
    }

    override fun onLocationChanged(location: Location) {
        // A null cache marks the first fix, so the first fix after a stop is again reported as
        // first.
        if (lastLocation == null) {
            callbacks.forEach { it.onFirstLocationFound(location) }
        } else {
            callbacks.forEach { it.onNewLocation(location) }
        }
        lastLocation = location
    }

    override fun onProviderDisabled(provider: String) {
        // Only the "gps" provider changes availability. Network provider changes are ignored.
        if (provider.equals("gps"))
            callbacks.forEach { it.onLocationStatusChanged(false) }
    }

    override fun onProviderEnabled(provider: String) {
        if (provider.equals("gps"))
            callbacks.forEach { it.onLocationStatusChanged(true) }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // Reports true only for "gps" with AVAILABLE status. Every other provider or status sends
        // false.
        callbacks.forEach {
            it.onLocationStatusChanged(
                provider.equals("gps") && status == LocationProvider.AVAILABLE
            )
        }
    }

    override fun setLocationCallbacks(callbacks: Set<LocationHelper.LocationCallback>) {
        this.callbacks = callbacks
        // Every callback in the set, including ones registered earlier, gets the cached fix again
        // as a first location.
        lastLocation?.let { location ->
            callbacks.forEach { it.onFirstLocationFound(location) }
        }
    }

    override fun stopLocationUpdates() {
        locationManager.removeUpdates(this)
        lastLocation = null
    }

    override fun getLastLocation(): Location? {
        return lastLocation
    }


    override fun isLocationAvailable(): Boolean {
        // Availability reflects only whether the "gps" provider is enabled, even when updates come
        // from "network".
        return locationManager.isProviderEnabled("gps")
    }
}
