package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

/**
 * Colours of the destination; an absent key decodes as empty and the default colour is kept.
 */
@Serializable
data class JourneyConfigSpecificColorsDestinationJsonEntity(
    val primary: String = "",
    val icon: String = ""
)
