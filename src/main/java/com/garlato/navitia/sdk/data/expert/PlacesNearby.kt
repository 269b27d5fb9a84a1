package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes, with empty lists and
 * null pagination, context and error.
 */
@Serializable
data class PlacesNearby(
    val pagination: Pagination? = null,
    @SerialName("places_nearby") val placesNearby: List<PlaceNearby> = emptyList(),
    val disruptions: List<Disruption> = emptyList(),
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val context: Context? = null,
    val error: Error? = null
)
