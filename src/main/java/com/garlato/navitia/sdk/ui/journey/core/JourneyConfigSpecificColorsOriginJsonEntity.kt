package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

/**
 * Colour of the origin icon; absent from JSON it decodes as empty and the default colour is kept.
 */
@Serializable
data class JourneyConfigSpecificColorsOriginJsonEntity(
    val icon: String = ""
)
