/*
 * Holds one elevation sample decoded from JSON by kotlinx.serialization, mapping snake_case keys
 * to these properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the input decodes as -1.
 */
@Serializable
data class Elevation(
    @SerialName("distance_from_start")
    val distanceFromStart: Int = -1,
    @SerialName("elevation")
    val elevation: Int = -1,
    @SerialName("geojson_offset")
    val geojsonOffset: Int = -1
)
