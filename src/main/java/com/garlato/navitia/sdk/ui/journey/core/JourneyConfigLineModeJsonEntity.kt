/*
 * Decodes one line-mode entry of the journey configuration JSON into a code, an icon_res string
 * and nested commercial settings.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an entry that lacks any of these keys still decodes.
 */
@Serializable
data class JourneyConfigLineModeJsonEntity(
    @SerialName("code") val code: String? = null,
    @SerialName("icon_res") val iconRes: String? = null,
    @SerialName("commercial") val commercial: JourneyConfigCommercialJsonEntity? = null,
)
