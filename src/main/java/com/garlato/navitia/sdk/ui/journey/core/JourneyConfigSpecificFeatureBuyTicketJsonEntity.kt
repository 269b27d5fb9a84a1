package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name of the string resource titling the buy tickets button; decodes as empty when absent.
 */
@Serializable
data class JourneyConfigSpecificFeatureBuyTicketJsonEntity(
    @SerialName("title_res") val titleRes: String = ""
)
