/*
 * Pairs an order id with a parking ticket type name as a plain value.
 */
package group.flowbird.mpp.ticketActions.hourly

data class OrderStopData(
    val orderId: String, val parkingTicketTypeName: String
)
