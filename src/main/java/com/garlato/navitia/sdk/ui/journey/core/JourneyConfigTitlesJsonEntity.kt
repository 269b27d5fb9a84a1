package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * String resource names of the screen titles; any of them may be absent from JSON and then decodes
 * as empty.
 */
@Serializable
data class JourneyConfigTitlesJsonEntity(
    @SerialName("journeys_res") val journeysRes: String = "",
    @SerialName("ridesharing_res") val ridesharingRes: String = "",
    @SerialName("roadmap_res") val roadmapRes: String = ""
)
