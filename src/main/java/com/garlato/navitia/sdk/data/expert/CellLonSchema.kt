package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields absent from the payload decode as -1.0f instead of failing.
 */
@Serializable
data class CellLonSchema(
    /** Longitude min. de la cellule */
    @SerialName("min_lon") val minLon: Float = -1.0f,
    /** Longitude moyenne de la cellule */
    @SerialName("center_lon") val centerLon: Float = -1.0f,
    /** Longitude max. de la cellule */
    @SerialName("max_lon") val maxLon: Float = -1.0f
)
