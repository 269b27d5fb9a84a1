/*
 * Models one passage decoded by kotlinx.serialization, grouping a stop point, route, stop time and
 * links.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes, leaving null or an empty
 * links list.
 */
@Serializable
data class Passage(
    @SerialName("display_informations")
    val displayInformations: PassageDisplayInformation? = null,
    @SerialName("stop_point")
    val stopPoint: StopPoint? = null,
    val route: Route? = null,
    val links: List<LinkSchema> = emptyList(),
    @SerialName("stop_date_time")
    val stopDateTime: StopDateTime? = null
) {
}
