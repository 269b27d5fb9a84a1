/*
 * Reads the template's autoRenewal span into a Boolean and keeps the span bound; if parsing fails,
 * the error is logged and reported and the order is still returned.
 */
package group.flowbird.mpp.initializers

import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.order.OrderModifyAutorenewal
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document

/**
 * Builds an OrderModifyAutorenewal from the modifyautorenewal.xml template, bound to its
 * autoRenewal span so that updatemAutoRenewal writes into the template.
 */
class OrderModifyAutorenewalInitializer : Initializer<OrderModifyAutorenewal, Document> {

    override fun initBusinessObject(source: Document?): OrderModifyAutorenewal {
        val order = OrderModifyAutorenewal()
        // The document is kept even when the span is missing or parsing fails.
        order.documentRef = source
        try {
            XhtmlUtils.getElementForXpath("//span[@itemprop='autoRenewal']", source)?.let {
                // toBoolean gives true only for "true", in any case; other text such as "yes" or
                // "1" gives false.
                order.setAutoRenewal(it.textContent.toBoolean(), it)
            }
        } catch (e: Exception) {
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }
        return order
    }

    companion object {
        private const val TAG = "OrderModifyAutorenewalInitializer"
    }
}
