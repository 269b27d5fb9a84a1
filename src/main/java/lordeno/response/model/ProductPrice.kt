/*
 * Wraps a product price payload with price, formatted price and a nested "pricingInformation"
 * object parsed into PricingInformation on each access.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class ProductPrice(val jsonData: String?) : TicketingResponseData(jsonData) {

    constructor() : this(null)

    val price: String?
        get() = getString("price")

    val formattedPrice: String?
        get() = getString("formattedPrice")

    val pricingInformation: PricingInformation?
        get() = getDataObject("pricingInformation") { jsonData ->
            PricingInformation(jsonData)
        }
}
