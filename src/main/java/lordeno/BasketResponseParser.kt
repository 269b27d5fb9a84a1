/*
 * Delegates to basketModelFromResponse, giving a Basket or null for each response string.
 */
package lordeno

import lordeno.response.json.basketModelFromResponse
import lordeno.response.model.Basket

internal object BasketResponseParser : (String) -> Basket? {
    override operator fun invoke(input: String) = input.basketModelFromResponse()
}
