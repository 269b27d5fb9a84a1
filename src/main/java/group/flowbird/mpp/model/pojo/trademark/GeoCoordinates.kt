/*
 * Pairs a Double latitude and longitude with a Float distance value.
 */
package group.flowbird.mpp.model.pojo.trademark

data class GeoCoordinates(
    val latitude: Double,
    val longitude: Double,
    val distance: Float
)
