/*
 * Converts between the park facility model and its stored row. toLocal adds the customer id that
 * keys the row, and toParkFacility drops it, copying the same ten fields back.
 */
package group.flowbird.mpp.repository.parkFacility

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal
import group.flowbird.mpp.model.pojo.map.ParkFacility
import javax.inject.Inject

/**
 * Maps a park facility to the row that stores it as a customer's default, and back.
 */
class ParkFacilityMapper @Inject constructor() {

    /**
     * The arguments are positional, so their order must match ParkFacilityLocal's constructor.
     */
    fun toLocal(customerId: String, parkFacility: ParkFacility) = ParkFacilityLocal(
        customerId,
        parkFacility.id,
        parkFacility.theme,
        parkFacility.country,
        parkFacility.timezone,
        parkFacility.name,
        parkFacility.latitude,
        parkFacility.longitude,
        parkFacility.radius,
        parkFacility.isReservationActive,
        parkFacility.isEventReservationActive
    )

    /**
     * The arguments are positional and must follow ParkFacility's constructor order; the stored
     * customer id is not carried over.
     */
    fun toParkFacility(local: ParkFacilityLocal) = ParkFacility(
        local.id,
        local.theme,
        local.country,
        local.timezone,
        local.name,
        local.latitude,
        local.longitude,
        local.radius,
        local.isReservationActive,
        local.isEventReservationActive
    )
}
