/*
 * Describes a serializable vehicle-positions response: pagination, related lists, and an optional
 * context or error.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination must be present when decoding; the other fields default to empty lists or null
 * if their keys are missing.
 */
@Serializable
data class VehiclePositions1(
    val pagination: Pagination,
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    @SerialName("vehicle_positions")
    val vehiclePositions: List<VehiclePositions> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val notes: List<Note> = emptyList(),
    val context: Context? = null,
    val error: Error? = null,
)
