/*
 * Gson model of a directions response holding travel modes, geocoded waypoints, routes and a
 * status string, with empty lists as defaults.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class WebDirectionsResult(
    @SerializedName("available_travel_modes")
    val availableTravelModes: List<String>? = null,
    @SerializedName("geocoded_waypoints")
    val geocodedWaypoints: List<WebGeocodedWaypoint> = ArrayList(),
    @SerializedName("routes")
    val routes: List<WebDirectionsRoute> = ArrayList(),
    @SerializedName("status")
    val status: String? = null
)
