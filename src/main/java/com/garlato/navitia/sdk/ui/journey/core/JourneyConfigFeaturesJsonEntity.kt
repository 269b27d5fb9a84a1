/*
 * Reads the optional "journey" JSON key into nested feature settings, left null when the key is
 * absent.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigFeaturesJsonEntity(
    @SerialName("journey") val specificFeatures: JourneyConfigSpecificFeaturesJsonEntity? = null
)
