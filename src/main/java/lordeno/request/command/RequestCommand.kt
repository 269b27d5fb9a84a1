/*
 * Contract for one request that runs when execute is given a TicketingConnection.
 */
package lordeno.request.command

import lordeno.connection.TicketingConnection

interface RequestCommand {

    fun execute(
        ticketingConnection: TicketingConnection
    )

}
