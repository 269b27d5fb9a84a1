/*
 * Adds a product to a basket by passing the basket, the product, an optional operator id and the
 * caller's callback unchanged to BasketRepository.
 */
package lordeno.domain.usecases.basket

import lordeno.domain.TicketingResult
import lordeno.domain.repository.BasketRepository
import lordeno.domain.usecases.UseCase
import lordeno.response.error.AddProductToBasketError
import lordeno.response.model.Basket
import lordeno.response.model.Product

internal class AddProductToBasketUseCase(
    private val basket: Basket,
    private val product: Product,
    private val operatorId: String? = null,
    private val basketRepository: BasketRepository
) : UseCase<Basket, AddProductToBasketError> {

    override fun execute(ticketingResult: (TicketingResult<Basket, AddProductToBasketError>) -> Unit) {
        // The callback is never invoked here, so any result reaches the caller only through the
        // repository.
        basketRepository.addProductToBasket(basket, product, operatorId, ticketingResult)
    }
}
