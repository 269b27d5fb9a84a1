/*
 * Wraps a histories payload. It maps the JSON array named history to History entries and the
 * errors array to ErrorProduct entries.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class HistoriesData(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val histories: List<History>
        get() = getList("history") { History(it) }

    val errors: List<ErrorProduct>
        get() = getList("errors") { ErrorProduct(it) }
}
