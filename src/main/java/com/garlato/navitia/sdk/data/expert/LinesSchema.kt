/*
 * Serializable holder pairing a required "cell_lon" object with integer durations.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "duration" key decodes to an empty list instead of failing.
 */
@Serializable
data class LinesSchema(
        @SerialName("cell_lon") val cellLon: CellLonSchema,
        val duration: List<Int> = emptyList()
)
