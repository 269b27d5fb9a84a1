/*
 * Declares the contract a parking view model delegates to. Four flows publish available options,
 * the selected options, order results and request errors, and the methods start or update a
 * parking order from a point of sale, a duplicate ticket, a space or an order to confirm.
 */
package group.flowbird.mpp.parking.presentation

import android.location.Location
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

interface ParkingViewModelDelegate {
    val parkingOptions: Flow<ParkingOptions>
    val selectedParkingOptions: Flow<ParkingOptions>
    val parkingOrderResult: Flow<ParkingOrderResult>
    val requestError: Flow<ParkeonApiError>

    fun setUserTypeCategory(category: UserTypeCategory)
    /**
     * A null startTime is accepted here, so implementations must handle a missing start time.
     */
    fun updateParkingOptions(
        startTime: LocalDateTime?,
        noParkingRightsCheck: Boolean = false
    )

    fun handleParkingOptions(
        isForce: Boolean = false,
        noParkingRightsCheck: Boolean = false,
        pos: Pos? = null
    )

    fun initParking(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        currentLocation: Location?,
        isForce: Boolean = false
    )

    /**
     * Unlike initParking, isForce defaults to true here, and a non-null vehicle is required.
     */
    fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean = true
    )

    /**
     * noParkingRightsCheck has no default, so every caller must pass it explicitly.
     */
    fun initParkingBySpace(
        order: Order,
        startTime: String? = null,
        space: String? = null,
        noParkingRightsCheck: Boolean
    )

    fun initParkingOrderConfirmation(order: Order, isForce: Boolean = false, noParkingRightsCheck: Boolean = false)
}
