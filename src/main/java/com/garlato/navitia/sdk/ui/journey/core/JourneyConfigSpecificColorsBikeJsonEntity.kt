package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Specific colors for bike journeys configuration entity
 */
@Serializable
data class JourneyConfigSpecificColorsBikeJsonEntity(
    val primary: String = "",
    @SerialName("non_cyclable")
    val nonCyclable: String = ""
)
