/*
 * Holds one decoded response listing PoiType entries, along with pagination, disruptions,
 * publishers, links, notes and context.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination must be present when decoding; every other field falls back to an empty list or
 * null, and two read snake_case keys.
 */
@Serializable
data class PoiTypes(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
    @SerialName("poi_types")
    val poiTypes: List<PoiType> = emptyList(),
)
