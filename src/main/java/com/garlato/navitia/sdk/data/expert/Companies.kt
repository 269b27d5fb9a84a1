/*
 * Holds a paged companies response decoded with kotlinx.serialization, with disruptions, feed
 * publishers, links, notes, context and error.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination has no default, so decoding fails without it; absent lists become empty and
 * absent context or error become null.
 */
@Serializable
data class Companies(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers:List<FeedPublisher> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val companies: List<Companie>  = emptyList(),
    val context: Context? = null,
    val error: Error? = null
)
