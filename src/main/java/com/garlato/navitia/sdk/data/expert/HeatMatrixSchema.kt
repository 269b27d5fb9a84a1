/*
 * Serializable model pairing line headers with lines; both lists default to empty when their JSON
 * keys are missing.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeatMatrixSchema(

    @SerialName("line_headers")
    val lineHeaders: List<LineHeadersSchema> = listOf(),
    @SerialName("lines")
    val lines: List<LinesSchema> = listOf()
)
