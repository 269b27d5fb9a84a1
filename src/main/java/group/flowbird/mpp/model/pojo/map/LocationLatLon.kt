/*
 * Plain latitude and longitude pair stored as Float values.
 */
package group.flowbird.mpp.model.pojo.map

data class LocationLatLon(
    val lat: Float,
    val lng: Float
)
