package group.flowbird.mpp.initializers

import group.flowbird.mpp.model.OrderLongTermTicket
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document

/**
 * Builds a long term ticket order from its template: everything an hourly order binds (see
 * OrderInitializer), plus the product bought (its name, real name and tariff) and the author's
 * name.
 */
class OrderLongTermTicketInitializer : Initializer<OrderLongTermTicket, Document> {

    override fun initBusinessObject(source: Document?): OrderLongTermTicket {
        val order = OrderLongTermTicket()
        OrderInitializer.bindOrder(order, source)
        val root = XhtmlUtils.getElementForXpath(OrderInitializer.ORDER_XPATH, source) ?: return order
        XhtmlUtils.getElementForXpath("span[@itemprop='productName']", root)?.let {
            order.setProductName(it.textContent, it)
        }
        XhtmlUtils.getElementForXpath("span[@itemprop='productRealName']", root)?.let {
            order.setProductRealName(it.textContent, it)
        }
        XhtmlUtils.getAttributeForXpath("span[@itemprop='productName']/@tariff", root)?.let {
            order.setProductTariff(it.value, it)
        }
        XhtmlUtils.getElementForXpath("span[@itemprop='author']", root)?.let {
            order.setAuthor(it.textContent, it)
        }
        return order
    }
}
