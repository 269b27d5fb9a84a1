/*
 * Finds the vehicle div anywhere in a modify-order template and hands its five spans to an
 * OrderModifyCarPlate as element references, without copying any of their text out; the order
 * keeps a reference to the whole document as well.
 */
package group.flowbird.mpp.initializers

import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.order.OrderModifyCarPlate
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document

/**
 * Builds an OrderModifyCarPlate from the modifyorder.xml template, bound to the spans of its
 * vehicle div (named as OrderInitializer reads them) so that updateCar writes into the template.
 */
class OrderModifyCarPlateInitializer : Initializer<OrderModifyCarPlate, Document> {

    override fun initBusinessObject(source: Document?): OrderModifyCarPlate {
        val order = OrderModifyCarPlate()
        // The document is set before the lookups, so it is there even when the vehicle div is
        // missing or a lookup throws.
        order.documentRef = source
        try {
            // This is an absolute search (//) over the whole document; the span paths below are
            // relative to the div found here.
            val vehicle = XhtmlUtils.getElementForXpath("//div[@itemprop='vehicle']", source)
            if (vehicle != null) {
                // A missing span leaves only its own field null; the other fields are still set.
                order.carLabelElement = XhtmlUtils.getElementForXpath("span[@itemprop='label']", vehicle)
                order.carPlateElement = XhtmlUtils.getElementForXpath("span[@itemprop='plate']", vehicle)
                order.countryPlateElement = XhtmlUtils.getElementForXpath("span[@itemprop='countryPlate']", vehicle)
                order.regionPlateElement = XhtmlUtils.getElementForXpath("span[@itemprop='region-plate']", vehicle)
                order.categoryElement = XhtmlUtils.getElementForXpath("span[@itemprop='category']", vehicle)
            }
        } catch (e: Exception) {
            // Fields set before the failure keep their values, and the order is still returned.
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }
        return order
    }

    companion object {
        private const val TAG = "OrderModifyCarPlateInitializer"
    }
}
