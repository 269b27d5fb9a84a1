/*
 * Holds the data needed to stop a parking order: the order id, ticket type name and whether
 * stopping is allowed.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MppParkingOrderStopActionData(jsonData: String? = null) : TicketingResponseData(jsonData) {

    /**
     * A null orderId or type name is written as JSON null, while isStoppable defaults to false.
     */
    constructor(orderId: String? = null, parkingTicketTypeName: String? = null, isStoppable: Boolean = false) :
            this(
                buildJsonObject {
                    put("orderId", orderId)
                    // The key is "parkingTicketType", and the parkingTicketTypeName getter reads
                    // it back under that name.
                    put("parkingTicketType", parkingTicketTypeName)
                    put("isStoppable", isStoppable)
                }.toString()
            )

    val orderId
        get() = getString("orderId")

    val parkingTicketTypeName
        get() = getString("parkingTicketType")

    /**
     * Only "true" in any letter case counts as stoppable; a missing key gives false.
     */
    val isStoppable
        get() = getString("isStoppable")?.toBoolean() ?: false
}
