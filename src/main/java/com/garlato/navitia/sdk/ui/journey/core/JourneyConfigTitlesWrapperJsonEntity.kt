/*
 * Wraps the journey screen titles under the "journey" JSON key; when the key is absent, journey
 * decodes as null.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigTitlesWrapperJsonEntity(
    @SerialName("journey") val journey: JourneyConfigTitlesJsonEntity? = null,
)
