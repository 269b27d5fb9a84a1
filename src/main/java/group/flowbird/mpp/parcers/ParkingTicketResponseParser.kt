package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPathConstants
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Builds a ParkingTicketResponse from a ticket node. The node's class attribute picks the ticket
 * type, list items give the doors, and itemprop spans give the remaining fields.
 */
internal class ParkingTicketResponseParser(xPathToNode: String, rootNode: Node) :
    AParser<ParkingTicketResponse>(xPathToNode, rootNode) {

    /**
     * Fails only when the class attribute is missing. A door list that is absent or empty, or
     * spans that are absent, still produce a response.
     */
    override fun parse(): ParkingTicketResponse {
        val class2 = XhtmlUtils.getStringContentFromAttr(node.attributes, "class")
        // Throws IllegalArgumentException, so a node without a class never reaches
        // getParkingTicketType.
        require(class2 != null) { "Node ${node.localName} have no class attribute" }
        val parkingType = getParkingTicketType(class2)
        val doors = mutableListOf<Doors>()

        // The path is relative to this node, so only li items of direct ul children with
        // itemprop='doors' count as doors.
        val res = XhtmlUtils.XPathInstance.evaluate("./ul[@itemprop='doors']/li", node, XPathConstants.NODESET)
        // If the result is not a NodeList, no doors are added and the response carries an empty
        // list.
        if (res is NodeList) {
            for (i in 0 until res.length) {
                val door = res.item(i)
                val doorType = XhtmlUtils.getStringContentFromAttr(door.attributes, "doorType")
                val name = XhtmlUtils.getStringContentFromAttr(door.attributes, "description")
                val code = XhtmlUtils.getStringContentFromAttr(door.attributes, "doorId")
                val latitude = XhtmlUtils.getStringContentFromAttr(door.attributes, "latitude").toDoubleOrNull()
                val longitude = XhtmlUtils.getStringContentFromAttr(door.attributes, "longitude").toDoubleOrNull()
                val inCity = Doors(
                    type = doorType,
                    name = name,
                    code = code,
                    latitude = latitude,
                    longitude = longitude,
                )
                // Doors keep their document order.
                doors.add(inCity)
            }
        }

        // Each span lookup is independent, so a ticket missing any of these fields still parses
        // with that field null. The order of these reads has no effect.
        val proposalId = getStringContentFromSpanItemOrNull(node, "proposalId")
        val timezone = getStringContentFromSpanItemOrNull(node, "timezone")
        val timestamp = getStringContentFromSpanItemOrNull(node, "timestamp")
        val startTime = getStringContentFromSpanItemOrNull(node, "startTime")
        val endTime = getStringContentFromSpanItemOrNull(node, "endTime")
        val duration = getStringContentFromSpanItemOrNull(node, "duration")
        val freeDuration = getStringContentFromSpanItemOrNull(node, "freeDuration")
        val paidAndFreeDuration = getStringContentFromSpanItemOrNull(node, "paidAndFreeDuration")
        val paidDuration = getStringContentFromSpanItemOrNull(node, "paidDuration")
        val totalAmount = getStringContentFromSpanItemOrNull(node, "totalAmount")
        val parkingAmount = getStringContentFromSpanItemOrNull(node, "parkingAmount")
        val confirmationAmount = getStringContentFromSpanItemOrNull(node, "confirmationAmount")
        val serviceFeeAmount = getStringContentFromSpanItemOrNull(node, "serviceFeeAmount")
        val taxAmount = getStringContentFromSpanItemOrNull(node, "taxAmount")
        val reminderAmount = getStringContentFromSpanItemOrNull(node, "reminderAmount")
        val remindersAmount = getStringContentFromSpanItemOrNull(node, "remindersAmount")
        val currency = getStringContentFromSpanItemOrNull(node, "currency")
        val externalAuthCode = getStringContentFromSpanItemOrNull(node, "externalAuthCode")
        val externalId = getStringContentFromSpanItemOrNull(node, "externalId")
        val scanCodeLink = getStringContentFromSpanItemOrNull(node, "scanCodeLink")
        val suggestTokenization = getBooleanContentFromSpanItemOrNull(node, "suggestTokenization")
        val isStoppable = getBooleanContentFromSpanItemOrNull(node, "isStoppable")
        val isExtendable = getBooleanContentFromSpanItemOrNull(node, "isExtendable")
        val isCancellable = getBooleanContentFromSpanItemOrNull(node, "isCancellable")
        val pedestrianNavigationActive = getBooleanContentFromSpanItemOrNull(node, "pedestrianNavigationActive")
        val isPRDBFailure = getBooleanContentFromSpanItemOrNull(node, "isPRDBFailure")
        // This is the only flag given a default. When the span is absent it becomes false, while
        // the other flags stay null and callers must treat null as "not given".
        val isPedestrianDoorAvailable = getBooleanContentFromSpanItemOrNull(node, "isPedestrianDoorAvailable") ?: false
        val newEvTaxAmount = getStringContentFromSpanItemOrNull(node, "newEvTaxAmount")
        val newEvFeeAmount = getStringContentFromSpanItemOrNull(node, "newEvFeeAmount")
        val newEvChargeAmount = getStringContentFromSpanItemOrNull(node, "newEvChargeAmount")
        val newEvAmount = getStringContentFromSpanItemOrNull(node, "newEvAmount")
        val evTaxRefund = getStringContentFromSpanItemOrNull(node, "evTaxRefund")
        val evFeeRefund = getStringContentFromSpanItemOrNull(node, "evFeeRefund")
        val evChargeRefund = getStringContentFromSpanItemOrNull(node, "evChargeRefund")
        val evRefund = getStringContentFromSpanItemOrNull(node, "evRefund")
        val totalRefund = getStringContentFromSpanItemOrNull(node, "totalRefund")

        return ParkingTicketResponse(
            parkingType = parkingType,
            proposalId = proposalId,
            startTime = startTime,
            endTime = endTime,
            duration = duration,
            paidDuration = paidDuration,
            paidAndFreeDuration = paidAndFreeDuration,
            freeDuration = freeDuration,
            timezone = timezone,
            currency = currency,
            parkingAmount = parkingAmount,
            totalAmount = totalAmount,
            isExtendable = isExtendable,
            isStoppable = isStoppable,
            isCancellable = isCancellable,
            timestamp = timestamp,
            confirmationAmount = confirmationAmount,
            remindersAmount = remindersAmount,
            reminderAmount = reminderAmount,
            serviceFeeAmount = serviceFeeAmount,
            taxAmount = taxAmount,
            suggestTokenization = suggestTokenization,
            externalId = externalId,
            externalAuthCode = externalAuthCode,
            scanCodeLink = scanCodeLink,
            pedestrianNavigationActive = pedestrianNavigationActive,
            isPRDBFailure = isPRDBFailure,
            isPedestrianDoorAvailable = isPedestrianDoorAvailable,
            doors = doors,
            newEvTaxAmount = newEvTaxAmount,
            newEvFeeAmount = newEvFeeAmount,
            newEvChargeAmount = newEvChargeAmount,
            newEvAmount = newEvAmount,
            evTaxRefund = evTaxRefund,
            evFeeRefund = evFeeRefund,
            evChargeRefund = evChargeRefund,
            evRefund = evRefund,
            totalRefund = totalRefund,
        )
    }
}
