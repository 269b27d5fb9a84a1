/*
 * Models one path record decoded with kotlinx.serialization, where absent numeric fields become
 * -1, strings become empty and the start coordinate becomes null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName ties two properties to their snake_case JSON keys.
 */
@Serializable
data class Path constructor(
    val direction: Int = -1,
    val name: String = "",
    val length: Int = -1,
    val duration: Int = -1,
    @SerialName("instruction_start_coordinate")
    val instructionStartCoordinate: Coord? = null,
    val instruction: String = "",
    @SerialName("via_uri")
    val viaUri: String = "",
    val id: Int = -1
)
