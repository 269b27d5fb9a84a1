package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

class ParkingTicketOrderParser(xPathToNode: String, rootNode: Node) :
    AParser<ParkingTicketOrder>(xPathToNode, rootNode) {
    /**
     * The class attribute selects the ticket type. A node without it throws
     * IllegalArgumentException; there is no default type.
     */
    override fun parse() = ParkingTicketOrder(
        parkingTicketType = getParkingTicketType(
            XhtmlUtils.getStringContentFromAttr(node.attributes, "class")
                ?: throw IllegalArgumentException("Node ${node.localName} have no class attribute")
        ),
        vehicle = getChildElementOrNull(node, "div[@itemprop='vehicle']")?.let {
            // Built only when a vehicle div exists. The plate is then read with the getter that is
            // not OrNull, while the other vehicle fields may be absent.
            OrderVehicle(
                licensePlate = getStringContentFromSpanItem(it, "plate"),
                countryPlate = getStringContentFromSpanItemOrNull(it, "countryPlate"),
                category = getStringContentFromSpanItemOrNull(it, "category"),
                name = getStringContentFromSpanItemOrNull(it, "label"),
                regionPlate = getStringContentFromSpanItemOrNull(it, "region-plate"),
            )
        },
        parkingFacilityReference = getChildElementOrNull(node, "a[@class='parkFacility']")?.run {
            // The reference is the anchor's href. Without a matching anchor the field stays null.
            getAttribute("href")
        },
        posReference = getChildElementOrNull(node, "a[@class='pos']")?.run {
            getAttribute("href")
        },
        posLabel = getStringContentFromSpanItemOrNull(node, "posLabel"),
        start = getStringContentFromSpanItemOrNull(node, "startTime"),
        end = getStringContentFromSpanItemOrNull(node, "endTime"),
        durationFromStart = getStringContentFromSpanItemOrNull(node, "duration"),
        productCode = getStringContentFromSpanItemOrNull(node, "proposalId"),
        imageUrl = getStringContentFromSpanItemOrNull(node, "posImage"),
        streetAddress = getStringContentFromSpanItemOrNull(node, "posAddress"),
        eventName = getStringContentFromSpanItemOrNull(node, "eventName"),
        eventLocationName = getStringContentFromSpanItemOrNull(node, "eventLocationName"),
        eventStartTime = getStringContentFromSpanItemOrNull(node, "eventStartTime"),
        latitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='latitude']/@content", node)?.toDouble(),
        longitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='longitude']/@content", node)?.toDouble(),
        posClass = getStringContentFromSpanItemOrNull(node, "posClass"),
        evChargingOutletId = getStringContentFromSpanItemOrNull(node, "evChargingOutletId"),
        evChargingPointId = getStringContentFromSpanItemOrNull(node, "evChargingPointId")
    )
}
