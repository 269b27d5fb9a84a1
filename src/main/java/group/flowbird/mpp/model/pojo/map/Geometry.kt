/*
 * Wraps a single LocationLatLon as the location of this geometry.
 */
package group.flowbird.mpp.model.pojo.map

data class Geometry(
    val location: LocationLatLon
)
