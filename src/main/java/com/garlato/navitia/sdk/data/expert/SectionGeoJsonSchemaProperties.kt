/*
 * Serializable properties attached to a section's GeoJSON geometry.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * When the length key is absent, decoding yields -1.0 rather than failing.
 */
@Serializable
data class SectionGeoJsonSchemaProperties(
    val length: Double = -1.0
)
