/*
 * Holds a decoded page of networks together with the disruptions, feed publishers, links, notes,
 * context and error that come with it.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pagination lacks a default, so decoding fails without it; absent lists decode as empty.
 */
@Serializable
data class Networks(
    val pagination: Pagination,
    val disruptions: List<Disruption> = listOf(),
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val notes: List<Note> = listOf(),
    val context: Context? = null,
    val error: Error? = null,
    val networks: List<Network> = listOf()
)
