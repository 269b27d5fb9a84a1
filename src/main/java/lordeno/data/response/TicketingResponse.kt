/*
 * Sealed root of the response variants, so a when expression over it must handle every subclass.
 */
package lordeno.data.response

sealed class TicketingResponse
