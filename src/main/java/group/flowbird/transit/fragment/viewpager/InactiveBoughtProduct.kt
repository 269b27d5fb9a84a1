/*
 * Closed base for inactive rows backed by a bought product, passing its layout id upward.
 */
package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R

sealed class InactiveBoughtProduct(val ticket: BoughtProduct, layoutInactive: Int = R.layout.in_progress_inactive): InProgressTicketViewData(layoutInactive)
