/*
 * Holds geographic data-source status decoded from JSON, with source names and entity counts
 * mapped from snake_case keys.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the defaults, so an absent count reads -1 rather than zero.
 */
@Serializable
data class GeoStatus(
    @SerialName("street_network_sources") val streetNetworkSources: List<String> = listOf(),
    @SerialName("poi_sources") val poiSources: List<String> = listOf(),
    @SerialName("nb_admins_from_cities") val nbAdminsFromCities: Int = -1,
    @SerialName("nb_addresses") val nbAddresses: Int = -1,
    @SerialName("nb_admins") val nbAdmins: Int = -1,
    @SerialName("nb_pois") val nbPois: Int = -1,
    @SerialName("nb_ways") val nbWays: Int = -1,
)
