/*
 * Holds whether the ticket can be stopped, plus the order data for stopping it.
 */
package group.flowbird.mpp.ticketActions.hourly

data class StopTicketActionsData(
    val stoppable: Boolean,
    val orderStopData: OrderStopData
)
