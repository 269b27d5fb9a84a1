/*
 * Wraps an aggregated inactive ticket as an in-progress row, using the inactive layout unless
 * another is given.
 */
package group.flowbird.transit.fragment.viewpager

import group.flowbird.mpp.R
import group.flowbird.transit.model.tickets.InactiveAggregationTicket

data class InactiveTicketsBlock(val ticketData: InactiveAggregationTicket, val layout: Int = R.layout.in_progress_inactive): InProgressTicketViewData(layout)
