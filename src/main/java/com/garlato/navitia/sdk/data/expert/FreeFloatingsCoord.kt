package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike [Coord], the values are numbers; absent keys decode as 0.
 */
@Serializable
data class FreeFloatingsCoord(
    val lat: Double = 0.0,
    val lon: Double = 0.0
)
