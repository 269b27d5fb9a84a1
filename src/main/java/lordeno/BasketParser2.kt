/*
 * Parses a response string into a nullable Basket through basketModelFromResponse.
 */
package lordeno

import lordeno.response.json.basketModelFromResponse
import lordeno.response.model.Basket

internal object BasketParser2 : (String) -> Basket? {
    override operator fun invoke(input: String) = input.basketModelFromResponse()
}
