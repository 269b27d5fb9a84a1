/*
 * Inputs for ExtendTicketAction: button visibility, the ticket to extend and an optional theme.
 */
package group.flowbird.mpp.ticketActions.hourly

data class ExtendTicketActionsData(
	val extendable: Boolean,
	val orderExtendData: OrderExtendData,
	val interParkingTheme: String?
)
