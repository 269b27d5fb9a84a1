/*
 * Result variant for a domain-level error, which can still carry data alongside the error.
 */
package lordeno.domain

class FunctionalError<out T, out R>(val data: T? = null, val error: R) :
    TicketingResult<T, R>()
