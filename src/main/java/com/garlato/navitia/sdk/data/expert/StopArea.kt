/*
 * Models one stop area as a kotlinx.serialization data class, grouping its identifiers, text
 * fields, coordinates, transport modes, lines, administrative regions and contained stop points.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode to empty strings, empty
 * lists or a null coord; SerialName maps the snake_case keys to camelCase properties.
 */
@Serializable
data class StopArea(
        val name: String = "",
        val links: List<LinkSchema> = emptyList(),
        val id: String = "",
        val comment: String = "",
        val codes: List<Code> = emptyList(),
        @SerialName("physical_modes")
        val physicalModes: List<PhysicalMode> = emptyList(),
        val lines: List<Line> = emptyList(),
        val comments: List<Comment> = emptyList(),
        val label: String = "",
        @SerialName("commercial_modes")
        val commercialModes: List<CommercialMode> = emptyList(),
        val coord: Coord? = null,
        @SerialName("administrative_regions")
        val administrativeRegions: List<Admin> = emptyList(),
        val timezone: String = "",
        @SerialName("stop_points")
        val stopPoints: List<StopPoint> = emptyList()
)
