package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an absent key decodes as "" or an empty list.
 */
@Serializable
data class PhysicalMode(
    val name: String = "",
    val id: String = "",
    @SerialName("co2_emission_rate")
    val co2EmissionRate: Amount? = null
)
