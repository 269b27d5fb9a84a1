/*
 * Holds one dataset record decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties and defaulting absent fields to empty strings or a null contributor.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Validation dates are kept as raw strings, so callers must parse them.
 */
@Serializable
data class Dataset(
    val id: String = "",
    @SerialName("realtime_level") val realtimeLevel: String = "",
    val description: String = "",
    val system: String = "",
    @SerialName("start_validation_date") val startValidationDate: String = "",
    @SerialName("end_validation_date") val endValidationDate: String = "",
    val contributor: Contributor? = null,
)
