package group.flowbird.mpp.model.pojo.trademark

/**
 * Groups three nullable string values, and any or all of them may be absent.
 */
data class VerificationActive(
    val yellowbrick: String?,
    val flowbird: String?,
    val anwb: String?
)
