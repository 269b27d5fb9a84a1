package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One heat map: the matrix of durations and the requested origin or destination.
 */
@Serializable
data class HeatMap(
    @SerialName("heat_matrix")
    val heatMatrix: HeatMatrixSchema? = null,
    @SerialName("requested_date_time")
    val requestedDateTime: String = "",
    val from: Place? = null,
    val to: Place? = null
)
