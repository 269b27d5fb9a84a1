/*
 * Technical error for content that could not be parsed, with an optional message.
 */
package lordeno.domain.error

class ParsingError(message: String? = null) : TicketingTechnicalError(message)
