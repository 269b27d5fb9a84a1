/*
 * Extracts the transaction error type from an order error response body. It returns null instead
 * of failing when the body cannot be parsed.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.reimpl.webservices.ParsingException
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import group.flowbird.mpp.utils.XhtmlUtils

class OrderTransactionsErrorTypeParser(orderErrorBodyString: String) : Parser<String?> {

    private val orderErrorBody = orderErrorBodyString

    @Suppress("TooGenericExceptionCaught")
    override fun parse(): String? {
        return try {
            // The [last()] predicate picks the final Order block, so when there are several orders
            // only the last one's transactionError type attribute is read.
            XhtmlUtils.getStringContentFromAttrByXpath(
                "/entry/content/div/div[@itemtype='http://parkeon.com/Order'][last()]/div[@itemprop='transactionError']/@type",
                ParserXml.parseSource(orderErrorBody)
            )
        } catch (e: ParsingException) {
            null
        }
    }
}
