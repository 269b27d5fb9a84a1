/*
 * Domain-facing contract for adding a product to a basket. It has the same signature as
 * BasketDataSource and returns the updated basket or an error through a callback.
 */
package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.AddProductToBasketError
import lordeno.response.model.Basket
import lordeno.response.model.Product

interface BasketRepository {

    fun addProductToBasket(
        basket: Basket,
        product: Product,
        operatorId: String? = null,
        result: (TicketingResult<Basket, AddProductToBasketError>) -> Unit
    )
}
