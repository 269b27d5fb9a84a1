/*
 * Holds one decoded page of a Navitia access points response, with the access point list alongside
 * pagination, disruptions, links, notes and error details.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination must be present when decoding; missing list fields become empty lists and
 * missing context or error become null, while the snake_case keys are mapped by SerialName.
 */
@Serializable
data class AccessPoints(
    val pagination: Pagination,
    val warnings: List<BetaEndpoints> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    @SerialName("access_points")
    val accessPoints: List<AccessPoint> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
)
