package group.flowbird.transit.map

import com.google.android.gms.maps.model.LatLng

/**
 * Control settings related to a map.
 */
interface TransitMapControl {
    /**
     * As a function, the location may be computed anew on each call.
     */
    fun getDefaultLocation() : LatLng
    val defaultZoom : Double
}
