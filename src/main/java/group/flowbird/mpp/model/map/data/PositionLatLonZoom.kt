/*
 * Holds a latitude, longitude and zoom level together as one immutable value.
 */
package group.flowbird.mpp.model.map.data

data class PositionLatLonZoom(
    val latitude: Double,
    val longitude: Double,
    val zoom: Float
)
