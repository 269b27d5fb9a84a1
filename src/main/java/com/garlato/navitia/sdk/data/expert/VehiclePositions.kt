/*
 * Holds a line and its vehicle journey positions, decoded from JSON with kotlinx.serialization.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults: a null line and an empty positions list.
 */
@Serializable
data class VehiclePositions(
    val line: Line? = null,
    @SerialName("vehicle_journey_positions")
    val vehicleJourneyPositions: List<VehicleJourneyPositions> = listOf()
)
