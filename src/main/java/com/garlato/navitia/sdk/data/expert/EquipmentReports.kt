package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes.
 */
@Serializable
data class EquipmentReports(
    val pagination: Pagination? = null,
    @SerialName("equipment_reports") val equipmentReports: List<EquipmentReport> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    val warnings: List<BetaEndpoints> = emptyList(),
    @SerialName("feed_publishers") val feedPublishers: List<FeedPublisher> = emptyList(),
    val context: Context? = null,
    val error: Error? = null
)
