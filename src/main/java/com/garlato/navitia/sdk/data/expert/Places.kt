/*
 * Decoded shape of a places result; unlike the paged results it carries no pagination or notes.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so even "{}" decodes.
 */
@Serializable
data class Places(
    val places: List<Place> = listOf(),
    val disruptions: List<Disruption> = listOf(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = listOf(),
    val links: List<LinkSchema> = listOf(),
    val context: Context? = null,
    val error: Error? = null
)
