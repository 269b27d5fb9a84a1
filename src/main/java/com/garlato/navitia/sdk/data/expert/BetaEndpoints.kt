package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Message and id returned for beta endpoints.
 */
@Serializable
data class BetaEndpoints(
    val message: String = "",
    val id: String = ""
)
