/*
 * Holds a traffic-reports response decoded with kotlinx.serialization, where absent lists become
 * empty, absent context and error become null, and snake_case keys map through SerialName.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pagination is the only property without a default, so decoding throws a missing-field error when
 * the payload lacks it.
 */
@Serializable
data class TrafficReports(

    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    @SerialName("traffic_reports")
    val trafficReports: List<TrafficReport> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null
)
