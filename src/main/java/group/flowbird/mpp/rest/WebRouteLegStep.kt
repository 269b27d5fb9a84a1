/*
 * Holds one step of a route leg as parsed by Gson, nesting its polyline and its duration and
 * distance values.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName
import com.google.maps.model.LatLng

/**
 * Every parameter has a default, so a missing duration or distance key leaves an empty
 * WebRouteValue instead of null.
 */
data class WebRouteLegStep(
    @SerializedName("travel_mode")
    val travel_mode: String? = null,
    @SerializedName("start_location")
    val startLocation: LatLng? = null,
    @SerializedName("end_location")
    val endLocation: LatLng? = null,
    @SerializedName("polyline")
    val polyline: WebRoutePolyline? = null,
    @SerializedName("duration")
    val duration: WebRouteValue = WebRouteValue(),
    @SerializedName("distance")
    val distance: WebRouteValue = WebRouteValue(),
    @SerializedName("html_instructions")
    val html_instructions: String? = null,
)
