/*
 * Route display data decoded by kotlinx.serialization; each field defaults to empty, so keys
 * missing from the input still decode.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two properties take snake_case JSON keys via SerialName.
 */
@Serializable
data class RouteDisplayInformation(
    val direction: String = "",
    val links: List<LinkSchema> = emptyList(),
    val code: String = "",
    val network: String = "",
    val color: String = "",
    val label: String = "",
    @SerialName("commercial_mode") val commercialMode: String = "",
    @SerialName("text_color") val textColor: String = "",
    val name: String = ""
)
