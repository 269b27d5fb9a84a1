package group.flowbird.mpp.model.pojo.map

/**
 * Holds separate latitude and longitude lists alongside an integer p.
 */
data class LinePath(
    val p : Int,
    val lats: List<Double>,
    val lons: List<Double>
)
