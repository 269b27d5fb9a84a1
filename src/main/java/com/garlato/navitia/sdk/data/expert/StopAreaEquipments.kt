package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Equipment states of one stop area; absent keys decode as an empty list or null.
 */
@Serializable
data class StopAreaEquipments(
    @SerialName("equipment_details")
    val equipmentDetails: List<EquipmentDetails> = emptyList(),
    @SerialName("stop_area")
    val stopArea: StopArea? = null
)
