/*
 * Reads the "departure_res" and "arrival_res" JSON strings through kotlinx.serialization, each
 * falling back to a default when its key is missing.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigIconsJsonEntity(
    @SerialName("departure_res") val departureRes: String = "",
    @SerialName("arrival_res") val arrivalRes: String = ""
)
