/*
 * Sealed root of the results, with data type T and functional error type R, both covariant.
 */
package lordeno.domain

sealed class TicketingResult<out T, out R>
