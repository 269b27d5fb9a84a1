/*
 * Shared stateless parser that turns a response JSON string into a Basket through
 * basketModelFromResponse, or null.
 */
package lordeno

import lordeno.response.json.basketModelFromResponse
import lordeno.response.model.Basket

class BasketParser private constructor(): (String) -> Basket? {

    override fun invoke(json: String): Basket? = json.basketModelFromResponse()

    companion object {
        val instance = BasketParser()
    }

}
