package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One reachable area: the multipolygon reached between minDuration and maxDuration seconds.
 */
@Serializable
data class GraphicalIsochrone(
    val geojson: GraphicalIsrochoneGeojson? = null,
    @SerialName("min_duration") val minDuration: Int = -1,
    @SerialName("max_duration") val maxDuration: Int = -1,
    @SerialName("requested_date_time") val requestedDateTime: String = "",
    val from: Place? = null,
    val to: Place? = null
)
