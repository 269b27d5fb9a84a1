/*
 * Routes cart and product-order operations through the inherited safeApiCall, which wraps each
 * Rest call and yields an HttpResult. Deleting several articles sends one update request per item
 * that has a reference, in the set's iteration order, and always passes the cart's own delete
 * action. The class holds no state of its own, so its methods can be called in any order.
 */
package group.flowbird.mpp.repository.product_order

import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.EligibilityLimitResp
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

class CartRepository : BaseRepository() {

    suspend fun deleteACartArticle(
        customerId: String,
        cart: Cart,
        reference: String
    ): HttpResult<Cart> {
        // Only the article reference is filled in. Deletion reuses the same
        // Rest.updateCartArticles endpoint as updateCartArticles, and cart.getDeleteAction()
        // supplies the action string.
        val data = ProductOrderModel(reference, null)
        return safeApiCall(call = { Rest.updateCartArticles(customerId, cart.id, data, cart.getDeleteAction()) })
    }

    suspend fun deleteCartArticles(customerId: String, cart: Cart, itemList: Set<ProductOrderModel>): HttpResult<Cart> {
        // If the set is empty or no item has a reference, nothing is sent and the cart comes back
        // unchanged.
        var lastResult : HttpResult<Cart> = HttpResult.Success(cart, null, null)
        // Requests are sent one after another, and each one overwrites lastResult. For example, if
        // item A fails and then item B succeeds, the caller receives only B's Success. Items
        // without a reference are skipped without sending anything.
        for(item in itemList) {
            item.reference?.let{
                lastResult = deleteACartArticle(customerId, cart, it)
            }
        }
        return lastResult
    }

    suspend fun confirmOrderCart(orderId: String, billingAccountId: String): HttpResult<OrderConfirmationJson>? {
        return safeApiCall(call = { Rest.confirmOrderCart(orderId, billingAccountId) })
    }

    suspend fun createEmptyCart(customerId: String): HttpResult<Cart>? {
        return safeApiCall(call = { Rest.createEmptyCart(customerId) })
    }

    suspend fun createOrderCart(cart: String, deliveryAddress: AddressModel?, storeDeliveryAddress: Boolean?) : HttpResult<OrderConfirmationJson>? {
        return safeApiCall(call = { Rest.createOrderCart(cart, deliveryAddress, storeDeliveryAddress) })
    }

    suspend fun decreaseParkingEligibility(customerId: String, decreaseBy: Int): HttpResult<EligibilityLimitResp>? {
        return safeApiCall(call = { Rest.decreaseParkingEligibility(customerId, decreaseBy) })
    }

    suspend fun loadCartList(customerId: String): HttpResult<List<Cart>>? {
        return safeApiCall(call = { Rest.getCartList(customerId) })
    }

    suspend fun requestProductOrderList(languageCode: String): HttpResult<ArticlesProductOrder>? {
        return safeApiCall(call = { Rest.getProductOrderList(languageCode) })
    }

    /**
     * The cardId argument is passed in the cart-id position, where deleteACartArticle passes
     * cart.id.
     */
    suspend fun updateCartArticles(customerId: String, cardId: String, order: ProductOrderModel, action: String) : HttpResult<Cart>? {
        return safeApiCall(call = { Rest.updateCartArticles(customerId, cardId, order, action) })
    }
}
