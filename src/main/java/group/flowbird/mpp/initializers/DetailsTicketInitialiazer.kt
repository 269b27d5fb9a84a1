/*
 * Reads one order's XML entry into a new OrderDetails by following microdata divs found with
 * XPath. These are the ticket div under the entry's content, the order div beside it, the
 * ticket-order div inside the order and the last transaction div inside the order. Values come
 * from spans named by their itemprop, read through the span, flag and geo helpers. Some durations
 * are kept raw and also formatted. A single try block covers every read, so a failure stops
 * reading but still returns what was filled.
 */
package group.flowbird.mpp.initializers

import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Builds the details of an order from its XML entry: the ticket (times, amounts, what may be done
 * with it), the ticket order (point of sale and its area, park facility, vehicle) and the last transaction.
 * Spans that are absent leave their field at its default.
 */
class DetailsTicketInitialiazer : Initializer<OrderDetails, Document> {

    /**
     * A null document, or one without a root element, becomes null here and gives empty details.
     */
    override fun initBusinessObject(source: Document?): OrderDetails =
        initBusinessObject(source?.documentElement as Node?)

    /**
     * Same, from the order's entry element (or a document holding it).
     */
    fun initBusinessObject(source: Node?): OrderDetails {
        val details = OrderDetails()
        // A Document is replaced by its root, any other node is used as the entry itself, and null
        // returns default details.
        val entry = (source as? Document)?.documentElement ?: source ?: return details
        // Every read below is inside this block, so the first exception leaves all later fields at
        // their defaults.
        try {
            details.orderId = XhtmlUtils.getStringContentFromElementByXpath("./title", entry)
            val orderElement = XhtmlUtils.getElementForXpath(ORDER_PATH, entry)
            // getAttribute gives an empty string for a missing attribute, and that is turned into
            // null here.
            details.status = orderElement?.getAttribute("status")?.takeIf { it.isNotEmpty() }
            // The ticket is searched from the entry, next to the order div, while the ticket order
            // is searched inside the order div. Without an order div, neither the ticket order nor
            // the transaction element is found.
            XhtmlUtils.getElementForXpath(TICKET_PATH, entry)?.let { readTicket(details, it) }
            orderElement?.let { XhtmlUtils.getElementForXpath(TICKET_ORDER_PATH, it) }
                ?.let { readTicketOrder(details, it) }
            // [last()] picks the last transaction div when there are several. Null is passed when
            // the order div is missing.
            details.transaction = TransactionInitializer.initTransaction(
                orderElement?.let { XhtmlUtils.getElementForXpath("div[@itemtype='http://parkeon.com/Transaction'][last()]", it) }
            )
        } catch (e: Exception) {
            // The partly filled details are still returned.
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }
        return details
    }

