/*
 * Decoded shape of a commercial modes result, whose list arrives under the "commercial_modes" key
 * beside pagination and the shared lists.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without pagination; every other key may be missing.
 */
@Serializable
data class CommercialModes(
    val pagination: Pagination,
    val disruptions: List<Disruption> = listOf(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val notes: List<Note> = listOf(),
    @SerialName("commercial_modes")
    val commercialModes: List<CommercialMode> = listOf(),
    val context: Context? = null,
    val error: Error? = null
)
