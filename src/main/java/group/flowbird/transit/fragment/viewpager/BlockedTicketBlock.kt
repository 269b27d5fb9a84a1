/*
 * Marks a bought product as blocked and shows it with the inactive ticket block layout.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R

data class BlockedTicketBlock(
    val ticketData: BoughtProduct,
    val layout: Int = R.layout.v_transit_ticket_inactive_block
) : InactiveBoughtProduct(ticketData, layout)
