package group.flowbird.mpp.model.pojo.map

/**
 * Pairs the request it answers with its path segments, which may be null.
 */
data class LinesResult(
    val request: LinesRequest,
    val segments: List<LinePath>?
)
