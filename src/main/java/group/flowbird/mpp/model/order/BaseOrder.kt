/*
 * Binds an order's values to nodes of an XML DOM document, so changing a value edits the document
 * in place. Each setXxx records which element or attribute to track and applies a value, and the
 * matching updateXxx later writes through that stored reference. A non-null value attaches the
 * tracked element under the order element and a null one removes it, so setOrderElement must come
 * first for nodes to move. Attribute values also need emailReminderElement, pushElement or
 * smsElement assigned beforehand to control their presence.
 */
package group.flowbird.mpp.model.order

import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import org.w3c.dom.Attr
import org.w3c.dom.Document
import org.w3c.dom.Element

@StabilityInferred(parameters = 0)
abstract class BaseOrder(
) : BusinessObject, OrderModel {

    private var ticketId: String = ""

    override val id: String
        get() = ticketId

    override var documentRef: Document? = null

    // Élément de l'ordre XML:
    private var orderElement: Element? = null

    // Les éléments du service XML passés en paramètres de l'ordre:
    protected var paidDurationElement: Element? = null
    protected var freeDurationElement: Element? = null
    protected var startTimeElement: Element? = null
    protected var endTimeElement: Element? = null
    protected var durationElement: Element? = null
    protected var mTicketIDElement: Element? = null
    protected var emailAttr: Attr? = null
    protected var pushTokenAttr: Attr? = null
    /**
     * Public so callers can assign them before setEmailReminder, setToken or setPhoneNumber;
     * updateAttrValue then attaches or detaches each one under the order element.
     */
    var emailReminderElement: Element? = null
    var pushElement: Element? = null
    var smsElement: Element? = null
    protected var mElementNumber: Attr? = null

    /**
     * Each getter returns null until its node is set, and still returns the last text after a null
     * update detaches an element, because removal leaves the text in place.
     */
    fun getPaidDuration(): String? = paidDurationElement?.textContent
    fun getFreeDuration(): String? = freeDurationElement?.textContent
    fun getStartTime(): String? = startTimeElement?.textContent
    fun getDuration(): String? = durationElement?.textContent
    fun getEmailReminder(): String? = emailAttr?.textContent
    fun getPhoneNumber(): String? = mElementNumber?.textContent
    fun getToken(): String? = pushTokenAttr?.textContent

    /**
     * While this is null, the update helpers skip every appendChild and removeChild, so text
     * changes but nodes are never attached or detached.
     */
    fun setOrderElement(aOrderElement: Element?) {
        orderElement = aOrderElement
    }

    /**
     * Set a new ticket ID and the element holding it
     */
    open fun setTicketId(ticketId: String, element: Element) {
        // Only records the value; unlike updateTicketId it leaves element's text unchanged.
        this.ticketId = ticketId
        mTicketIDElement = element
    }

    /**
     * Set the value of the ticket ID
     */
    open fun updateTicketId(ticketId: String) {
        mTicketIDElement?.textContent = ticketId
        this.ticketId = ticketId
    }

    /**
     * Replaces the tracked element before applying the value, so a call with no arguments stops
     * later updatePaidDuration calls from touching any node.
     */
    fun setPaidDuration(aValue: String? = null, aTimeElement: Element? = null) {
        paidDurationElement = aTimeElement
        updateElementValue(aTimeElement, aValue)
    }

    fun setFreeDuration(aValue: String? = null, aTimeElement: Element? = null) {
        freeDurationElement = aTimeElement
        updateElementValue(aTimeElement, aValue)
    }

    fun setStartTime(element: Element, aValue: String? = null) {
        startTimeElement = element
        updateElementValue(element, aValue)
    }

    fun setEndTime(element: Element, aValue: String? = null) {
        endTimeElement = element
        // A blank value is turned into null here, so setEndTime(e, "") detaches e;
        // updateEndTime("") instead keeps e attached with empty text.
        updateElementValue(
            element,
            if (aValue != null && aValue.isNotEmpty()) aValue else null
        )
    }

    fun setDuration(aValue: String? = null, aTimeElement: Element? = null) {
        durationElement = aTimeElement
        updateElementValue(aTimeElement, aValue)
    }

    fun setEmailReminder(aAttr: Attr? = null, aValue: String? = null) {
        emailAttr = aAttr
        updateAttrValue(emailReminderElement, aAttr, aValue)
    }

    fun setToken(aAttr: Attr? = null, aValue: String? = null) {
        pushTokenAttr = aAttr
        updateAttrValue(pushElement, aAttr, aValue)
    }

    fun setPhoneNumber(aValue: String? = null, aAttr: Attr? = null) {
        mElementNumber = aAttr
        updateAttrValue(smsElement, aAttr, aValue)
    }

    fun updatePaidDuration(aValue: String? = null) = updateElementValue(
        aElement = paidDurationElement,
        aValue = aValue
    )

    fun updateFreeDuration(aValue: String?) = updateElementValue(
        aElement = freeDurationElement,
        aValue = aValue
    )

    fun updateStartTime(aValue: String?) = updateElementValue(
        aElement = startTimeElement,
        aValue = aValue
    )

    fun updateEndTime(aValue: String?) = updateElementValue(
        aElement = endTimeElement,
        aValue = aValue
    )

    fun updateDuration(aValue: String? = null) = updateElementValue(
        aElement = durationElement,
        aValue = aValue
    )

    fun updateEmailReminder(aValue: String? = null) = updateAttrValue(
        aElement = emailReminderElement,
        aAttr = emailAttr,
        aValue = aValue
    )

    fun updateToken(aValue: String? = null) = updateAttrValue(
        aElement = pushElement,
        aAttr = pushTokenAttr,
        aValue = aValue
    )

    fun updatePhoneNumber(aValue: String?) = updateAttrValue(
        aElement = smsElement,
        aAttr = mElementNumber,
        aValue = aValue
    )

    /**
     * False both when no element is held and when it is held but has no parent.
     */
    fun hasEmailReminderElement(): Boolean {
        return emailReminderElement?.parentNode != null
    }

    fun hasPushElement(): Boolean {
        return pushElement?.parentNode != null
    }

    /**
     * Example, after setOrderElement(o) and setDuration("30", e): e is appended under o with text
     * 30; updateDuration(null) then removes e, but its text stays 30.
     */
    protected fun updateElementValue(aElement: Element? = null, aValue: String?) {
        if (aElement != null) {
            when (aValue != null) {
                true -> {
                    if (aElement.parentNode == null) orderElement?.appendChild(aElement)
                    aElement.textContent = aValue
                }

                false -> {
                    // removeChild needs the element to be a direct child of orderElement; the DOM
                    // throws NOT_FOUND_ERR when it has another parent.
                    if (aElement.parentNode != null) orderElement?.removeChild(aElement)
                }
            }
        }
    }

    protected fun updateAttrValue(aElement: Element? = null, aAttr: Attr? = null, aValue: String?) {
        // The attribute is written first and regardless of the element; a null aAttr leaves only
        // the presence toggle.
        aAttr?.textContent = aValue

        if (aElement != null) {
            when (aValue != null) {
                true -> if (aElement.parentNode == null) orderElement?.appendChild(aElement)
                false -> if (aElement.parentNode != null) orderElement?.removeChild(aElement)
            }
        }
    }
}
