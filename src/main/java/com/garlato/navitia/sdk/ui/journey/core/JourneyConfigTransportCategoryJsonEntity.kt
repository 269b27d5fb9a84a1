/*
 * Holds one transport category read from journey configuration JSON, pairing its required module
 * list with optional display strings, a selection flag and nullable mode lists.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only modules has no default, so decoding fails if that key is absent; missing icon_res or
 * name_res give empty strings, missing selected gives false, and each absent list stays null.
 */
@Serializable
data class JourneyConfigTransportCategoryJsonEntity(
    val modules: List<String>,
    @SerialName("icon_res") val iconRes: String = "",
    @SerialName("name_res") val nameRes: String = "",
    @SerialName("selected") val isSelected: Boolean = false,
    val modes: List<JourneyConfigModeJsonEntity>? = null,
    @SerialName("direct_path_modes") val directPathModes: List<String>? = null,
    @SerialName("first_section_modes") val firstSectionModes: List<String>? = null,
    @SerialName("last_section_modes") val lastSectionModes: List<String>? = null,
    @SerialName("add_poi_infos") val addPoiInfos: List<String>? = null,
)
