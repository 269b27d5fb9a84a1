/*
 * Wraps an add-product error JSON object and reads its message and failing field name again on
 * each access.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

class AddProductFailureErrorContent(jsonData: String? = null) : TicketingResponseData(jsonData) {
    internal val message: String?
        get() = getString("message")
    internal val errorField: String?
        get() = getString("field")
}
