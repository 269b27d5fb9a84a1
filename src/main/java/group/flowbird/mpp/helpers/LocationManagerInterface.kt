package group.flowbird.mpp.helpers

import android.location.Location

/**
 * A source of device locations (fused or system provider) that LocationHelper drives.
 */
interface LocationManagerInterface {
    /** Starts the updates, sent to these callbacks. */
    fun setLocationCallbacks(callbacks: Set<LocationHelper.LocationCallback>)

    fun stopLocationUpdates()

    /** The last location received; null before the first one. */
    fun getLastLocation(): Location?

    fun isLocationAvailable(): Boolean
}
