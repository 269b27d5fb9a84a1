/*
 * Holds a serializable rating value, its count, and its scale bounds.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys decode to -1 instead of failing.
 */
@Serializable
data class IndividualRating(
    val value: Float = -1f,
    val count: Int = -1,
    @SerialName("scale_min") val scaleMin: Float = -1f,
    @SerialName("scale_max") val scaleMax: Float = -1f
)
