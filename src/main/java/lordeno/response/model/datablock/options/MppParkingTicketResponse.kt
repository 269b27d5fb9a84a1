/*
 * Exposes fields of the parking ticket JSON as nullable strings, each read by key whenever it is
 * accessed. MppParkingSpecificParams uses them to build action data and location text.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

class MppParkingTicketResponse(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {
    internal val vehiclePlate: String?
        get() = getString("vehiclePlate")
    /**
     * Reads the all-lowercase key "usertype", unlike the camelCase keys around it.
     */
    internal val status: String?
        get() = getString("usertype")
    /**
     * Reads the key "pos".
     */
    internal val posUrl: String?
        get() = getString("pos")
    internal val posLabel: String?
        get() = getString("posLabel")
    internal val startTime: String?
        get() = getString("startTime")
    internal val duration: String?
        get() = getString("duration")
    internal val city: String?
        get() = getString("city")
    internal val freeDuration: String?
        get() = getString("freeDuration")
    internal val parkingAmount: String?
        get() = getString("parkingAmount")
    internal val endTime: String?
        get() = getString("endTime")
    internal val ticketType: String?
        get() = getString("ticketType")
    internal val zoneNumber: String?
        get() = getString("zoneNumber")
}
