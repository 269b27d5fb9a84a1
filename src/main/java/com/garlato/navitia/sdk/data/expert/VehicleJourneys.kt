/*
 * Holds a decoded, paged vehicle-journey response with its disruptions, notes, links, publishers,
 * context or error.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination has no default, so decoding fails without it; other absent keys become empty
 * lists or null.
 */
@Serializable
data class VehicleJourneys(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
    @SerialName("vehicle_journeys")
    val vehicleJourneys: List<VehicleJourney> = emptyList(),
)
