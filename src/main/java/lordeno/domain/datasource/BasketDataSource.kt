/*
 * Source-level contract for adding a product to a basket. It hands back either the updated basket
 * or an add error through a callback, not a return value.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.AddProductToBasketError
import lordeno.response.model.Basket
import lordeno.response.model.Product

interface BasketDataSource {

    fun addProductToBasket(
        basket: Basket,
        product: Product,
        operatorId: String? = null,
        result: (TicketingResult<Basket, AddProductToBasketError>) -> Unit
    )
}
