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
     * A null context leaves the image as it is; otherwise the fragment's current uiParams are used.
     */
    fun load() {
        val context = context ?: return
        detailField.setLeftImage(
            details.getPosDrawable(context, fragment.uiParams)
        )
    }
}
