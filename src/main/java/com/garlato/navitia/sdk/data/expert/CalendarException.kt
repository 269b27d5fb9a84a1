/*
 * Holds one calendar exception as raw type and datetime strings, each empty when its key is
 * absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CalendarException(
    @SerialName("type") val type: String = "",
    @SerialName("datetime") val datetime: String = "",
)
