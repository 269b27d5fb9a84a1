/*
 * Pairs an optional Line with stop area equipment entries, serialized under the "line" and
 * "stop_area_equipments" keys.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let either key be absent on decode, yielding a null line or an empty list.
 */
@Serializable
data class EquipmentReport constructor(
    @SerialName("line") val line : Line? = null,
    @SerialName("stop_area_equipments") val stopAreaEquipments : List<StopAreaEquipments> = emptyList()
)
