/*
 * Serializable latitude and longitude pair kept as strings; defaults let absent fields decode.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
public data class Coord(
    val lat: String = "",
    val lon: String = "",
)
