/*
 * Holds a map bounding box as four coordinate strings and turns it into request query parameters.
 */
package group.flowbird.mpp.model.pojo

import group.flowbird.mpp.model.models.ReqModel

data class OccupancyModel(
    val MaxLatitude: String,
    val MaxLongitude: String,
    val MinLatitude: String,
    val MinLongitude: String,
) : ReqModel() {

    /**
     * Renames the capitalized properties to lowercase-first keys and passes the strings through as
     * given, with no parsing or min/max ordering check.
     */
    fun getQueryMap(): Map<String, String> {
        return mapOf(
            "minLatitude" to MinLatitude,
            "minLongitude" to MinLongitude,
            "maxLatitude" to MaxLatitude,
            "maxLongitude" to MaxLongitude,
        )
    }
}
