package lordeno.request

/**
 * Circle search Data Model.
 */
data class CircleSearch(
    val latitude: Double,
    val longitude: Double,
    val radius: Double
)
