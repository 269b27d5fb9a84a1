/*
 * Serializable value-unit pair; absent JSON keys decode as -1 and an empty unit.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Amount(
    val value: Float = -1f,
    val unit: String = ""
)
