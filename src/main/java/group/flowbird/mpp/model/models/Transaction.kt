/*
 * Builds a Transaction from a DOM Element. The companion's parse returns null for a null element;
 * otherwise it hands the element to a private AParser subclass, which reads each field. Only id is
 * non-null; every other field is a nullable string.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.parcers.AParser
import org.w3c.dom.Element

data class Transaction(
    val id : String,
    val pspId: String?,
    val paymentSystem: String?,
    val timestamp: String?,
    val amount: String?,
    val maskedPANNumber: String?,
    val cardType: String?,
    val uid: String?,
    val type: String?
) {
    /**
     * The same element goes to AParser and is also kept as transactionElement. parse reads the id
     * attribute from that reference and reads the other fields through the inherited node.
     */
    private class Parser(val transactionElement: Element) : AParser<Transaction>(transactionElement) {

        // The id comes from the element's attribute, the pspId from its "a" child, the rest from span items
        override fun parse(): Transaction {
            // When the attribute is absent, DOM getAttribute returns an empty string rather than
            // null, so id is never null.
            val id: String = transactionElement.getAttribute("id")
            val pspId: String? = node.getChildElementOrNull("a")?.textContent
            val paymentSystem: String? = node.getStringContentFromSpanItemOrNull("paymentSystem")
            val timestamp: String? = node.getStringContentFromSpanItemOrNull("timestamp")
            val amount: String? = node.getStringContentFromSpanItemOrNull("amount")
            val maskedPANNumber: String? = node.getStringContentFromSpanItemOrNull("maskedPANNumber")
            val cardType: String? = node.getStringContentFromSpanItemOrNull("cardType")
            val uid: String? = node.getStringContentFromSpanItemOrNull("uid")
            val type: String? = node.getStringContentFromSpanItemOrNull("type")

            return Transaction(id, pspId, paymentSystem, timestamp, amount, maskedPANNumber, cardType, uid, type)
        }
    }

    companion object {
        const val itemtype = "http://parkeon.com/Transaction"
        /**
         * Entry point that accepts null: a null element yields null instead of being parsed.
         */
        fun parse(transactionElement: Element?): Transaction? {
            if (transactionElement == null)
                return null
            return Parser(transactionElement).parse()
        }
    }
}
