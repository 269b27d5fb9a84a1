package group.flowbird.mpp.initializers

import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.card.PaymentDeleteToken
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document

/**
 * Builds a PaymentDeleteToken from the remove_payment_account.xml template, bound to its customer
 * link and its paymentSystem and uid spans so that the update methods write into the template.
 */
class PaymentDeleteTokenInitializer : Initializer<PaymentDeleteToken, Document> {

    override fun initBusinessObject(source: Document?): PaymentDeleteToken {
        val token = PaymentDeleteToken()
        token.document = source
        try {
            XhtmlUtils.getElementForXpath("//a[@class='customer']", source)?.let {
                token.setCustomerId(it.getAttribute("href"), it)
            }
            XhtmlUtils.getElementForXpath("//span[@itemprop='paymentSystem']", source)?.let {
                token.setPaymentSystem(it.textContent, it)
            }
            XhtmlUtils.getElementForXpath("//span[@itemprop='uid']", source)?.let {
                token.setUid(it.textContent, it)
            }
        } catch (e: Exception) {
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }
        return token
    }

    companion object {
        private const val TAG = "PaymentDeleteTokenInitializer"
    }
}
