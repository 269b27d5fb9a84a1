/*
 * Declares the parking steps that the view model delegate calls. The delegate first loads options
 * with initParkingOptions, then turns them into the next step with handleParkingOptions, and
 * collects the option flows. Most steps end in a ParkingOrderResult, while the EV calls and the
 * options load return a nullable HttpResult.
 */
package group.flowbird.mpp.parking.domain

import android.location.Location
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import kotlinx.coroutines.flow.Flow

/**
 * Starting a parking session at a point of sale: loading its parking options and tariffs, picking
 * the user type, and creating the order, each step ending in the next thing to show.
 */
interface ParkingInteractor {

    /**
     * vehicle may be null here, unlike in the other entry points, and force defaults to off.
     */
    suspend fun initParking(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        currentLocation: Location?,
        isForce: Boolean = false
    ): ParkingOrderResult

    /**
     * force defaults to on, unlike initParking.
     */
    suspend fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean = true
    ): ParkingOrderResult

    /**
     * Callers must state force explicitly; there is no default.
     */
    suspend fun initArriveParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult

    /**
     * A null result is allowed, so callers must handle getting no HTTP result at all.
     */
    suspend fun initEvCharging(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        currentDuration: String?,
        isForce: Boolean,
        evChargingPoint: ChargingPoint,
        className: String
    ): HttpResult<OrderConfirmationJson>?

    suspend fun initEvOrderConfirmation(
        order: Order,
        isForce: Boolean,
        evOrderDataRequest: EvOrderDataRequest,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): HttpResult<OrderConfirmationJson>?

    suspend fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean = false,
        noParkingRightsCheck: Boolean = false
    ): ParkingOrderResult

    /**
     * The delegate calls this right after a non-error initParkingOptions, with no point of sale.
     */
    suspend fun handleParkingOptions(
        isForce: Boolean = false,
        noParkingRightsCheck: Boolean = false,
        pos: Pos? = null
    ): ParkingOrderResult

    /**
     * A null result is allowed; the delegate treats only HttpResult.Error as a failure.
     */
    suspend fun initParkingOptions(
        order: Order,
        startTime: String? = null,
        space: String? = null,
        noParkingRightsCheck: Boolean
    ): HttpResult<ParkingOptions>?

    suspend fun filterUserTypeByOrder(order: Order)

    /**
     * Sets the chosen user type.
     */
    suspend fun selectUserType(userType: UserType)

    /**
     * Filters user types by id and name.
     */
    suspend fun filterUserType(id: String, name: String)

    /**
     * Emits non-null ParkingOptions, while the repository's flow holds null until loaded.
     */
    fun subscribeParkingOptions(): Flow<ParkingOptions>

    /**
     * Non-null counterpart of the repository's selected options flow.
     */
    fun subscribeSelectedParkingOptions(): Flow<ParkingOptions>

    /**
     * plate defaults to an empty string, not null.
     */
    suspend fun getTariffs(
        facilityId: String,
        posId: String,
        userType: String,
        plate: String? = "",
        startTime: String?
    ): HttpResult<TariffGeneralInfo>

    /**
     * Tariffs for extending an existing order, described by extendData.
     */
    suspend fun getExtendedTariffs(
        parkFacilityId: String,
        posNumber: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo>
}
