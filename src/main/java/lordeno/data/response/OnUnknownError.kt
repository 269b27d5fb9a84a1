/*
 * Response variant for any other failure, with an optional message.
 */
package lordeno.data.response

class OnUnknownError(val message: String? = null) : TicketingResponse()
