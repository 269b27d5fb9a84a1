/*
 * Serializable line report whose fields have defaults, so absent pt_objects or line keys decode as
 * an empty list or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LineReport(
    @SerialName("pt_objects") val ptObjects: List<PtObject> = emptyList(),
    @SerialName("line") val line: Line? = null,
)
