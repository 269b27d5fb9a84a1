/*
 * Serializable per-mode durations plus a total; any field missing from input becomes -1.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Durations(
    val taxi: Int = -1,
    val walking: Int = -1,
    val car: Int = -1,
    val ridesharing: Int = -1,
    val bike: Int = -1,
    val total: Int = -1
)
