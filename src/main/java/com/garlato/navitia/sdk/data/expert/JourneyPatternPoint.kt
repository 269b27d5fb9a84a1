/*
 * Serializable pattern point; absent keys decode to an empty id or a null stop point.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyPatternPoint(
    val id: String = "",
    @SerialName("stop_point")
    val stopPoint: StopPoint? = null,
)
