/*
 * Serializable context holding timezone, current datetime and an optional car direct path.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys default to empty strings or null.
 */
@Serializable
data class Context(
    val timezone: String = "",
    @SerialName("current_datetime") val currentDatetime: String = "",
    @SerialName("car_direct_path") val carDirectPath: CO2? = null,
)
