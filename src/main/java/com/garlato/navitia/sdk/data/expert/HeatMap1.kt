/*
 * Models a heat-map response for kotlinx.serialization; every property has a default, so JSON
 * missing any of these keys still decodes.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys heat_maps and feed_publishers onto the camelCase
 * properties.
 */
@Serializable
data class HeatMap1(
    val links: List<LinkSchema> = emptyList(),
    val warnings: List<BetaEndpoints> = emptyList(),
    @SerialName("heat_maps")
    val heatMaps: List<HeatMap> = emptyList(),
    @SerialName("feed_publishers")
    val feedPublishers: List<FeedPublisher> = emptyList(),
    val context: Context? = null,
    val error: Error? = null
)
