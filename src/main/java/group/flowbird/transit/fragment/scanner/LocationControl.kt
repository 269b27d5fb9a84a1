/*
 * Adapts LocationHelper's callbacks. Every found or new fix is stored as the latest location, and
 * availability changes go straight to the listener given at construction. Callers can read the
 * latest fix at once, or leave one callback to be served with the next fix.
 */
package group.flowbird.transit.fragment.scanner

import android.location.Location
import lordeno.request.model.UserLocation
import group.flowbird.mpp.helpers.LocationHelper

class LocationControl(isAvailable: (Boolean) -> Unit) : LocationHelper.LocationCallback {

    private val availabilityListener: (Boolean) -> Unit = isAvailable

    private var lastLocation: Location? = null
    private var pendingCallback: ((UserLocation) -> Unit)? = null

    private fun updateLastLocation(location: Location) {
        lastLocation = location
        // The waiting callback gets the fix just stored and is then cleared, so it runs only once.
        pendingCallback?.let {
            it(getUserLocation())
            pendingCallback = null
        }
    }

    fun getUserLocation(): UserLocation {
        return UserLocation(
            "GPS",
            lastLocation?.latitude,
            lastLocation?.longitude
        )
    }

    fun getUserLocation(func: (UserLocation) -> Unit) {
        pendingCallback = func
    }

    override fun onFirstLocationFound(location: Location) {
        updateLastLocation(location)
    }

    override fun onLocationStatusChanged(isAvailable: Boolean) {
        availabilityListener(isAvailable)
    }

    override fun onNewLocation(location: Location) {
        updateLastLocation(location)
    }
}
