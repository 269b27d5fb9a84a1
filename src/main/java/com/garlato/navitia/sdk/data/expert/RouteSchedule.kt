package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking any key still decodes with empty values.
 */
@Serializable
data class RouteSchedule(
    val table: Table? = null,
    @SerialName("additional_informations")
    val additionalInformations: String = "",
    val links: List<LinkSchema> = emptyList(),
    val geojson: MultiLineStringSchema? = null,
    @SerialName("display_informations")
    val displayInformations: RouteDisplayInformation? = null
)
