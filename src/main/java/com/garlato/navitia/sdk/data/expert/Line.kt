package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default: absent strings become "", lists empty, and nested objects null.
 * Colours are hexadecimal strings without "#", e.g. "FF0000".
 */
@Serializable
data class Line(
    val name: String = "",
    val id: String = "",
    val code: String = "",
    val color: String = "",
    @SerialName("text_color")
    val textColor: String = "",
    @SerialName("commercial_mode")
    val commercialMode: CommercialMode? = null,
    @SerialName("physical_modes")
    val physicalModes: List<PhysicalMode> = emptyList(),
    val network: Network? = null,
    val routes: List<Route> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val codes: List<Code> = emptyList(),
    val comments: List<Comment> = emptyList(),
    @SerialName("opening_time")
    val openingTime: String = "",
    @SerialName("closing_time")
    val closingTime: String = "",
    val geojson: MultiLineStringSchema? = null,
    @SerialName("line_groups")
    val lineGroups: List<LineGroup> = emptyList()
)
