/*
 * Reads the favorite vehicle from the local database, falling back to the default one, and
 * converts it to an IdentifiedVehicle; returns null when neither exists.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle

suspend fun ParkingMapFragment.resolveIdentifiedVehicle(): IdentifiedVehicle? {
    return with(flowbirdDBRepository.vehicleDao) {
        (getFavorite() ?: getDefault())?.toIdentifiedVehicle()
    }
}
