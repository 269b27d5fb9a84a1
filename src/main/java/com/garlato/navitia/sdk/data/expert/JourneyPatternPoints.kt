/*
 * Models one serialized response page of journey pattern points with pagination and surrounding
 * metadata; snake_case JSON keys map to camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination is required when decoding; absent lists become empty and absent context or error
 * become null.
 */
@Serializable
data class JourneyPatternPoints(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    @SerialName("journey_pattern_points") val journeyPatternPoints: List<JourneyPatternPoint> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null
)
