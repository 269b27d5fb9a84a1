/*
 * Exposes fine-related REST calls as suspend functions, each handing its Rest call to safeApiCall
 * from BaseRepository so callers get back an HttpResult.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.model.fps.FinesOrderRequestData
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

class FineRepository : BaseRepository() {

    /**
     * Must run inside a coroutine, and the order data goes to Rest unchanged.
     */
    suspend fun fineOrderCreate(fineOrder: FinesOrderRequestData): HttpResult<FineOrderConfirmation> {
        return safeApiCall { Rest.fineOrderCreateJson(fineOrder) }
    }

    suspend fun getParkFacilityWithFPSPayment(): HttpResult<List<ParkFacility>> {
        return safeApiCall { Rest.getParkFacilityWithFPSPayment() }
    }
}
