/*
 * Builds parking state from the REST facade through two StateFlows. initParkingOptions requests
 * the options, maps them and, only on success, stores both the full options and the ones narrowed
 * to the default user type category. updateSelectedParkingOptions later replaces only the narrowed
 * ones, and resetOptions clears both. Tariff requests pass through the same mapBody step but use
 * the tariff mapper. The order-creation calls return the server's confirmation as is and touch no
 * state.
 */
package group.flowbird.mpp.parking.data.repository

import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderCreate
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderVehicle
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Parking options, tariffs and order creation over the REST facade. The last loaded options (and
 * the ones narrowed to the chosen user type) are kept for the screens that follow.
 */
class ParkingRepositoryImpl @Inject constructor(
    private val parkingOptionsMapper: ParkingOptionsMapper,
    private val tariffGeneralInfoMapper: TariffGeneralInfoMapper
) : BaseRepository(), ParkingRepository {

    /**
     * Full options of the last successful load. It is null before any load and after resetOptions,
     * and a failed load leaves the previous value in place.
     */
    private val parkingOptions = MutableStateFlow<ParkingOptions?>(null)

    /**
     * Options the screens work with, either all of parkingOptions or a copy with fewer user types.
     * updateSelectedParkingOptions may set any value, and nothing checks it against
     * parkingOptions.
     */
    private val selectedParkingOptions = MutableStateFlow<ParkingOptions?>(null)

    /**
     * Both flows go back to null, so collectors see that no options are loaded until the next
     * initParkingOptions.
     */
    override fun resetOptions() {
        parkingOptions.value = null
        selectedParkingOptions.value = null
    }

    /**
     * A new collector gets the current value at once. A StateFlow does not emit a value equal to
     * the one it holds, so reloading identical options (equal data classes) sends nothing new.
     */
    override fun subscribeParkingOptions(): Flow<ParkingOptions?> = parkingOptions

    /**
     * Same StateFlow behaviour as parkingOptions, fed by initParkingOptions and
     * updateSelectedParkingOptions.
     */
    override fun subscribeSelectedParkingOptions(): Flow<ParkingOptions?> = selectedParkingOptions

    /**
     * Replaces the selection only; the full options stay as loaded.
     */
    override suspend fun updateSelectedParkingOptions(parkingOptions: ParkingOptions) {
        selectedParkingOptions.value = parkingOptions
    }

    /**
     * plate and startTime go to the server unchanged, including null. A success with no body comes
     * back as the default error through mapBody.
     */
    override suspend fun getTariffs(
        facilityId: String,
        posId: String,
        userType: String,
        plate: String?,
        startTime: String?,
    ): HttpResult<TariffGeneralInfo> =
        mapBody(safeApiCall { Rest.getTariffSteps(facilityId, posId, userType, plate, startTime) }) {
            // Runs only when the success carries a body.
            tariffGeneralInfoMapper.mapTariff(it)
        }

    /**
     * Uses the same mapper and the same empty-body rule as getTariffs.
     */
    override suspend fun getExtendedTariffs(
        parkFacilityId: String,
        posNumber: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo> =
        mapBody(safeApiCall { Rest.getTariffsExtended(parkFacilityId, posNumber, extendData) }) {
            tariffGeneralInfoMapper.mapTariff(it)
        }

    /**
     * Loads the options and keeps them; the selected options are those of the user types of the
     * default category (all of them when there is no such filter or none matches).
     */
    override suspend fun initParkingOptions(
        parkFacilityId: String,
        pndNumber: String,
        language: String,
        plate: String?,
        vehicleCategory: String?,
        defaultUserTypeFilter: String?,
        startTime: String?,
        space: String?,
        noParkingRightsCheck: Boolean
    ): HttpResult<ParkingOptions> {
        // Transport failures and empty bodies both end up as HttpResult.Error here, so the block
        // below runs only for mapped options.
        val result = mapBody(safeApiCall {
            Rest.getParkingOptions(
                parkFacilityId, pndNumber, language, plate, vehicleCategory, startTime, space, noParkingRightsCheck
            )
        }) { parkingOptionsMapper.map(it) }
        ((result as? HttpResult.Success)?.data as ParkingOptions?)?.let { options ->
            parkingOptions.value = options
            // For example, with filter A and user types of categories [A, B, A], two user types
            // remain. With filter B and categories [A, A], none remain, and with no filter this is
            // null.
            val defaultUserTypes = defaultUserTypeFilter?.let { filter ->
                options.userTypes.filter { it.category == filter }
            }
            // Both a null and an empty list fall back to the full options, so the selection never
            // becomes an empty list of user types through this path.
            selectedParkingOptions.value =
                if (defaultUserTypes.isNullOrEmpty()) options else options.copy(userTypes = defaultUserTypes)
        }
        // The caller gets the result, error included, while the flows have already been updated on
        // success.
        return result
    }

    /**
     * No mapping and no stored state; the confirmation result of the order creation is returned as
     * is.
     */
    override suspend fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean,
        noParkingRightsCheck: Boolean,
    ): HttpResult<OrderConfirmationJson> =
        safeApiCall { Rest.orderCreate(order, isForce, noParkingRightsCheck) }

    /**
     * An Arrive reservation is created on the server of the car park's platform.
     */
    override suspend fun initArriveOrderConfirmationRequest(
        order: Order,
        trademark: String?,
        parkCode: Long?,
        platform: String?,
        isForce: Boolean
    ): HttpResult<OrderConfirmationJson> =
        safeApiCall { Rest.orderCreate(order, isForce, platform = platform) }

    /**
     * The request is built from evOrderData and isForce, and the confirmation result is returned
     * unmapped.
     */
    override suspend fun initEvOrderConfirmation(
        order: Order,
        isForce: Boolean,
        evOrderData: EvOrderDataRequest
    ): HttpResult<OrderConfirmationJson> =
        safeApiCall { Rest.evOrderCreate(evOrderData, isForce) }

    /**
     * Only the point of sale's id and the vehicle's plate, country plate and label are sent,
     * together with the two fixed values below.
     */
    override suspend fun initParkBeeOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        isForce: Boolean
    ): HttpResult<OrderConfirmationJson> =
        safeApiCall {
            // The constructor arguments are positional, so their order must match
            // ParkbeeOrderCreate's parameters.
            Rest.createParkbeeOrder(
                ParkbeeOrderCreate(
                    PARKING_TICKET_ORDER_CLASS,
                    CHANNEL,
                    pos.id,
                    ParkbeeOrderVehicle(vehicle.plate, vehicle.countryPlate, vehicle.label)
                ),
                isForce
            )
        }

    /** A success with a body is mapped; one without a body is reported as the default error. */
    private fun <R, T> mapBody(result: HttpResult<R>, map: (R) -> T): HttpResult<T> = when (result) {
        is HttpResult.Success -> (result.data as R?)?.let { HttpResult.Success(map(it), result.code, result.headers) }
            ?: HttpResult.Error(ParkeonApiError.defaultError, result.code, result.headers)
        is HttpResult.Error -> result
    }

    /**
     * Fixed values sent with every ParkBee order.
     */
    companion object {
        /**
         * Order class that every ParkBee order created here carries.
         */
        private const val PARKING_TICKET_ORDER_CLASS = "parkingTicketOrder"
        /**
         * Channel sent with every ParkBee order.
         */
        private const val CHANNEL = "android"
    }
}
