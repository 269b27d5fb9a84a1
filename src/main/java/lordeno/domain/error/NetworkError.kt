/*
 * Technical error for failed network communication, with an optional message.
 */
package lordeno.domain.error

class NetworkError(message: String? = null) : TicketingTechnicalError(message)
