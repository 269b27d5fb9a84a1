/*
 * Maps one ParkingTicketOrder div into a ParkingTicketOrder. The class attribute gives the ticket
 * type, a nested vehicle div becomes an OrderVehicle, two anchors supply href values, and the
 * remaining values come from itemprop spans or geo meta tags. A missing class attribute aborts
 * with IllegalArgumentException, while the other top-level values come from OrNull lookups or ?.
 * chains and so may be null.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

/**
 * ParkingSessionXmlParser passes the ParkingTicketOrder div path with the Order element as root.
 */
class ParkingTicketOrderParser(xPathToNode: String, rootNode: Node) :
    AParser<ParkingTicketOrder>(xPathToNode, rootNode) {
    override fun parse() = ParkingTicketOrder(
        type = getParkingTicketType(
            XhtmlUtils.getStringContentFromAttr(node.attributes, "class")
                ?: throw IllegalArgumentException("Node ${node.localName} have no class attribute")
        ),
        vehicle = node.getChildElementOrNull("div[@itemprop='vehicle']")?.let {
            // This is built only when a vehicle div exists. Plate uses the lookup without OrNull,
            // the other four values may be null, and region-plate is spelled with a hyphen.
            OrderVehicle(
                plate = it.getStringContentFromSpanItem("plate"),
                countryPlate = it.getStringContentFromSpanItemOrNull("countryPlate"),
                category = it.getStringContentFromSpanItemOrNull("category"),
                label = it.getStringContentFromSpanItemOrNull("label"),
                regionPlate = it.getStringContentFromSpanItemOrNull("region-plate"),
            )
        },
        parkFacility = node.getChildElementOrNull("a[@class='parkFacility']")?.run {
            // If the anchor has no href, DOM getAttribute returns an empty string, not null, so
            // only a missing anchor gives null.
            getAttribute("href")
        },
        pos = node.getChildElementOrNull("a[@class='pos']")?.run {
            // Same pattern as parkFacility, for the anchor whose class is pos.
            getAttribute("href")
        },
        posLabel = node.getStringContentFromSpanItemOrNull("posLabel"),
        startTime = node.getStringContentFromSpanItemOrNull("startTime"),
        endTime = node.getStringContentFromSpanItemOrNull("endTime"),
        duration = node.getStringContentFromSpanItemOrNull("duration"),
        proposalId = node.getStringContentFromSpanItemOrNull("proposalId"),
        posImage = node.getStringContentFromSpanItemOrNull("posImage"),
        posAddress = node.getStringContentFromSpanItemOrNull("posAddress"),
        eventName = node.getStringContentFromSpanItemOrNull("eventName"),
        eventLocationName = node.getStringContentFromSpanItemOrNull("eventLocationName"),
        eventStartTime = node.getStringContentFromSpanItemOrNull("eventStartTime"),
        latitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='latitude']/@content", node)?.toDouble(),
        longitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='longitude']/@content", node)?.toDouble(),
        posClass = node.getStringContentFromSpanItemOrNull("posClass"),
        evChargingOutletId = node.getStringContentFromSpanItemOrNull("evChargingOutletId"),
        evChargingPointId = node.getStringContentFromSpanItemOrNull("evChargingPointId")
    )
}
