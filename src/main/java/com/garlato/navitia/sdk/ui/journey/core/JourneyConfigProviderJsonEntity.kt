package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Provider configuration json entity from config file
 */
@Serializable
data class JourneyConfigProviderJsonEntity(
    @SerialName("type_id")
    val typeId: String = "",
    @SerialName("provider_id")
    val providerId: String = "",
    @SerialName("icon_res")
    val iconRes: String = ""
)
