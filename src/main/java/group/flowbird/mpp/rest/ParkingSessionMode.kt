package group.flowbird.mpp.rest

/**
 * Which parking sessions a list shows. tab is the "tab" query value of the order list; null
 * (UNDETERMINED) asks for every valid session.
 */
enum class ParkingSessionMode(val tab: String?) {
    ACTIVE("active"),
    UPCOMING("upcoming"),
    UNDETERMINED(null)
}
