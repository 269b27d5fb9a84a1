/*
 * Serializable model of a section's GeoJSON geometry, with one properties list and coordinate
 * lists.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when a key is absent.
 */
@Serializable
data class SectionGeoJsonSchema(
    val type: String = "",
    val properties: List<SectionGeoJsonSchemaProperties> = emptyList(),
    val coordinates: List<List<Float>> = emptyList()
)
