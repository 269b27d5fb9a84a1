/*
 * Wraps a bought product as an inactive list entry, using the inactive layout by default.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R

data class FutureTicketBlock(val ticketData: BoughtProduct, val layout: Int = R.layout.in_progress_inactive): InactiveBoughtProduct(ticketData, layout)
