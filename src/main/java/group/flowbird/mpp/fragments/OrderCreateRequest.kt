/*
 * Sends the order-create call from a coroutine; of the confirmation JSON only its order id is
 * sent, alongside the order, which may be null.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

class OrderCreateRequest(
    private val order: Order?,
    private val orderConfirmationJson: OrderConfirmationJson
) {
    suspend fun create(): Response<OrderConfirmationJson> {
        return Rest.orderCreateSuspend(order, orderConfirmationJson.orderId)
    }
}
