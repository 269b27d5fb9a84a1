/*
 * Models a departures response decoded with kotlinx.serialization, pairing the passages with
 * pagination, disruptions, notes, links, context and error details.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination has no default, so decoding fails without it; any other absent field becomes an
 * empty list or null.
 */
@Serializable
data class Departures (
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    val departures: List<Passage> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
    val exceptions: List<Exception> = emptyList(),
)
