/*
 * Exposes a product error's code, reason, id and label as nullable strings read from its JSON.
 * HistoriesData collects these in its errors list.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class ErrorProduct(
    val jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val code: String?
        get() = getString("code")

    val reason: String?
        get() = getString("reason")

    val id: String?
        get() = getString("id")

    val label: String?
        get() = getString("label")
}
