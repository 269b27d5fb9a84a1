package group.flowbird.mpp.initializers

import group.flowbird.mpp.model.order.OrderStop
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import org.w3c.dom.Document

/**
 * Builds an OrderStop from the stop template (newstop.xml). The ParkingTicketOrderStop element is
 * bound the way OrderInitializer binds an order, so the stop's update methods (phone number, push
 * token, confirmation) write into the template.
 */
class OrderStopInitializer : Initializer<OrderStop, Document> {

    override fun initBusinessObject(source: Document?): OrderStop {
        val orderStop = OrderStop()
        OrderInitializer.bindOrder(orderStop, source, ORDER_STOP_XPATH)
        return orderStop
    }

    companion object {
        /** The ParkingTicketOrderStop element of a stop template, as StopTicketAction names it. */
        const val ORDER_STOP_XPATH =
            "/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderStop']"
    }
}
