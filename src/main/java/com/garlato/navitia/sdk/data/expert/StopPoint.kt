package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON missing any key: absent lists and strings
 * become empty, coord and stopArea become null.
 */
@Serializable
data class StopPoint(
    val name: String = "",
    val links: List<LinkSchema> = emptyList(),
    val id: String = "",
    val comment: String = "",
    val codes: List<Code> = emptyList(),
    @SerialName("physical_modes")
    val physicalModes: List<PhysicalMode> = emptyList(),
    val lines: List<Line> = emptyList(),
    val comments: List<Comment> = emptyList(),
    val label: String = "",
    @SerialName("commercial_modes")
    val commercialModes: List<CommercialMode> = emptyList(),
    val coord: Coord? = null,
    @SerialName("administrative_regions")
    val administrativeRegions: List<Admin> = emptyList(),
    val address: Address? = null,
    @SerialName("stop_area")
    val stopArea: StopArea? = null,
    @SerialName("fare_zone")
    val fareZone: FareZone? = null,
    @SerialName("equipment_details")
    val equipmentDetails: List<EquipmentDetails> = emptyList(),
    @SerialName("access_points")
    val accessPoints: List<AccessPoint> = emptyList()
)
