/*
 * Reads VAT pricing fields as raw strings by key through the inherited getString.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class PricingInfoVat(jsonData: String? = null) : TicketingResponseData(jsonData) {

    /**
     * Keeps the constructor text in its own mutable property; the getters below read through
     * getString, not through this field.
     */
    var jsonData: String? = jsonData

    val amount: String?
        get() = getString("amount")

    val formattedAmount: String?
        get() = getString("formattedAmount")

    val formattedPercentage: String?
        get() = getString("formattedPercentage")

    val name: String?
        get() = getString("name")

    val percentage: String?
        get() = getString("percentage")

}
