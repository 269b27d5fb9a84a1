/*
 * Turns one parking ticket node of an XHTML response into a ParkingTicketResponse. parse reads the
 * node's class attribute to choose the ticket type, then gathers door entries from a nested list
 * into Doors objects. It then reads every other field by item name through the node's span-item
 * lookups: text values as strings and flags as nullable booleans. Amounts, times and durations go
 * to the model as the strings the lookups return, and only door coordinates are turned into
 * numbers. The parser keeps no state of its own, so each call to parse reads the node afresh.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPathConstants
import org.w3c.dom.Node
import org.w3c.dom.NodeList

internal class ParkingTicketResponseParser(xPathToNode: String, rootNode: Node) :
    AParser<ParkingTicketResponse>(xPathToNode, rootNode) {

    /**
     * Only a missing class makes parsing fail. A ticket with no door list or missing span items
     * still yields a response, with an empty doors list and whatever the lookups return for those
     * fields.
     */
    override fun parse(): ParkingTicketResponse {
        val ticketClass = XhtmlUtils.getStringContentFromAttr(node.attributes, "class")
        // Without a class the ticket type cannot be chosen, so require throws
        // IllegalArgumentException, naming the node's local name, instead of returning a partial
        // response.
        require(ticketClass != null) { "Node ${node.localName} have no class attribute" }
        val parkingType = getParkingTicketType(ticketClass)
        val doors = ArrayList<Doors>()

        // The leading ./ anchors the path at this ticket node, so only a ul with itemprop doors
        // that is a direct child is read; door lists deeper in the tree are not.
        val res = XhtmlUtils.XPathInstance.evaluate("./ul[@itemprop='doors']/li", node, XPathConstants.NODESET)
        // A NODESET evaluation yields a NodeList, and this check leaves doors empty if anything
        // else comes back.
        if (res is NodeList) {
            for (i in 0 until res.length) {
                val door = res.item(i)
                val doorType = XhtmlUtils.getStringContentFromAttr(door.attributes, "doorType")
                val name = XhtmlUtils.getStringContentFromAttr(door.attributes, "description")
                val code = XhtmlUtils.getStringContentFromAttr(door.attributes, "doorId")
                val latitude = XhtmlUtils.getStringContentFromAttr(door.attributes, "latitude").toDoubleOrNull()
                val longitude = XhtmlUtils.getStringContentFromAttr(door.attributes, "longitude").toDoubleOrNull()
                val parsedDoor = Doors(
                    type = doorType,
                    name = name,
                    code = code,
                    latitude = latitude,
                    longitude = longitude,
                )
                doors.add(parsedDoor)
            }
        }

        val proposalId = node.getStringContentFromSpanItemOrNull("proposalId")
        val timezone = node.getStringContentFromSpanItemOrNull("timezone")
        val timestamp = node.getStringContentFromSpanItemOrNull("timestamp")
        val startTime = node.getStringContentFromSpanItemOrNull("startTime")
        val endTime = node.getStringContentFromSpanItemOrNull("endTime")
        val duration = node.getStringContentFromSpanItemOrNull("duration")
        val freeDuration = node.getStringContentFromSpanItemOrNull("freeDuration")
        val paidAndFreeDuration = node.getStringContentFromSpanItemOrNull("paidAndFreeDuration")
        val paidDuration = node.getStringContentFromSpanItemOrNull("paidDuration")
        val totalAmount = node.getStringContentFromSpanItemOrNull("totalAmount")
        val parkingAmount = node.getStringContentFromSpanItemOrNull("parkingAmount")
        val confirmationAmount = node.getStringContentFromSpanItemOrNull("confirmationAmount")
        val serviceFeeAmount = node.getStringContentFromSpanItemOrNull("serviceFeeAmount")
        val taxAmount = node.getStringContentFromSpanItemOrNull("taxAmount")
        val reminderAmount = node.getStringContentFromSpanItemOrNull("reminderAmount")
        val remindersAmount = node.getStringContentFromSpanItemOrNull("remindersAmount")
        val currency = node.getStringContentFromSpanItemOrNull("currency")
        val externalAuthCode = node.getStringContentFromSpanItemOrNull("externalAuthCode")
        val externalId = node.getStringContentFromSpanItemOrNull("externalId")
        val scanCodeLink = node.getStringContentFromSpanItemOrNull("scanCodeLink")
        // Unlike isPedestrianDoorAvailable below, these flags are passed on exactly as the lookup
        // returns them, so a null reaches the model unchanged.
        val suggestTokenization = node.getBooleanContentFromSpanItemOrNull("suggestTokenization")
        val isStoppable = node.getBooleanContentFromSpanItemOrNull("isStoppable")
        val isExtendable = node.getBooleanContentFromSpanItemOrNull("isExtendable")
        val isCancellable = node.getBooleanContentFromSpanItemOrNull("isCancellable")
        val pedestrianNavigationActive = node.getBooleanContentFromSpanItemOrNull("pedestrianNavigationActive")
        val isPRDBFailure = node.getBooleanContentFromSpanItemOrNull("isPRDBFailure")
        // This is the only field given a default here: a null lookup result becomes false, so the
        // model always receives a definite value.
        val isPedestrianDoorAvailable = node.getBooleanContentFromSpanItemOrNull("isPedestrianDoorAvailable") ?: false
        val newEvTaxAmount = node.getStringContentFromSpanItemOrNull("newEvTaxAmount")
        val newEvFeeAmount = node.getStringContentFromSpanItemOrNull("newEvFeeAmount")
        val newEvChargeAmount = node.getStringContentFromSpanItemOrNull("newEvChargeAmount")
        val newEvAmount = node.getStringContentFromSpanItemOrNull("newEvAmount")
        val evTaxRefund = node.getStringContentFromSpanItemOrNull("evTaxRefund")
        val evFeeRefund = node.getStringContentFromSpanItemOrNull("evFeeRefund")
        val evChargeRefund = node.getStringContentFromSpanItemOrNull("evChargeRefund")
        val evRefund = node.getStringContentFromSpanItemOrNull("evRefund")
        val totalRefund = node.getStringContentFromSpanItemOrNull("totalRefund")

        // The arguments are named, so their order need not match the order in which the values
        // were read above; doors is the same list that was filled in document order by the loop.
        return ParkingTicketResponse(
            type = parkingType,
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
