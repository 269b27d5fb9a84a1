/*
 * Wraps a services response: the "services" array is read as Product items and the "errors" array
 * as ErrorProduct items each time a property is read.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonObject

class ServicesData(
    val jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val errors: List<ErrorProduct>
        get() = getListWithParseJsonElement("errors") { jsonElement ->
            when (jsonElement) {
                is JsonObject -> {
                    ErrorProduct(jsonData = jsonElement.toString())
                }

                else -> ErrorProduct()
            }
        }

    val services: List<Product>
        get() = getList("services") { json ->
            Product(json)
        }

}
