package group.flowbird.mpp.initializers

import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * Builds an Order from an order template (the XML sent back to the server when the order is
 * placed). Every element found is bound to the order, so the order's update methods write their
 * values into the template; elements that are absent stay unbound and their updates only change
 * the order object.
 */
class OrderInitializer : Initializer<Order, Document> {

    override fun initBusinessObject(source: Document?): Order {
        val order = Order()
        bindOrder(order, source)
        return order
    }

    companion object {
        private const val TAG = "OrderInitializer"

        /** The ParkingTicketOrder element of an order template. */
        const val ORDER_XPATH =
            "/div/div[@itemtype='http://vendor.example/Order']/div[@itemtype='http://vendor.example/ParkingTicketOrder']"

        /**
         * Binds [order] to the template [source] (its order element found by [orderXpath]). The document is kept even when parsing fails;
         * a failure is logged and reported, and the partly bound order is kept.
         */
        fun bindOrder(order: Order, source: Document?, orderXpath: String = ORDER_XPATH) {
            order.documentRef = source
            try {
                val orderElement: Element = XhtmlUtils.getElementForXpath(orderXpath, source) ?: return
                order.setOrderElement(orderElement)
                bindPlace(order, orderElement)
                bindTimes(order, orderElement)
                bindDetails(order, orderElement)
                bindVehicle(order, orderElement)
                bindStatus(order, orderElement)
                bindAlerts(order, orderElement)
            } catch (e: Exception) {
                BkLog.e(TAG, "", e)
                CrashlyticsManager.report(e)
            }
        }

        private fun span(root: Element, itemProp: String): Element? =
            XhtmlUtils.getElementForXpath("span[@itemprop='$itemProp']", root)

        /** The point of sale (its link also identifies the area), park facility and location. */
        private fun bindPlace(order: Order, root: Element) {
            XhtmlUtils.getElementForXpath("a[@class='pos']", root)?.let {
                val href = it.getAttribute("href")
                order.setPos(href, it)
                order.area.setIdAndUrl(href, it)
            }
            XhtmlUtils.getElementForXpath("a[@class='parkFacility']", root)?.let {
                order.setParkingFacility(it.getAttribute("href"), it)
            }
            span(root, "posLabel")?.let {
                order.setPosLabel(it.textContent, it)
                order.area.setLabel(it.textContent, it)
            }
            span(root, "zoneNumber")?.let { order.area.setZoneNumber(it.textContent, it) }
            span(root, "posNumber")?.let { order.setPosNumber(it.textContent, it) }
            span(root, "posAddress")?.let { order.setPosAddress(it.textContent, it) }
            span(root, "posImage")?.let { order.setPosImage(it.textContent, it) }
            span(root, "posHours")?.let { order.setPosHours(it.textContent, it) }
            XhtmlUtils.getElementForXpath("div[@itemprop='geo']/meta[@itemprop='latitude']", root)?.let {
                order.setLatitude(it.getAttribute("content").toDoubleOrNull(), it)
            }
            XhtmlUtils.getElementForXpath("div[@itemprop='geo']/meta[@itemprop='longitude']", root)?.let {
                order.setLongitude(it.getAttribute("content").toDoubleOrNull(), it)
            }
        }

        /** Start, end and the durations of the ticket. */
        private fun bindTimes(order: Order, root: Element) {
            span(root, "startTime")?.let { order.setStartTime(it, it.textContent) }
            span(root, "endTime")?.let { order.setEndTime(it, it.textContent) }
            span(root, "duration")?.let { order.setDuration(it.textContent, it) }
            span(root, "paidDuration")?.let { order.setPaidDuration(it.textContent, it) }
            span(root, "freeDuration")?.let { order.setFreeDuration(it.textContent, it) }
        }

        /** Proposal, space, amounts, language, codes and the event the ticket is bought for. */
        private fun bindDetails(order: Order, root: Element) {
            span(root, "proposalId")?.let { order.setProposalId(it.textContent, it) }
            span(root, "space")?.let { order.setSpace(it.textContent, it) }
            span(root, "spaceId")?.let { order.setSpaceId(it.textContent, it) }
            span(root, "ticketId")?.let { order.setTicketId(it.textContent, it) }
            span(root, "currency")?.let { order.setCurrency(it.textContent, it) }
            span(root, "parkingAmount")?.let { order.setParkingAmount(it, it.textContent) }
            span(root, "language")?.let { order.setLanguage(it.textContent, it) }
            span(root, "redeemCode")?.let { order.setRedeemCode(it.textContent, it) }
            span(root, "author")?.let { order.setAuthorName(it.textContent, it) }
            span(root, "additions")?.let { order.setAdditionsId(it, it.textContent) }
            span(root, "eventName")?.let { order.setEventName(it.textContent, it) }
            span(root, "eventLocationName")?.let { order.setEventLocationName(it.textContent, it) }
            span(root, "eventStartTime")?.let { order.setEventStartTime(it.textContent, it) }
            span(root, "eventEndTime")?.let { order.setEventEndTime(it.textContent, it) }
        }

        /** The vehicle div: plate, plate country, label, category and state (region plate). */
        private fun bindVehicle(order: Order, root: Element) {
            val vehicle = XhtmlUtils.getElementForXpath("div[@itemprop='vehicle']", root) ?: return
            val car = order.car ?: return
            span(vehicle, "plate")?.let { car.setPlate(it.textContent, it) }
            span(vehicle, "countryPlate")?.let { car.setCountryPlate(it.textContent, it) }
            span(vehicle, "label")?.let { car.setLabel(it.textContent, it) }
            span(vehicle, "category")?.let { car.setCategory(it.textContent, it) }
            span(vehicle, "region-plate")?.let {
                car.setState(States.valueOfAbbreviation(it.textContent), it)
            }
        }

        /** The user type the ticket is bought with (its id, and its name when given). */
        private fun bindStatus(order: Order, root: Element) {
            val id = span(root, "usertype") ?: return
            val status = UserType()
            status.setId(id)
            status.setName(span(root, "usertypeName"))
            order.status = status
        }

        /**
         * The alerts, direct children of the order element: e-mail (address in its email
         * attribute), push (token in its token attribute) and SMS (number in its phone
         * attribute), plus the confirmation and reminder they carry.
         */
        private fun bindAlerts(order: Order, root: Element) {
            XhtmlUtils.getElementForXpath("div[@itemprop='alert'][@class='email']", root)?.let {
                order.emailReminderElement = it
                order.setEmailReminder(it.getAttributeNode("email"), it.getAttribute("email"))
            }
            XhtmlUtils.getElementForXpath("div[@itemprop='alert'][@class='push']", root)?.let {
                order.pushElement = it
                order.setToken(it.getAttributeNode("token"), it.getAttribute("token"))
            }
            XhtmlUtils.getElementForXpath("div[@itemprop='alert'][@class='SMS']", root)?.let {
                order.smsElement = it
                order.setSMSRootElement(it)
                order.setPhoneNumber(it.getAttribute("phone"), it.getAttributeNode("phone"))
            }
            XhtmlUtils.getElementForXpath(".//div[@itemprop='confirmation']", root)?.let {
                order.setConfirmationElement(it)
            }
            XhtmlUtils.getElementForXpath(".//div[@itemprop='reminder']", root)?.let {
                order.setReminderElement(it)
            }
        }
    }
}
