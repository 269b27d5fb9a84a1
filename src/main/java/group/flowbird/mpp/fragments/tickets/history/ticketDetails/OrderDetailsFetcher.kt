/*
 * Wraps the REST order-details request for one order id in a suspend call that returns the raw
 * Retrofit response.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

class OrderDetailsFetcher(
    private val orderId: String
) {
    suspend fun fetch(): Response<OrderDetails> = Rest.getOrderDetails(orderId)
}
