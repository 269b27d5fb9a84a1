/*
 * Holds a point of interest decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so objects missing any key still decode, leaving strings and
 * collections empty and nested objects null.
 */
@Serializable
data class Poi(
    val name: String = "",
    val id: String = "",
    @SerialName("poi_type") val poiType: PoiType? = null,
    @SerialName("car_park") val carPark: CarPark? = null,
    val coord: Coord? = null,
    val label: String = "",
    @SerialName("administrative_regions") val administrativeRegions: List<Admin> = emptyList(),
    val address: Address? = null,
    val properties: Map<String, String> = emptyMap(),
    val stands: Stands? = null,
)
