/*
 * Serializable journey pattern; every field has a default, so input missing any key still decodes
 * to empty or null values.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyPattern(
    val name: String = "",
    val id: String = "",
    val route: Route? = null,
    @SerialName("journey_pattern_points")
    val journeyPatternPoints: List<JourneyPatternPoint> = emptyList(),
)
