/*
 * Serializable model grouping impacted stops, a pt_object and two optional impacted sections, one
 * rail and one general.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys decode to defaults: an empty stop list, and null for the object and both
 * sections.
 */
@Serializable
data class Impacted(

    @SerialName("impacted_stops")
    val impactedStops: List<ImpactedStop> = listOf(),
    @SerialName("pt_object")
    val ptObject: PtObject? = null,
    @SerialName("impacted_rail_section")
    val impactedRailSection: ImpactedSection? = null,
    @SerialName("impacted_section")
    val impactedSection: ImpactedSection? = null
)
