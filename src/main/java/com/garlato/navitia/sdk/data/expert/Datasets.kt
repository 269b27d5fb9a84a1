package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pagination has no default, so decoding fails without it; missing lists decode empty, context and
 * error null.
 */
@Serializable
data class Datasets(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val datasets: List<Dataset> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null
)
