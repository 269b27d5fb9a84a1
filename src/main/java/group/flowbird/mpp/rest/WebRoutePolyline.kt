/*
 * Wraps a route's polyline as the points string that Gson reads.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class WebRoutePolyline(
    @SerializedName("points")
    val points: String? = null,
)
