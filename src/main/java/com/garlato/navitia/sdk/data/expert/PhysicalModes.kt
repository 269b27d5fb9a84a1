/*
 * Holds a paged response listing physical modes, decoded with kotlinx.serialization; absent lists
 * default to empty, and absent context or error to null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pagination has no default, so decoding fails without it; SerialName maps the snake_case keys
 * feed_publishers and physical_modes.
 */
@Serializable
data class PhysicalModes(
    val pagination: Pagination,
    val disruptions: List<Disruption> = listOf(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = listOf(),
    val links: List<LinkSchema> = listOf(),
    @SerialName("physical_modes")
    val physicalModes: List<PhysicalMode> = listOf(),
    val notes: List<Note> = listOf(),
    val context: Context? = null,
    val error: Error? = null
)
