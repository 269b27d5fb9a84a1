/*
 * Pairs an optional stop point with its date-times; fields missing from the input default to an
 * empty list or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Row(
    @SerialName("date_times")
    val dateTimes: List<DateTimeType> = emptyList(),
    @SerialName("stop_point")
    val stopPoint: StopPoint? = null
)
