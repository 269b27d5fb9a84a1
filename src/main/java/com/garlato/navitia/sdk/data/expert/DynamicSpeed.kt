/*
 * Maps serialized keys base_speed, traffic_speed and geojson_offset to fields, each defaulting to
 * -1 when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicSpeed(
    @SerialName("base_speed") val baseSpeed : Float = -1f,
    @SerialName("traffic_speed") val trafficSpeed : Float = -1f,
    @SerialName("geojson_offset") val geojsonOffset: Int = -1,
)
