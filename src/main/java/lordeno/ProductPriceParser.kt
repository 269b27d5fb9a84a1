/*
 * Shared stateless parser that wraps the data string of a response JSON in a ProductPrice,
 * returning null when that string is absent.
 */
package lordeno

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.ProductPrice

class ProductPriceParser private constructor(): (String) -> ProductPrice? {

    override fun invoke(json: String): ProductPrice? =
            json.dataAsStringFromResponse()?.let { ProductPrice(it) }

    companion object {
        val instance = ProductPriceParser()
    }

}
