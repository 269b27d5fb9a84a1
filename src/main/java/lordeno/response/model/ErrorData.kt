/*
 * Holds an error's code, message and numeric status; ErrorDataBlock compares this status with HTTP
 * 401 to detect expired tokens.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class ErrorData(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val code: String?
        get() = getString("code")

    val message: String?
        get() = getString("message")

    val status: Int?
        get() = getInt("status")
}
