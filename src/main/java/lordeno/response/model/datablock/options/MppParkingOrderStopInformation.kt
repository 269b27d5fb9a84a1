/*
 * Records when a parking order was stopped, keeping only the timestamp in its JSON.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MppParkingOrderStopInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {

    constructor(stopTimeStamp: String? = null, confirmed: Boolean = true) :
        this(
            buildJsonObject {
                // The timestamp is the only key written; a null stopTimeStamp is stored as JSON
                // null.
                put("timestamp", stopTimeStamp)
            }.toString()
        )

    val stopTimeStamp
        get() = getString("timestamp")
}
