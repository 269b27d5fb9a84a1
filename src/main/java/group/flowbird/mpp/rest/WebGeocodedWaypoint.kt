/*
 * Holds one geocoded waypoint's status, place ID and types as Gson reads them.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class WebGeocodedWaypoint(
    @SerializedName("geocoder_status")
    val geocoderStatus: String,
    @SerializedName("place_id")
    val placeId: String? = null,
    @SerializedName("types")
    val types: List<String>? = null
)
