/*
 * Parses a DOM subtree into a list of PaymentMethod objects. parse selects every li inside a ul
 * whose itemprop is paymentMethods, and parsePaymentMethod builds one PaymentMethod from each li's
 * attributes and its itemprop spans. The accepted card types come from PaymentCardParser run on
 * the same li. The list keeps document order.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.customer.PaymentMethod
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPathConstants
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class PaymentMethodsParser(rootNode: Node) : AParser<ArrayList<PaymentMethod>>(rootNode) {

    /**
     * Reads item i of the list, so i must be below the list's length. The attributes come straight
     * from the li, and the optional values come from its itemprop spans.
     */
    private fun parsePaymentMethod(paymentMethodsNode: NodeList, i: Int): PaymentMethod {
        val node = paymentMethodsNode.item(i)
        val attributes: NamedNodeMap = node.attributes
        val type: String = XhtmlUtils.getStringContentFromAttr(attributes, "class")
        val psp: String = XhtmlUtils.getStringContentFromAttr(attributes, "psp")
        val id: String = XhtmlUtils.getStringContentFromAttr(attributes, "id")
        val status: String = XhtmlUtils.getStringContentFromAttr(attributes, "status")
        val cards: ArrayList<CardPayment> = PaymentCardParser(node).parse()
        // The XPath string evaluation gives an empty string, not null, when no token span matches.
        val token: String? = XhtmlUtils.XPathInstance.evaluate("span[@itemprop='token']", node)
        val uid: String? = XhtmlUtils.getStringContentFromAttr(attributes, "uid")
        val merchantCapability: String? = node.getStringContentFromSpanItemOrNull("merchantCapability")
        // The gatewayMerchantId span takes priority, and the merchantId span is used only when it
        // is absent. The value is null only if both are missing.
        val merchantId: String? = node.getStringContentFromSpanItemOrNull("gatewayMerchantId") ?: node.getStringContentFromSpanItemOrNull("merchantId")
        val recipientName: String? = node.getStringContentFromSpanItemOrNull("recipientName")
        // Defaults to true when the span is missing. toBoolean gives true only for "true" in any
        // case, so a present value such as "yes" gives false.
        val suggestTokenization: Boolean = node.getStringContentFromSpanItemOrNull("suggestTokenization")?.toBoolean() ?: true
        val defaultTitle: String? = node.getStringContentFromSpanItemOrNull("defaultTitle")
        val optionalTitle: String? = node.getStringContentFromSpanItemOrNull("optionalTitle")
        val description: String? = node.getStringContentFromSpanItemOrNull("description")
        return PaymentMethod(
            cls = type,
            psp = psp,
            pspId = id,
            status = status,
            typesAccepted = cards,
            token = token,
            uid = uid,
            merchantCapabilityText = merchantCapability,
            merchantId = merchantId,
            recipientName = recipientName,
            suggestTokenization = suggestTokenization,
            defaultTitle = defaultTitle,
            optionalTitle = optionalTitle,
            description = description,
        )

    }

    override fun parse(): ArrayList<PaymentMethod> {
        // The leading "./" limits the search to ul children of the root node. The li elements must
        // be direct children of that ul.
        val paymentMethodsNode: NodeList =
                XhtmlUtils.XPathInstance.evaluate("./ul[@itemprop='paymentMethods']/li", node, XPathConstants.NODESET) as NodeList

        val paymentMethods = ArrayList<PaymentMethod>()

        // An empty node set gives an empty list rather than an error.
        for (i in 0 until paymentMethodsNode.length) {
            paymentMethods.add(parsePaymentMethod(paymentMethodsNode, i))
        }

        return paymentMethods
    }
}
