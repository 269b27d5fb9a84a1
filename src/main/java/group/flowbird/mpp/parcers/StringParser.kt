package group.flowbird.mpp.parcers

import org.w3c.dom.Document
import org.w3c.dom.Node

internal class StringParser(rootNode: Node): AParser<String>(rootNode) {
    override fun parse(): String {
        // Returns the DOM node's text content; a document has none, so its root element's is used.
        return ((node as? Document)?.documentElement ?: node).textContent.orEmpty()
    }
}
