/*
 * Shared read-only accessors for the duration, price, currency, times and formatted price of a
 * parking order.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

open class MppParkingOrderInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val duration
        get() = getString("duration")

    val price
        get() = getString("price")

    val currency
        get() = getString("currency")

    val startTime
        get() = getString("startTime")

    val endTime
        get() = getString("endTime")

    val formattedPrice
        get() = getString("formattedPrice")
}
