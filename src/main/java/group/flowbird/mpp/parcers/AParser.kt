/*
 * Base for DOM parsers that read microdata-style XHTML. Each parser is bound to one node, and its
 * helpers find direct children by tag and itemprop through XhtmlUtils XPath lookups. The required
 * variants wrap the nullable lookups and turn a miss into IllegalArgumentException, so subclasses
 * choose per field whether absence is an error.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Element
import org.w3c.dom.Node
import java.util.Locale

/**
 * The helpers are member extensions on Node, so subclasses can call them on node or on any element
 * they have located.
 */
abstract class AParser<T>(val node: Node) : Parser<T> {

    /**
     * Resolves xPathToNode against rootNode at construction, so a missing section fails before
     * parse is ever called.
     */
    constructor(xPathToNode: String, rootNode: Node) : this(
        getElementForXpathOrException(
            xPathToNode,
            rootNode
        )
    )

    /**
     * The "./" prefix limits the match to direct children of the receiver.
     */
    fun Node.getChildElementOrNull(tagName: String): Element? {
        return XhtmlUtils.getElementForXpath("./$tagName", this)
    }

    fun Node.getChildElementOrException(tagName: String): Element {
        return requireNotNull(getChildElementOrNull(tagName)) {
            "Node $nodeName do not contain local child with name $tagName"
        }
    }

    /**
     * Unlike the other required helpers, this one throws IllegalAccessException, not
     * IllegalArgumentException, when textContent is null.
     */
    @Throws(IllegalAccessException::class)
    fun Node.getStringContentOrException(): String {
        return textContent ?: throw IllegalAccessException("Node $nodeName do not contain text")
    }

    @Throws(IllegalArgumentException::class)
    fun Node.getStringContentFromSpanItem(fieldName: String): String =
        getStringContentFromLocalSpanItem(this, fieldName)

    @Throws(IllegalArgumentException::class)
    private fun getStringContentFromLocalSpanItem(node: Node, fieldName: String): String {
        return requireNotNull(getStringContentFromLocalSpanItemOrNull(fieldName, node)) {
            "Node ${node.nodeName} do not contain span child with field name $fieldName"
        }
    }

    fun Node.getStringContentFromSpanItemOrNull(fieldName: String): String? =
        getStringContentFromLocalSpanItemOrNull(fieldName, this)

    private fun getStringContentFromLocalSpanItemOrNull(fieldName: String, node: Node): String? {
        return getStringContentFromLocalTagElementOrNull(node, "span", fieldName)
    }

    fun Node.getStringContentFromTagElement(tagName: String, itemPropName: String): String {
        return getStringContentFromLocalTagElement(this, tagName, itemPropName)
    }

    @Throws(IllegalArgumentException::class)
    private fun getStringContentFromLocalTagElement(node: Node, tagName: String, itemPropName: String): String {
        return requireNotNull(getStringContentFromLocalTagElementOrNull(node, tagName, itemPropName)) {
            "Node ${node.nodeName} do not contain $tagName child with itemPropName $itemPropName"
        }
    }

    @Throws(IllegalArgumentException::class)
    fun Node.getBooleanContentFromSpanItem(itemPropName: String): Boolean {
        return requireNotNull(getBooleanContentFromLocalTagElementOrNull(this, "span", itemPropName)) {
            "Node $nodeName do not contain span child with valid boolean value"
        }
    }

    fun Node.getBooleanContentFromSpanItemOrNull(itemPropName: String): Boolean? =
        getBooleanContentFromLocalTagElementOrNull(this, "span", itemPropName)

    /**
     * Matching ignores case: "True" and "FALSE" map to booleans, while any other text such as
     * "yes" or "1" gives null, as does a missing element. Locale.US keeps the lowercasing
     * independent of the device locale.
     */
    private fun getBooleanContentFromLocalTagElementOrNull(node: Node, tagName: String, itemPropName: String): Boolean? {
        return getStringContentFromLocalTagElementOrNull(node, tagName, itemPropName)?.lowercase(Locale.US)
            ?.let {
                when (it) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
            }
    }

    private fun getStringContentFromLocalTagElementOrNull(node: Node, tagName: String, itemPropName: String): String? {
        return XhtmlUtils.getStringContentFromElementByXpath(
            "./" + tagName + "[@itemprop='" + itemPropName + "']",
            node
        )
    }

    companion object {
        /**
         * Used by the secondary constructor and by subclasses that need a required element found
         * by any path.
         */
        @Throws(IllegalArgumentException::class)
        fun getElementForXpathOrException(request: String, source: Node): Element {
            return requireNotNull(XhtmlUtils.getElementForXpath(request, source)) {
                "Root node ${source.nodeName} do not contain child by path $request"
            }
        }
    }

}
