package group.flowbird.mpp.model.pojo.map

/**
 * Request value that holds a single Long time.
 */
data class LinesRequest(
    val time: Long
)
