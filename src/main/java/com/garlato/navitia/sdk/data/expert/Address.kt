/*
 * Holds one address decoded with kotlinx.serialization, mapping snake_case JSON keys to Kotlin
 * properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as empty text, an empty list, a null coord
 * or house number -1.
 */
@Serializable
data class Address(
    val name: String = "",
    @SerialName("house_number") val houseNumber: Int = -1,
    val id: String = "",
    val coord: Coord? = null,
    val label: String = "",
    @SerialName("administrative_regions") val administrativeRegions: List<Admin> = emptyList()
)
