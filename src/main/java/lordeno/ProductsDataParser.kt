/*
 * Shared stateless parser that wraps the data string of a response JSON in a ProductsData,
 * returning null when that string is absent.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.ProductsData

class ProductsDataParser private constructor(): (String) -> ProductsData? {

    override fun invoke(json: String): ProductsData? =
            json.dataAsStringFromResponse()?.let { ProductsData(it) }

    companion object {
        val instance = ProductsDataParser()
    }

}
