/*
 * Reads an entry into an AutoRenewUpdateOrder. The order id comes from the entry title, and the
 * auto-renew flag from the autoRenewal span inside the ParkingTicket block.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

class AutoRenewUpdateOrderParser(rootNode: Node) : AParser<AutoRenewUpdateOrder>(rootNode) {

    override fun parse(): AutoRenewUpdateOrder {
        val orderId = requireNotNull(
            XhtmlUtils.getStringContentFromElementByXpath("entry/title", node)
        ) { "No Order ID" }
        // Throws IllegalArgumentException if the ParkingTicket block is missing, or if autoRenewal
        // is not "true" or "false" in any letter case.
        val isAutoRenewEnable = getElementForXpathOrException(
            "entry/content/div/div[@itemtype='http://parkeon.com/ParkingTicket']",
            node
        ).getBooleanContentFromSpanItem("autoRenewal")
        return AutoRenewUpdateOrder(orderId, isAutoRenewEnable)
    }

}
