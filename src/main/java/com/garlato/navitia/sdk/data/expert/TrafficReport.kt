/*
 * Decoded traffic report bundling vehicle journeys, lines, stop areas and an optional network.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys decode as empty lists or null.
 */
@Serializable
data class TrafficReport(
    @SerialName("vehicle_journeys")
    val vehicleJourneys: List<VehicleJourney> = emptyList(),
    val lines: List<Line> = emptyList(),
    val network: Network? = null,
    @SerialName("stop_areas")
    val stopAreas: List<StopArea> = emptyList()
)
