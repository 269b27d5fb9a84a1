/*
 * Response variant for a network failure, with an optional message.
 */
package lordeno.data.response

class OnNetworkError(val message: String? = null) : TicketingResponse()
