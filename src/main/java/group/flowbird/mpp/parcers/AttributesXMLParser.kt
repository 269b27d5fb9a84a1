/*
 * Adds attribute reading to DOM nodes. The nullable getter queries an attribute of the receiver
 * itself by XPath, and the required variant turns a miss into IllegalArgumentException.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

interface AttributesXMLParser {

    fun Node.getAttrStringContent(attrName: String): String? {
        return XhtmlUtils.getStringContentFromAttrByXpath("./@$attrName", this)
    }

    fun Node.getAttrStringContentOrException(attrName: String) : String {
        return requireNotNull(getAttrStringContent(attrName)) {
            "Node $localName has no $attrName attribute"
        }
    }

}
