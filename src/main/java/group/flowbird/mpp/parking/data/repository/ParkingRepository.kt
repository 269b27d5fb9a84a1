/*
 * Defines the contract for parking data. It covers loading the parking options for a facility and
 * point of sale, looking up tariffs for a new or extended stay, and sending order confirmation
 * requests for parking, arrival, EV and ParkBee orders. It also exposes two observable streams of
 * options. Every network-style call is a suspend function that returns an HttpResult, so callers
 * handle success and failure through that wrapper.
 */
package group.flowbird.mpp.parking.data.repository

import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import kotlinx.coroutines.flow.Flow

interface ParkingRepository {
    fun resetOptions()
    /**
     * The stream's values are nullable, so collectors must handle a null ParkingOptions.
     */
    fun subscribeParkingOptions(): Flow<ParkingOptions?>
    /**
     * plate defaults to an empty string, not null, while startTime has no default and must always
     * be passed, even as null.
     */
    suspend fun getTariffs(
        facilityId: String,
        posId: String,
        userType: String,
        plate: String? = "",
        startTime: String?,
    ): HttpResult<TariffGeneralInfo>

    suspend fun getExtendedTariffs(
        parkFacilityId: String,
        posNumber: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo>

    /**
     * noParkingRightsCheck has no default and follows parameters that do, so callers that skip
     * startTime or space must pass it by name.
     */
    suspend fun initParkingOptions(
        parkFacilityId: String,
        pndNumber: String,
        language: String,
        plate: String?,
        vehicleCategory: String?,
        defaultUserTypeFilter: String?,
        startTime: String? = null,
        space: String? = null,
        noParkingRightsCheck: Boolean
    ): HttpResult<ParkingOptions>

    /**
     * Unlike initParkingOptions, here noParkingRightsCheck defaults to false.
     */
    suspend fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean,
        noParkingRightsCheck : Boolean = false,
    ): HttpResult<OrderConfirmationJson>

    suspend fun initArriveOrderConfirmationRequest(
        order: Order,
        trademark: String?,
        parkCode: Long?,
        platform: String?,
        isForce: Boolean
    ): HttpResult<OrderConfirmationJson>

    suspend fun initEvOrderConfirmation(
        order: Order,
        isForce: Boolean,
        evOrderData: EvOrderDataRequest
    ): HttpResult<OrderConfirmationJson>

    suspend fun initParkBeeOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        isForce: Boolean
    ): HttpResult<OrderConfirmationJson>

    /**
     * This stream is declared apart from subscribeParkingOptions and is the one
     * updateSelectedParkingOptions feeds.
     */
    fun subscribeSelectedParkingOptions(): Flow<ParkingOptions?>
    suspend fun updateSelectedParkingOptions(parkingOptions: ParkingOptions)
}
