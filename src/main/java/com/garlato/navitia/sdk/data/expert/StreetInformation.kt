/*
 * Street details decoded through kotlinx.serialization; missing keys default to an offset of -1
 * and an empty cycle path type.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreetInformation(
    @SerialName("geojson_offset")
    val geojsonOffset: Int = -1,

    @SerialName("cycle_path_type")
    val cyclePathType: String = ""
)
