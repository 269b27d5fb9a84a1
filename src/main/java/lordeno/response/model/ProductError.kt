/*
 * Wraps an error JSON payload, exposing its type, code and message strings and the nested "data"
 * object parsed as ErrorData.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class ProductError(
    jsonData: String?
) : TicketingResponseData(jsonData) {
    constructor() : this(null)

    val type: String?
        get() = getString("type")

    val code: String?
        get() = getString("code")

    val message: String?
        get() = getString("message")

    val errorData: ErrorData?
        get() = getDataObject("data") { jsonData ->
            ErrorData(jsonData)
        }

}
