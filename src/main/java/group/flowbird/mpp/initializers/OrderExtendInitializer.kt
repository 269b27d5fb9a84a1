/*
 * Builds an OrderExtend from a parsed XHTML document. It first finds the order-extend block with
 * an XPath query, then copies the duration, paid duration, free duration and end time spans from
 * that block into the object. Each value is looked up relative to the block and is set only when
 * its span exists, and the span element is passed along with its text. Any exception during the
 * lookups is logged and reported, and the partly filled object is still returned.
 */
package group.flowbird.mpp.initializers

import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.order.OrderExtend
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document
import org.w3c.dom.Element

@StabilityInferred(parameters = 0)
class OrderExtendInitializer : Initializer<OrderExtend, Document> {

    override fun initBusinessObject(source: Document?): OrderExtend {
        val orderExtend = OrderExtend()
        // The source reference is stored before the try block, so it is kept even when parsing
        // fails.
        orderExtend.documentRef = source
        try {
            val orderElement: Element? = XhtmlUtils.getElementForXpath(
                "/div/div[@itemtype='http://vendor.example/Order']/div[@itemtype='http://vendor.example/ParkingTicketOrderExtend']",
                source
            )
            orderExtend.setOrderElement(orderElement)
            // This path and the ones below are relative, so they resolve against orderElement and
            // match only span children of the extend block.
            var current: Element? =
                XhtmlUtils.getElementForXpath("span[@itemprop='duration']", orderElement)
            if (current != null) {
                orderExtend.setDuration(current.textContent, current)
            }
            current = XhtmlUtils.getElementForXpath("span[@itemprop='paidDuration']", orderElement)
            if (current != null) {
                orderExtend.setPaidDuration(current.textContent, current)
            }
            current = XhtmlUtils.getElementForXpath("span[@itemprop='freeDuration']", orderElement)
            if (current != null) {
                orderExtend.setFreeDuration(current.textContent, current)
            }
            current = XhtmlUtils.getElementForXpath("span[@itemprop='endTime']", orderElement)
            if (current != null) {
                // The argument order differs here: setEndTime takes the element first and the text
                // second, unlike the duration setters.
                orderExtend.setEndTime(current, current.textContent)
            }
        } catch (e: Exception) {
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }
        // Any field whose span was absent keeps the value it was given when OrderExtend() was
        // constructed.
        return orderExtend
    }

    companion object {
        private const val TAG = "OrderExtendInitializer"
    }
}
