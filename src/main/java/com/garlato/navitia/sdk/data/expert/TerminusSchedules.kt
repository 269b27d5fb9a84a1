/*
 * Models a serializable terminus-schedules response made of one required pagination plus lists and
 * optional objects.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without pagination; every other missing key falls back to an empty list or null.
 */
@Serializable
data class TerminusSchedules(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    @SerialName("terminus_schedules") val terminusSchedules: List<TerminusSchedule> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
    val exceptions: List<Exception> = emptyList()
)
