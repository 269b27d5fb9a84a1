/*
 * Holds four-level nested float coordinate lists for kotlinx serialization, defaulting to empty
 * when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class GraphicalIsrochoneGeojson(
    val coordinates: List<List<List<List<Float>>>> = emptyList()
)
