/*
 * Holds one journey date-time with its freshness, extra information strings, links and an optional
 * occupancy.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.garlato.navitia.sdk.data.expert.LinkSchema
import com.garlato.navitia.sdk.ui.journey.core.util.PublicTransportOccupancy

/**
 * When not given, baseDateTime defaults to an empty string and occupancy to null.
 */
data class DateTimeTypeDomain(
    val additionalInformations: List<String>,
    val baseDateTime: String = "",
    val dataFreshness: String,
    val dateTime: String,
    val links: List<LinkSchema>,
    val occupancy: PublicTransportOccupancy? = null
)
