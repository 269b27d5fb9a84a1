/*
 * Holds available and total seat counts, each defaulting to -1 when missing from the input.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class SeatsDescription(
    val available: Int = -1,
    val total: Int = -1
)
