/*
 * Turns one ParkingTicket div into a ParkingTicket by reading the element's class attribute for
 * the ticket type and one itemprop span for most fields. The purpose list item's text, or null
 * when there is none, goes to NoteCategory.getByTypeId. The fields fall into three groups: lookups
 * without OrNull, nullable OrNull lookups, and OrNull lookups given a default with ?:, such as an
 * empty string or the user type "1". Two time spans pass through IsoUtils.formatDate, and flags
 * use the boolean span lookups.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

/**
 * ParkingSessionXmlParser builds this with the ParkingTicket div path relative to the session root
 * and calls parse once.
 */
class ParkingTicketParser(xPathToNode: String, rootNode: Node) : AParser<ParkingTicket>(xPathToNode, rootNode) {
    /**
     * A missing class attribute throws IllegalArgumentException naming the node's localName.
     * Several fields read spans with different names: expirationTime from remainingTime, maxTime
     * from endTime, pnrCode from pos, userType from usertype, alternateName from posAlternateName,
     * streetAddress from posAddress, isAutoRenewal from autoRenewal, and the order retry fields
     * from the PRDB spans. Renaming a span means changing the string here. formatDate runs only
     * when its span is present, through ?.let, so an absent remainingTime yields null without a
     * call. A missing city becomes "".
     */
    override fun parse() = ParkingTicket(
        parkingTicketType = getParkingTicketType(
            XhtmlUtils.getStringContentFromAttr(node.attributes, "class")
                ?: throw IllegalArgumentException("Node ${node.localName} have no class attribute")
        ),
        city = node.getStringContentFromSpanItemOrNull("city") ?: "",
        vehiclePlate = node.getStringContentFromSpanItemOrNull("vehiclePlate") ?: "",
        expirationTime = node.getStringContentFromSpanItemOrNull("remainingTime")?.let { IsoUtils.formatDate(it) },
        consumedTime = node.getStringContentFromSpanItemOrNull("consumedTime")?.let { IsoUtils.formatDate(it) },
        startTime = node.getStringContentFromSpanItem("startTime"),
        durationMin = node.getStringContentFromSpanItem("duration"),
        freeDuration = node.getStringContentFromSpanItemOrNull("freeDuration"),
        parkingAmount = node.getStringContentFromSpanItem("parkingAmount"),
        maxTime = node.getStringContentFromSpanItem("endTime"),
        pnrCode = node.getStringContentFromSpanItemOrNull("pos"),
        pndLabel = node.getStringContentFromSpanItemOrNull("pndLabel") ?: "",
        pndNumber = node.getStringContentFromSpanItemOrNull("pndNumber") ?: "",
        vehicleLabel = node.getStringContentFromSpanItemOrNull("vehicleLabel"),
        vehicleCategory = node.getStringContentFromSpanItemOrNull("vehicleCategory"),
        currency = node.getStringContentFromSpanItem("currency"),
        totalAmount = node.getStringContentFromSpanItem("totalAmount"),
        userType = node.getStringContentFromSpanItemOrNull("usertype") ?: "1",
        isExtendable = node.getBooleanContentFromSpanItem("isExtendable"),
        isStoppable = node.getBooleanContentFromSpanItem("isStoppable"),
        isRenewable = node.getBooleanContentFromSpanItemOrNull("isRenewable"),
        isVehicleEditable = node.getBooleanContentFromSpanItem("isVehicleEditable"),
        isAutoRenewal = node.getBooleanContentFromSpanItemOrNull("autoRenewal"),
        timezone = node.getStringContentFromSpanItem("timezone"),
        theme = node.getStringContentFromSpanItemOrNull("theme"),
        space = node.getStringContentFromSpanItemOrNull("space"),
        alternateName = node.getStringContentFromSpanItemOrNull("posAlternateName"),
        hidePos = node.getBooleanContentFromSpanItemOrNull("hidePos"),
        isBookmarked = node.getBooleanContentFromSpanItemOrNull("isBookmarked"),
        note = node.getStringContentFromSpanItemOrNull("note"),
        posLocation = node.getStringContentFromSpanItemOrNull("posLocation"),
        isOrderFailed = node.getBooleanContentFromSpanItemOrNull("isPRDBFailure"),
        isOrderRetrySuccessful = node.getBooleanContentFromSpanItemOrNull("isPRDBRetrySuccess"),
        retryTime = node.getStringContentFromSpanItemOrNull("PRDBRetryTime"),
        reasonForParking = NoteCategory.getByTypeId(
            node.getChildElementOrNull("ul[@itemprop='noteList']/li[@class='purpose']"
            )?.textContent
        ),
        streetAddress = node.getStringContentFromSpanItemOrNull("posAddress"),
        postalCode = node.getStringContentFromSpanItemOrNull("posPostalCode"),
        operatorName = node.getStringContentFromSpanItemOrNull("operatorName"),
        invoiceExternalNumber = node.getStringContentFromSpanItemOrNull("invoiceExternalNumber"),
        evAmount = node.getStringContentFromSpanItemOrNull("evAmount"),
        evChargeAmount = node.getStringContentFromSpanItemOrNull("evChargeAmount"),
        evFeeAmount = node.getStringContentFromSpanItemOrNull("evFeeAmount"),
        evTaxAmount = node.getStringContentFromSpanItemOrNull("evTaxAmount"),
        chargeConsumption = node.getStringContentFromSpanItemOrNull("chargeConsumption")
    )
}
