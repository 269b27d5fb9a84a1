/*
 * Models a stop-schedules response: schedules with pagination, disruptions, publishers, links,
 * notes and optional context or error data.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination has no default, so decoding fails without it; other absent keys become empty
 * lists or null.
 */
@Serializable
data class StopSchedules (
        @SerialName("stop_schedules")
        val stopSchedules: List<StopSchedule> = emptyList(),
        val pagination: Pagination,
        val disruptions: List<Disruption> = emptyList(),
        @SerialName("feed_publishers")
        val feedPublishers: List<FeedPublisher> = emptyList(),
        val links: List<LinkSchema> = emptyList(),
        val notes: List<Note> = emptyList(),
        val context: Context? =  null,
        val error: Error? = null,
        val exceptions: List<Exception> = emptyList()
) {}
