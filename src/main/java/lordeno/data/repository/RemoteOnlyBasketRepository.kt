/*
 * Adds a product to a basket by handing every argument and the result callback straight to the
 * BasketDataSource, with no caching or checks in between. A null operatorId is passed on as given.
 */
package lordeno.data.repository

import lordeno.domain.TicketingResult
import lordeno.domain.datasource.BasketDataSource
import lordeno.domain.repository.BasketRepository
import lordeno.response.error.AddProductToBasketError
import lordeno.response.model.Basket
import lordeno.response.model.Product

class RemoteOnlyBasketRepository(
    private val basketDataSource: BasketDataSource
) : BasketRepository {

    override fun addProductToBasket(
        basket: Basket,
        product: Product,
        operatorId: String?,
        result: (response: TicketingResult<Basket, AddProductToBasketError>) -> Unit
    ) {
        basketDataSource.addProductToBasket(basket, product, operatorId, result)
    }
}
