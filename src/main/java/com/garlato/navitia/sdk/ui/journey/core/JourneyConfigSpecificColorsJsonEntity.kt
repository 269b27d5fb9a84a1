/*
 * Holds color settings decoded from JSON, where every property has a default so a partial object
 * still decodes.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

/**
 * Missing color strings become empty, and missing origin, destination or bike groups become null.
 */
@Serializable
data class JourneyConfigSpecificColorsJsonEntity(
    val primary: String = "",
    val secondary: String = "",
    val tertiary: String = "",
    val origin: JourneyConfigSpecificColorsOriginJsonEntity? = null,
    val destination: JourneyConfigSpecificColorsDestinationJsonEntity? = null,
    val bike: JourneyConfigSpecificColorsBikeJsonEntity? = null
)
