/*
 * Serializable per-mode distances; each field falls back to -1 when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Distances(
    val taxi: Int = -1,
    val car: Int = -1,
    val walking: Int = -1,
    val bike: Int = -1,
    val ridesharing: Int = -1
)
