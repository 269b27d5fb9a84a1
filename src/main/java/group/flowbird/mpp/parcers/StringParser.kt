package group.flowbird.mpp.parcers

import org.w3c.dom.Node

internal class StringParser(rootNode: Node): AParser<String>(rootNode) {
    override fun parse(): String {
        // Returns the DOM node's toString(), not its text content. What the string holds depends
        // on the DOM implementation.
        return node.toString()
    }
}
