/*
 * Exposes a failed product's label, category, code, type and operator as strings read from its
 * JSON, and wraps its nested error object as a nullable ProductError.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class ErroneousProduct(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val label: String?
        get() = getString("label")

    val category: String?
        get() = getString("category")

    val code: String?
        get() = getString("code")

    val type: String?
        get() = getString("type")

    val operatorId: String?
        get() = getString("operatorId")

    val error: ProductError?
        get() = getDataObject("error") { ProductError(it) }
}
