/*
 * Holds car park occupancy figures decoded with kotlinx.serialization, with SerialName mapping the
 * JSON's snake_case keys onto camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every count defaults to -1, so a key missing from the JSON still decodes, and callers can tell
 * an absent figure from a real count of zero.
 */
@Serializable
data class CarPark(
    val available: Int = -1,
    @SerialName("occupied_electric_vehicle") val occupiedElectricVehicle: Int = -1,
    @SerialName("available_ridesharing") val availableRidesharing: Int = -1,
    @SerialName("occupied_PRM") val occupiedPRM: Int = -1,
    @SerialName("available_PRM") val availablePRM: Int = -1,
    @SerialName("total_places") val totalPlaces: Int = -1,
    val state: String = "",
    @SerialName("occupied_ridesharing") val occupiedRidesharing: Int = -1,
    val occupied: Int = -1,
    @SerialName("available_electric_vehicle") val availableElectricVehicle: Int = -1
)
