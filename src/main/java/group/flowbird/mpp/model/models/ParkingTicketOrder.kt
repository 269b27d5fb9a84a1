/*
 * Holds one parking product order as an immutable value. Only the product type must be non-null;
 * times, duration and location details are plain strings or optional doubles, and each defaults to
 * null when left out.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle

data class ParkingTicketOrder(
    val type: ProductType,
    val vehicle: OrderVehicle?,
    val parkFacility: String? = null,
    val pos: String? = null,
    val posLabel: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val duration: String? = null,
    val proposalId: String? = null,
    val posImage: String? = null,
    val posAddress: String? = null,
    val eventName: String? = null,
    val eventLocationName: String? = null,
    val eventStartTime: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val posClass: String? = null,
    val evChargingOutletId: String? = null,
    val evChargingPointId: String? = null,
)
