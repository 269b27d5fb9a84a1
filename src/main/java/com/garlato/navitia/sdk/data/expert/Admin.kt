/*
 * Serializable administrative-area record; defaults let absent JSON keys decode as empty strings,
 * level -1 or a null coord, and zip_code maps to zipCode.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Admin(
    val name: String = "",
    val id: String = "",
    @SerialName("zip_code")
    val zipCode: String = "",
    val insee: String = "",
    val level: Int = -1,
    val coord: Coord? = null,
    val label: String = ""
)
