/*
 * Holds one decoded response: pagination with route schedules, disruptions, feed publishers,
 * links, notes and exceptions, plus an optional context and error.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination lacks a default, so decoding fails without it; any other absent key becomes an
 * empty list or null.
 */
@Serializable
data class RouteSchedules(
        val pagination: Pagination,
        val disruptions: List<Disruption> = emptyList(),
        @SerialName(value = "feed_publishers")
        val feedPublishers: List<FeedPublisher> = emptyList(),
        @SerialName(value = "route_schedules")
        val routeSchedules: List<RouteSchedule> = emptyList(),
        val links: List<LinkSchema> = emptyList(),
        val notes: List<Note> = emptyList(),
        val context: Context? = null,
        val error: Error? = null,
        val exceptions: List<Exception> = emptyList())
