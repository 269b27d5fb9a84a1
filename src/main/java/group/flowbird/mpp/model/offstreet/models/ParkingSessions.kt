package group.flowbird.mpp.model.offstreet.models

/**
 * Info about the number and details of parking sessions.
 */
data class ParkingSessions(
    private val totalCount: Int,
    val listOfResponses: ArrayList<ParkingSessionRespModel>
) {
    /**
     * Returns the count given at construction, not listOfResponses.size.
     */
    fun getTotalCount(): Int = totalCount
}
