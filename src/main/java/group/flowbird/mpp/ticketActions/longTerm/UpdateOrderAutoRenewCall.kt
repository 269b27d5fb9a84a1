package group.flowbird.mpp.ticketActions.longTerm

import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.rest.Rest

import retrofit2.Response

/**
 * The request that turns the auto renewal of order [orderId] on or off, as the modification
 * order [orderXml] says; handed to BaseRepository.safeApiCall.
 */
class UpdateOrderAutoRenewCall(
    private val orderId: String,
    private val orderXml: String
) : suspend () -> Response<AutoRenewUpdateOrder> {

    override suspend fun invoke(): Response<AutoRenewUpdateOrder> =
        Rest.updateAutoRenew(orderId, orderXml)
}
