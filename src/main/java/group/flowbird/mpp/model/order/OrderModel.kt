package group.flowbird.mpp.model.order

import org.w3c.dom.Document

/**
 * An order being built as an XML document before it is sent to the server.
 */
interface OrderModel {
    /** Ticket id of the order, empty until the server gave one. */
    val id: String

    /** The order's XML document. */
    var documentRef: Document?
}
