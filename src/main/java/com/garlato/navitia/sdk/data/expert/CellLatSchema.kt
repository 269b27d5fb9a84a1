/*
 * Serializable minimum, maximum and center latitude values, read from snake_case keys; any missing
 * key decodes as -1.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("ConstructorParameterNaming")
@Serializable
data class CellLatSchema(
        @SerialName("min_lat") val minLat: Float = -1f,
        @SerialName("max_lat") val maxLat: Float = -1f,
        @SerialName("center_lat") val centerLat: Float = -1f
)
