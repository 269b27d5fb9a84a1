/*
 * Carries one date-time string with its links, extra information strings and data freshness. When
 * not given, baseDateTime defaults to an empty string and occupancy to null.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.data.expert.LinkSchema
import com.garlato.navitia.sdk.ui.journey.core.util.PublicTransportOccupancy

data class DateTimeTypeModel(
    val dateTime: String,
    val links: List<LinkSchema>,
    val additionalInformations: List<String>,
    val dataFreshness: String,
    val baseDateTime: String = "",
    val occupancy: PublicTransportOccupancy? = null
)
