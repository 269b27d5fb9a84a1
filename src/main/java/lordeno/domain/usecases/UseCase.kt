/*
 * Runs an operation and reports its TicketingResult through the given callback.
 */
package lordeno.domain.usecases

import lordeno.domain.TicketingResult

interface UseCase<T, R> {
    fun execute(ticketingResult: (TicketingResult<T, R>) -> Unit)
}
