/*
 * Turns a feed of parking sessions into ParkingSessions. Each entry element is parsed by
 * ParkingSessionXmlParser and added to the list in document order, and the feed's totalResults
 * gives the count.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPathConstants
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class ParkingSessionListParser(rootNode: Node) : AParser<ParkingSessions>(rootNode) {

    override fun parse(): ParkingSessions {
        val sessionList = ArrayList<ParkingSessionRespModel>()
        // The path is absolute, so it is resolved from the document root of node, not from node
        // itself. A result that is not a NodeList is ignored, which leaves the list empty.
        XhtmlUtils.XPathInstance.evaluate("/feed/entry", node, XPathConstants.NODESET)?.let {
            if (it is NodeList) {
                for (i in 0 until it.length) {
                    it.item(i)?.let { child ->
                        sessionList.add(
                            ParkingSessionXmlParser(child).parse()
                        )
                    }
                }
            }
        }
        val totalResults = requireNotNull(
            XhtmlUtils.XPathInstance.evaluate(
                "/feed/totalResults",
                node
            )
        ) {
            "No Total Count"
        }
        // A string evaluation of a missing totalResults yields an empty string, so toInt throws
        // NumberFormatException. Text with surrounding whitespace such as " 12" fails the same
        // way.
        return ParkingSessions(totalResults.toInt(), sessionList)
    }
}
