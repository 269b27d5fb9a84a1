/*
 * Exposes credit-card fields as read-only properties, each looked up by a string key in the
 * option's JSON through the inherited getString. The nested object under "data" is wrapped as
 * WebViewLoadData and read the same way.
 */
package lordeno.response.model.options

import lordeno.response.json.TicketingResponseData

class CreditCardOption constructor(jsonData: String): Options(jsonData) {

    val matchUrl: String?
        get() = getString("matchUrl")

    val type: String?
        get() = getString("type")

    val cardExpiryDate: String?
        get() = getString("cardExpiryDate")

    val cardLastDigits: String?
        get() = getString("cardLastDigits")

    val cardName: String?
        get() = getString("cardName")

    val label: String?
        get() = getString("label")

    /**
     * The JSON key is "webview", not the property name.
     */
    val webViewUrl: String?
        get() = getString("webview")

    val webViewLoadData: WebViewLoadData?
        get() = getDataObject("data") { WebViewLoadData(it) }

    class WebViewLoadData constructor(jsonData: String? = null) : TicketingResponseData(jsonData) {

        val redirectionData: String?
            get() = getString("redirectionData")

        val redirectionVersion: String?
            get() = getString("redirectionVersion")

    }
}
