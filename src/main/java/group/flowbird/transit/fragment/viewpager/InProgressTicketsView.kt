/*
 * Pairs the active ticket list with the inactive rows; either may be null.
 */
package group.flowbird.transit.fragment.viewpager

data class InProgressTicketsView(val active: List<ActiveTicketData>?, val inactive: List<InProgressTicketViewData>?)
