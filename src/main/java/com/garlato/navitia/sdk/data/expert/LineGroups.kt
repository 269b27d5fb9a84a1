/*
 * Models a paged line-group response decoded with kotlinx.serialization, mapping snake_case JSON
 * keys through SerialName.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination is required; absent keys fall back to empty lists or null.
 */
@Serializable
data class LineGroups(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
    @SerialName("line_groups")
    val lineGroups: List<LineGroup> = emptyList()
)
