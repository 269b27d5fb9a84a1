package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination is required when decoding; missing lists become empty, context and error null.
 */
@Serializable
data class JourneyPatterns(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    @SerialName("journey_patterns") val journeyPatterns: List<JourneyPattern> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null
)
