package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

/**
 * Reads one ParkingTicket from the item selected by the given path. Several fields read an
 * itemprop with a different name: expirationTime from "remainingTime", maxTime from "endTime",
 * pnrCode from "pos", isOrderFailed from "isPRDBFailure", and userType from lowercase "usertype".
 * A rename on either side must keep these pairs in step.
 */
class ParkingTicketParser(xPathToNode: String, rootNode: Node) : AParser<ParkingTicket>(xPathToNode, rootNode) {
    /**
     * If city, vehiclePlate, pndLabel or pndNumber is absent, it becomes "". An absent userType
     * becomes "1". The two time values pass through IsoUtils.formatDate only when present.
     * reasonForParking takes the text of the purpose item in the note list, and
     * NoteCategory.getByTypeId receives null when that item is missing. A node without a class
     * attribute throws IllegalArgumentException.
     */
    override fun parse() = ParkingTicket(
        parkingTicketType = getParkingTicketType(
            XhtmlUtils.getStringContentFromAttr(node.attributes, "class")
                ?: throw IllegalArgumentException("Node ${node.localName} have no class attribute")
        ),
        city = getStringContentFromSpanItemOrNull(node, "city") ?: "",
        vehiclePlate = getStringContentFromSpanItemOrNull(node, "vehiclePlate") ?: "",
        expirationTime = getStringContentFromSpanItemOrNull(node, "remainingTime")?.let { IsoUtils.formatDate(it) },
        consumedTime = getStringContentFromSpanItemOrNull(node, "consumedTime")?.let { IsoUtils.formatDate(it) },
        startTime = getStringContentFromSpanItem(node, "startTime"),
        durationMin = getStringContentFromSpanItem(node, "duration"),
        freeDuration = getStringContentFromSpanItemOrNull(node, "freeDuration"),
        parkingAmount = getStringContentFromSpanItem(node, "parkingAmount"),
        maxTime = getStringContentFromSpanItem(node, "endTime"),
        pnrCode = getStringContentFromSpanItemOrNull(node, "pos"),
        pndLabel = getStringContentFromSpanItemOrNull(node, "pndLabel") ?: "",
        pndNumber = getStringContentFromSpanItemOrNull(node, "pndNumber") ?: "",
        vehicleLabel = getStringContentFromSpanItemOrNull(node, "vehicleLabel"),
        vehicleCategory = getStringContentFromSpanItemOrNull(node, "vehicleCategory"),
        currency = getStringContentFromSpanItem(node, "currency"),
        totalAmount = getStringContentFromSpanItem(node, "totalAmount"),
        userType = getStringContentFromSpanItemOrNull(node, "usertype") ?: "1",
        isExtendable = getBooleanContentFromSpanItem(node, "isExtendable"),
        isStoppable = getBooleanContentFromSpanItem(node, "isStoppable"),
        isRenewable = getBooleanContentFromSpanItemOrNull(node, "isRenewable"),
        isVehicleEditable = getBooleanContentFromSpanItem(node, "isVehicleEditable"),
        isAutoRenewal = getBooleanContentFromSpanItemOrNull(node, "autoRenewal"),
        timezone = getStringContentFromSpanItem(node, "timezone"),
        theme = getStringContentFromSpanItemOrNull(node, "theme"),
        space = getStringContentFromSpanItemOrNull(node, "space"),
        alternateName = getStringContentFromSpanItemOrNull(node, "posAlternateName"),
        hidePos = getBooleanContentFromSpanItemOrNull(node, "hidePos"),
        isBookmarked = getBooleanContentFromSpanItemOrNull(node, "isBookmarked"),
        note = getStringContentFromSpanItemOrNull(node, "note"),
        posLocation = getStringContentFromSpanItemOrNull(node, "posLocation"),
        isOrderFailed = getBooleanContentFromSpanItemOrNull(node, "isPRDBFailure"),
        isOrderRetrySuccessful = getBooleanContentFromSpanItemOrNull(node, "isPRDBRetrySuccess"),
        retryTime = getStringContentFromSpanItemOrNull(node, "PRDBRetryTime"),
        reasonForParking = NoteCategory.getByTypeId(
            getChildElementOrNull(
                node,
                "ul[@itemprop='noteList']/li[@class='purpose']"
            )?.textContent
        ),
        streetAddress = getStringContentFromSpanItemOrNull(node, "posAddress"),
        postalCode = getStringContentFromSpanItemOrNull(node, "posPostalCode"),
        operatorName = getStringContentFromSpanItemOrNull(node, "operatorName"),
        invoiceExternalNumber = getStringContentFromSpanItemOrNull(node, "invoiceExternalNumber"),
        evAmount = getStringContentFromSpanItemOrNull(node, "evAmount"),
        evChargeAmount = getStringContentFromSpanItemOrNull(node, "evChargeAmount"),
        evFeeAmount = getStringContentFromSpanItemOrNull(node, "evFeeAmount"),
        evTaxAmount = getStringContentFromSpanItemOrNull(node, "evTaxAmount"),
        chargeConsumption = getStringContentFromSpanItemOrNull(node, "chargeConsumption")
    )
}
