/*
 * Sealed base for add-to-basket errors, whose message is empty unless a subclass overrides it.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class AddProductToBasketError(jsonData: String?) : TicketingResponseData(jsonData) {

    open val message: String?
        get() = ""
}
