package group.flowbird.mpp.rest

/**
 * Alert classes of a parking ticket; type (also toString()) is the class name the server uses,
 * the same keys as AlertRequest.
 */
enum class ParkingSessionReminderType(val type: String) {
    SMS("SMS"),
    PUSH("push");

    override fun toString(): String = type
}
