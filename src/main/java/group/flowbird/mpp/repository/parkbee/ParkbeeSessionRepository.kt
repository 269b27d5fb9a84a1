package group.flowbird.mpp.repository.parkbee

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.flow.Flow

class ParkbeeSessionRepository : BaseRepository() {

    /**
     * Confirms Orders.
     * @param orderId ID of the created order
     * @param doorId ID of the door
     * @param platform optional platform
     * @param billingAccountId optional billing account ID
     * @param isForce optional - defines whether the confirmation should be forced through
     * @see DataState
     * @see OrderConfirmationJson
     * @return [DataState][DataState]<[OrderConfirmationJson]>
     */
    suspend fun confirmParkbeeOrder(
        orderId: String,
        doorId: String,
        platform: String?,
        billingAccountId: String? = null,
        isForce: Boolean = false,
    ): Flow<DataState<OrderConfirmationJson>> = apiCall {
        // Arguments are positional, so their order must match Rest.confirmOrder. orderId and
        // doorId are both strings, so swapping them would still compile and would send the IDs the
        // wrong way round.
        Rest.confirmOrder(
            orderId,
            doorId,
            platform,
            billingAccountId,
            isForce,
        )
    }
}
