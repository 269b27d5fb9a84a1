/*
 * Splits an order JSON into its nested request and response objects, each wrapped in its own
 * TicketingResponseData subclass, so subclasses read fields from the right half.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

open class MppOrder(jsonData: String? = null) : TicketingResponseData(jsonData) {

    /**
     * getDataObject builds the wrapper from the nested "request" object each time the property is
     * read.
     */
    internal val request
        get() = getDataObject("request") { MppOrderRequestContent(it) }

    internal val response
        get() = getDataObject("response") { MppOrderResponseContent(it) }

    class MppOrderRequestContent(jsonData: String? = null) : TicketingResponseData(jsonData)

    class MppOrderResponseContent(jsonData: String? = null) : TicketingResponseData(jsonData)
}