    private fun span(element: Element, name: String): String? =
        XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='$name']", element)

    /**
     * Case and surrounding spaces are ignored, so " TRUE " gives true. "yes", "1" or a missing
     * span give false.
     */
    private fun flag(element: Element, name: String): Boolean =
        span(element, name)?.trim()?.equals("true", true) == true

    private fun readTicket(details: OrderDetails, ticket: Element) {
        ticket.getAttribute("class").takeIf { it.isNotEmpty() }?.let { details.setProductType(it) }
        details.ticketId = ticket.getAttribute("id").takeIf { it.isNotEmpty() }
        details.city = span(ticket, "city")
        details.vehiclePlate = span(ticket, "vehiclePlate")
        details.vehicleCategory = span(ticket, "vehicleCategory")
        // Unlike the other flags, this one keeps three states: null when the span is absent,
        // otherwise true or false as flag reads it.
        details.vehicleEditable = span(ticket, "isVehicleEditable")?.let { flag(ticket, "isVehicleEditable") }
        details.beginningDateRaw = span(ticket, "startTime")
        details.endingDateRaw = span(ticket, "endTime")
        // endingDate starts as the same raw string as endingDateRaw.
        details.endingDate = details.endingDateRaw
        details.parkingTicketDuration = span(ticket, "duration")
        // The raw text is kept, and a formatted copy from IsoUtils.formatDate is made only when
        // the span exists.
        details.durationDateHolder = details.parkingTicketDuration?.let { IsoUtils.formatDate(it) }
        details.freeDuration = span(ticket, "freeDuration")
        details.freeDateHolder = details.freeDuration?.let { IsoUtils.formatDate(it) }
        details.paidAndFreeDateHolder = span(ticket, "paidAndFreeDuration")?.let { IsoUtils.formatDate(it) }
        details.consumedTime = span(ticket, "consumedTime")?.let { IsoUtils.formatDate(it) }
        details.parkingAmount = span(ticket, "parkingAmount")
        details.totalAmount = span(ticket, "totalAmount")
        // amount copies totalAmount, not parkingAmount.
        details.amount = details.totalAmount
        details.consumedAmount = span(ticket, "consumedAmount")
        span(ticket, "currency")?.let { details.setCurrency(it) }
        details.timeZone = span(ticket, "timezone")
        // posNumber is read from the itemprop pndNumber.
        details.posNumber = span(ticket, "pndNumber")
        details.posAlternateName = span(ticket, "posAlternateName")
        details.posAddress = span(ticket, "posAddress")
        details.posPostalCode = span(ticket, "posPostalCode")
        details.operatorName = span(ticket, "operatorName")
        details.invoiceExternalNumber = span(ticket, "invoiceExternalNumber")
        details.space = span(ticket, "space")
        details.theme = span(ticket, "theme")
        details.note = span(ticket, "note")
        details.redeemCode = span(ticket, "redeemCode")
        details.statusLabel = span(ticket, "usertypeLabel")
        details.usertypeExpirationDate = span(ticket, "usertypeExpirationDate")
        details.endTimeFromPRDB = span(ticket, "PRDBEndTime")
        details.timestamp = span(ticket, "timestamp")
        details.parkingFeeAmount = span(ticket, "parkingFeeAmount")
        details.totalFeeAmount = span(ticket, "totalFeeAmount")
        details.evAmount = span(ticket, "evAmount")
        details.evChargeAmount = span(ticket, "evChargeAmount")
        details.evFeeAmount = span(ticket, "evFeeAmount")
        details.isExtendable = flag(ticket, "isExtendable")
        details.isStoppable = flag(ticket, "isStoppable")
        details.isRenewable = flag(ticket, "isRenewable")
        details.isAutoRenewal = flag(ticket, "autoRenewal")
        details.hidePos = flag(ticket, "hidePos")
        details.isFpsActive = flag(ticket, "fpsActive")
        details.hideLegalInformation = flag(ticket, "hideLegalInformation")
        details.pedestrianNavigationActive = flag(ticket, "pedestrianNavigationActive")
        details.isPRDBFailure = flag(ticket, "isPRDBFailure")
        details.isPRDBRetrySuccess = flag(ticket, "isPRDBRetrySuccess")
        // The category comes from the text of the purpose item in noteList, which is passed to
        // getByTypeId whether or not it was found.
        details.noteCategory = NoteCategory.getByTypeId(
            XhtmlUtils.getStringContentFromElementByXpath("ul[@itemprop='noteList']/li[@class='purpose']", ticket)
        )
    }

    private fun readTicketOrder(details: OrderDetails, ticketOrder: Element) {
        // posUrl is set first because the area built below takes its id and URL from it.
        details.posUrl = XhtmlUtils.getStringContentFromAttrByXpath("a[@class='pos']/@href", ticketOrder)
        details.parkFacility = XhtmlUtils.getStringContentFromAttrByXpath("a[@class='parkFacility']/@href", ticketOrder)
        details.productName = span(ticketOrder, "productLabel")
        details.tariffLabel = span(ticketOrder, "tariffLabel")
        details.posColor = span(ticketOrder, "posColor")
        // A posClass that matches no PosClassType.cls gives null.
        details.posClass = span(ticketOrder, "posClass")?.let { cls -> PosClassType.values().firstOrNull { it.cls == cls } }
        // details.car is replaced only when a vehicle div exists; otherwise it keeps its default.
        XhtmlUtils.getElementForXpath("div[@itemprop='vehicle']", ticketOrder)?.let { vehicle ->
            details.car = Car().apply {
                setPlate(span(vehicle, "plate"))
                setLabel(span(vehicle, "label"))
                setCountryPlate(span(vehicle, "countryPlate"))
                setCategory(span(vehicle, "category"))
            }
        }
        // A new Area always replaces the default, even when none of its spans exist.
        details.area = Area().apply {
            details.posUrl?.let { setIdAndUrl(it, null) }
            setLabel(span(ticketOrder, "posLabel"), null)
            setZoneNumber(span(ticketOrder, "zoneNumber"), null)
            // A coordinate that is missing or not a number, such as "abc", leaves the Area's own
            // value.
            geo(ticketOrder, "latitude")?.let { latitude = it }
            geo(ticketOrder, "longitude")?.let { longitude = it }
        }
    }

    /**
     * Reads the content attribute of the named meta in the geo div; for example, content="48.85"
     * gives 48.85.
     */
    private fun geo(element: Element, name: String): Double? =
        XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='$name']/@content", element)?.toDoubleOrNull()

    companion object {
        private const val TAG = "DetailsTicketInitialiazer"
        // ORDER_PATH and TICKET_PATH start from the entry element, while TICKET_ORDER_PATH starts
        // from the order div.
        private const val ORDER_PATH = "./content/div/div[@itemtype='http://parkeon.com/Order']"
        private const val TICKET_PATH = "./content/div/div[@itemtype='http://parkeon.com/ParkingTicket']"
        private const val TICKET_ORDER_PATH = "div[@itemtype='http://parkeon.com/ParkingTicketOrder']"
    }
}
