/*
 * Collects the transactions listed under a node. Each direct child element whose itemprop
 * attribute equals transaction, ignoring case, is handed to Transaction.parse, and each non-null
 * result is appended in document order.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.Transaction
import org.w3c.dom.Element
import org.w3c.dom.Node

internal class ParkingTransactionsParser(rootNode: Node): AParser<List<Transaction>>(rootNode) {
    override fun parse(): List<Transaction> {
        val result = mutableListOf<Transaction>()
        node.childNodes?.also { nodes ->
            for (i in 0 until nodes.length) {
                nodes.item(i).let {
                    if (it is Element) {
                        val type = it.getAttribute("itemprop");
                        if (type.equals("transaction", true)) {
                            // Entries for which Transaction.parse returns null are skipped without
                            // an error.
                            Transaction.parse(it)?.also { tr -> result += (tr) }
                        }
                    }
                }
            }
        }
        return result
    }

}
