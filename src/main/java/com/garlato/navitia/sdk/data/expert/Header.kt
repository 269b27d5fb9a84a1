package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Column header of a route schedule table; absent keys decode as empty values.
 */
@Serializable
data class Header(
    @SerialName("additional_informations")
    val additionalInformations: List<String> = emptyList(),
    @SerialName("display_informations")
    val displayInformations: VJDisplayInformation? = null,
    val links: List<LinkSchema> = emptyList()
)
