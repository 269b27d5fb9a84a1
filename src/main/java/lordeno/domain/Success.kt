/*
 * Result variant that carries the obtained data and no error value.
 */
package lordeno.domain

class Success<out T, out R>(val data: T) : TicketingResult<T, R>()
