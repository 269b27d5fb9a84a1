/*
 * Carries the data needed to extend a parking order as JSON. It can be built from typed values,
 * with each property reading its key back from that JSON.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Suppress("unused")
class MppParkingOrderExtendActionData(jsonData: String? = null) : TicketingResponseData(jsonData) {

    /**
     * Every key is always written; null arguments become JSON null entries rather than being left
     * out.
     */
    constructor(orderId: String? = null, pos: String? = null, userType: String? = null, vehiclePlate: String? = null,
                startTime: String? = null, duration: String? = null, parkingAmount: String? = null, freeDuration:
                String? = null, paidEndTime: String? = null, parkingTheme: String? = null, isExtendable: Boolean = false) :
            this(
                buildJsonObject {
                    put("orderId", orderId)
                    // The pos argument is stored under "posUrl", which is the key the posUrl
                    // getter reads.
                    put("posUrl", pos)
                    put("userType", userType)
                    put("vehiclePlate", vehiclePlate)
                    put("startTime", startTime)
                    put("duration", duration)
                    put("parkingAmount", parkingAmount)
                    put("freeDuration", freeDuration)
                    put("paidEndTime", paidEndTime)
                    put("parkingTheme", parkingTheme)
                    // Written as a JSON boolean; the getter parses the value returned by getString
                    // and gives false when it is missing or not "true".
                    put("isExtendable", isExtendable)
                }.toString()
            )

    val orderId
        get() = getString("orderId")

    val posUrl
        get() = getString("posUrl")

    val userType
        get() = getString("userType")

    val vehiclePlate
        get() = getString("vehiclePlate")

    val startTime
        get() = getString("startTime")

    val duration
        get() = getString("duration")

    val parkingAmount
        get() = getString("parkingAmount")

    val freeDuration
        get() = getString("freeDuration")

    val paidEndTime
        get() = getString("paidEndTime")

    val parkingTheme
        get() = getString("parkingTheme")

    val isExtendable
        get() = getString("isExtendable")?.toBoolean() ?: false
}
