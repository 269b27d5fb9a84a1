/*
 * Builds the list of accepted payment cards in two passes. parse first makes one CardPayment per
 * cardTypeAccepted entry, with the entry text as the name and an empty occurrence and url.
 * fillCardDetails then replaces each entry whose name equals the id of a paymentSecurity/cardType
 * entry, using that entry's occurence attribute and text. For example, if A and B are accepted and
 * a detail exists only for A, the result is A with its details and B with empty strings.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

internal class PaymentCardParser(rootNode: Node): AParser<ArrayList<CardPayment>>(rootNode) {

    private fun fillCardDetails(node: Node, cardTypes: ArrayList<CardPayment>) {
        val XPathInstance: XPath = XPathFactory.newInstance().newXPath()
        val res = XPathInstance.evaluate("ul[@itemprop='paymentSecurity']/li/ul[@itemprop='cardType']/li", node, XPathConstants.NODESET)
        if (res is NodeList) {
            for (i in 0 until res.length ) {
                val card = res.item(i)
                if (card is Element) {
                    val id = card.getAttribute("id")
                    val occurrence = card.getAttribute("occurence")
                    val url = card.textContent
                    // Every entry with a matching name is replaced, so duplicate names all receive
                    // the details, and a later detail with the same id overwrites an earlier one.
                    for (index in cardTypes.indices) {
                        if (id == cardTypes[index].cardName) {
                            cardTypes[index] = CardPayment(id, occurrence, url)
                        }
                    }
                }
            }
        }
    }

    override fun parse(): ArrayList<CardPayment> {
        val result = arrayListOf<CardPayment>()
        val res = XhtmlUtils.XPathInstance.evaluate("ul[@itemprop='cardTypeAccepted']/li", node, XPathConstants.NODESET)
        if (res is NodeList) {
            for (i in 0 until res.length ) {
                val card = res.item(i)
                result.add(CardPayment(card.textContent, "", ""))
            }
            fillCardDetails(node, result)
        }
        return result
    }
}
