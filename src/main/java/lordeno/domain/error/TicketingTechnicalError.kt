/*
 * Sealed base of the technical errors, each of which carries an optional message.
 */
package lordeno.domain.error

sealed class TicketingTechnicalError(val message: String?)
