/*
 * Sealed base for profile errors, always built with null data and an empty default message.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class GetProfileError protected constructor() : TicketingResponseData(null) {

    open val message: String
        get() = ""
}
