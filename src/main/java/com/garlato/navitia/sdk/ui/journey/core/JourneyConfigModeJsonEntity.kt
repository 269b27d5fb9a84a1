/*
 * Pairs a required physical mode with an optional commercial mode, which decodes to null when the
 * JSON omits it.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigModeJsonEntity(
    val commercial: JourneyConfigCommercialJsonEntity? = null,
    val physical: JourneyConfigPhysicalJsonEntity
)
