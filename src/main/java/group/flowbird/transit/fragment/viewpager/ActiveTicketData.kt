/*
 * Holds an active ticket's bought product and remaining time, and defaults to the in-progress
 * block layout.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R

data class ActiveTicketData(
    val boughtProduct : BoughtProduct,
    val remainingTime : Int,
    val layout: Int = R.layout.v_transit_ticket_in_progress_block
) : InProgressTicketViewData(layout)
