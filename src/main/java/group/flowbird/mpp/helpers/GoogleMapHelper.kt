package group.flowbird.mpp.helpers

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng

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
