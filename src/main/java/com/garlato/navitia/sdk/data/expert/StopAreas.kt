/*
 * Decodes a paginated stop-area response with kotlinx.serialization, mapping snake_case keys
 * through SerialName and defaulting absent lists to empty.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination has no default, so decoding fails when it is missing, while an absent context or
 * error stays null.
 */
@Serializable
data class StopAreas(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
    @SerialName("stop_areas") val stopAreas: List<StopArea> = emptyList()
)
