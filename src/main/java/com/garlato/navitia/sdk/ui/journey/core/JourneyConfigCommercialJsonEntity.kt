/*
 * Serializable name and id pair; a missing key decodes as an empty string.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigCommercialJsonEntity(
    val name: String = "",
    val id: String = ""
)
