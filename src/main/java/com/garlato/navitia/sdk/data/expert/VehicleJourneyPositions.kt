/*
 * Holds one vehicle journey's position record, decoded by kotlinx.serialization with snake_case
 * JSON keys mapped through SerialName.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys decode to empty strings, -1 bearing and speed, or
 * null objects.
 */
@Serializable
data class VehicleJourneyPositions(
        @SerialName("feed_created_at") val feedCreatedAt: String = "",
        val bearing: Int = -1,
        @SerialName("vehicle_journey") val vehicleJourney: VehicleJourney? = null,
        val coord: Coord? = null,
        val occupancy: String = "",
        val speed: Float = -1.0f,
        @SerialName("data_freshness") val dataFreshness: String = ""
)
