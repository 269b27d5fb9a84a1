/*
 * Describes a stop-points response for kotlinx.serialization; only pagination must be present,
 * while missing lists decode as empty and missing context or error as null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys feed_publishers and stop_points map to the camelCase properties through
 * SerialName.
 */
@Serializable
data class StopPoints(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(), // récupère le contenu de disruption si présent, sinon []
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
    @SerialName("stop_points")
    val stopPoints: List<StopPoint> = emptyList()
)
