package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Read from the "journey" JSON key; specificColors stays null when it is absent.
 */
@Serializable
data class JourneyConfigColorsJsonEntity(
    @SerialName("journey")
    val specificColors: JourneyConfigSpecificColorsJsonEntity? = null
)
