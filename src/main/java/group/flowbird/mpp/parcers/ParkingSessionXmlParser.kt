/*
 * Builds a ParkingSessionRespModel from one session document node. Platform, title and the Order
 * div's channel attribute are read here, while the ticket, order, response, details and
 * transactions come from helper parsers, and the results are passed on in the model constructor's
 * order.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.initializers.DetailsTicketInitialiazer
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

class ParkingSessionXmlParser(
    rootNode: Node
) : AParser<ParkingSessionRespModel>(rootNode) {
    override fun parse(): ParkingSessionRespModel {
        val transactionInitializer = DetailsTicketInitialiazer()
        // The order, response and transactions parsers below take this Order div as their root, so
        // their XPaths are relative to it.
        val orderNode = XhtmlUtils.getElementForXpath(
            "./content/div/div[@itemtype='http://parkeon.com/Order']",
            node
        )
        val platform = XhtmlUtils.getStringContentFromElementByXpath(
            "./content/div/span[@itemprop='platform']",
            node
        )
        // A missing title aborts with IllegalArgumentException before any helper parser runs.
        val pnrCode = XhtmlUtils.getStringContentFromElementByXpath(
            "./title", node
        ) ?: throw IllegalArgumentException("No Order ID")
        val channel = XhtmlUtils.getAttributeForXpath("@channel", orderNode).textContent
        // The ticket is found from the document root, unlike order and response, which are child
        // divs of the Order element.
        val parkingTicket =
            ParkingTicketParser("./content/div/div[@itemtype='http://parkeon.com/ParkingTicket']", node).parse()
        val order =
            ParkingTicketOrderParser("div[@itemtype='http://parkeon.com/ParkingTicketOrder']", orderNode as Node).parse()
        val response =
            ParkingTicketResponseParser("div[@itemtype='http://parkeon.com/ParkingTicketResponse']", orderNode).parse()
        val detailsOrder = transactionInitializer.initBusinessObject(node)

        val transactions = ParkingTransactionsParser(orderNode).parse()

        return ParkingSessionRespModel(
            platform,
            pnrCode,
            channel,
            parkingTicket,
            order,
            response,
            detailsOrder,
            transactions
        )
    }
}
