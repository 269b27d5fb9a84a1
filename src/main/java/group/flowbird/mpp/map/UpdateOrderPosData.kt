/*
 * Holds a POS id, label, optional country code, distance and miles display flag.
 */
package group.flowbird.mpp.map

data class UpdateOrderPosData(
    val posId: String,
    val label: String,
    val countryCode: String?,
    val distance: Float,
    val showInMiles: Boolean
)
