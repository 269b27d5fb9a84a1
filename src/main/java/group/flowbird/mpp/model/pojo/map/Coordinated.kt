/*
 * Lets a type expose one point as a latitude and longitude pair.
 */
package group.flowbird.mpp.model.pojo.map

interface Coordinated {
    val latitude: Double
    val longitude: Double
}
