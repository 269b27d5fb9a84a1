package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.content.Context
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.views.viewFields.DetailField

class LeftImageLoader(
    private val detailField: DetailField,
    private val details: OrderDetails,
    private val context: Context?,
    private val fragment: TicketDetailsFragment
) {
    /**
     * Context may be null here and is passed on as is, with the fragment's current uiParams.
     */
    fun load() {
        detailField.setLeftImage(
            details.getPosDrawable(context!!, fragment.uiParams)
        )
    }
}
