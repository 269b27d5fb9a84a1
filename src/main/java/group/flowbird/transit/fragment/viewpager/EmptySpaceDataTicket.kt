/*
 * A padding row in the in-progress ticket list, shown with the empty padding layout and carrying
 * no ticket data.
 */
package group.flowbird.transit.fragment.viewpager

import group.flowbird.mpp.R

data class EmptySpaceDataTicket(
    val data : String? = null,
    val layout : Int = R.layout.view_empty_padding_ticket
) : InProgressTicketViewData(layout)
