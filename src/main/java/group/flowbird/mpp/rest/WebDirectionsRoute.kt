/*
 * Holds one directions route as parsed by Gson, mapping snake_case JSON keys onto properties and
 * nesting legs and an overview polyline.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName
import com.google.maps.model.Bounds
import com.google.maps.model.LatLng

/**
 * All parameters have defaults, so a no-argument constructor exists, and a missing "legs" key
 * leaves an empty list rather than null.
 */
data class WebDirectionsRoute(
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("legs")
    val legs: List<WebDirectionsLeg> = mutableListOf(),
    @SerializedName("types")
    val types: List<String>? = null,
    @SerializedName("start_location")
    val startLocation: LatLng? = null,
    @SerializedName("end_location")
    val endLocation: LatLng? = null,
    @SerializedName("copyrights")
    val copyrights: String? = null,
    @SerializedName("overview_polyline")
    val overviewPolyline: WebRoutePolyline? = null,
    @SerializedName("warnings")
    val warnings: List<String>? = null,
    @SerializedName("waypoint_order")
    val waypointOrder: List<Int>? = null,
    @SerializedName("bounds")
    val bounds: Bounds? = null,
)
