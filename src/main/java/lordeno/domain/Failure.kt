/*
 * Result variant for a technical failure, which carries the technical error instead of data.
 */
package lordeno.domain

import lordeno.domain.error.TicketingTechnicalError

class Failure<out T, out R>(val technicalError: TicketingTechnicalError) :
    TicketingResult<T, R>()
