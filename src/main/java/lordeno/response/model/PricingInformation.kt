/*
 * Wraps a pricing JSON payload and exposes its prices without VAT, currency, formatted price,
 * discount prices and VAT entries as read-only properties, each looked up by key on access.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class PricingInformation(var jsonData: String?) : TicketingResponseData(jsonData) {

    constructor() : this(null)

    // Falls back to the snake_case key
    val priceWithoutVat: String?
        get() = getString("priceWithoutVat") ?: getString("price_without_vat")

    val currency: String?
        get() = getString("currency")

    val formattedPriceWithoutVat: String?
        get() = getString("formattedPriceWithoutVat")

    /**
     * Each element of the "vat" array is wrapped in its own PricingInfoVat.
     */
    val pricingInfoVat: List<PricingInfoVat>?
        get() = getList("vat") { PricingInfoVat(it) }

    /**
     * Price after discount
     */
    val afterDiscount: String?
        get() = getString("afterDiscount")

    /**
     * Price before discount
     */
    val beforeDiscount: String?
        get() = getString("beforeDiscount")

}
