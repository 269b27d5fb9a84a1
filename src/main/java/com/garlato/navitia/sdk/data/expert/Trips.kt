/*
 * Models a paged trips response decoded with kotlinx.serialization, where only pagination is
 * required in the input.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to empty lists or null, and feedPublishers is read from the
 * feed_publishers key.
 */
@Serializable
data class Trips(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
    val trips: List<Trip> = emptyList(),
)
