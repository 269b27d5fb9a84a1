/*
 * Gson model of one directions route leg that maps snake_case JSON keys, defaulting to empty route
 * values, null addresses and no steps.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class WebDirectionsLeg(
    @SerializedName("duration")
    val duration: WebRouteValue = WebRouteValue(),
    @SerializedName("distance")
    val distance: WebRouteValue = WebRouteValue(),
    @SerializedName("start_address")
    val startAddress: String? = null,
    @SerializedName("end_address")
    val endAddress: String? = null,
    @SerializedName("steps")
    val steps: List<WebRouteLegStep> = ArrayList()
)
