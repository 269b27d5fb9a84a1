/*
 * Technical error for failures that fit no other category, with an optional message.
 */
package lordeno.domain.error

class UnknownError(message: String? = null) : TicketingTechnicalError(message)
