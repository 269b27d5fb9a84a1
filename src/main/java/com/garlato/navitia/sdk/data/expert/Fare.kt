package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Fares
 */
@Serializable
data class Fare (
    val links : List<LinkSchema> = emptyList(),
    val found: Boolean = false,
    /** The total price of the journey. */
    val total : Cost? = null
)
