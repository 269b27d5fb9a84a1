package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos

/**
 * Filters of a journeys request built from the selected transport modes. The sets are mutable so
 * that each fetch can clear and refill them.
 */
data class JourneysRequestParams(
    val addPoiInfos: MutableSet<AddPoiInfos> = mutableSetOf(),
    val directPathModes: MutableSet<String> = mutableSetOf(),
    val firstSectionModes: MutableSet<String> = mutableSetOf(),
    val forbiddenUris: MutableSet<String> = mutableSetOf(),
    val lastSectionModes: MutableSet<String> = mutableSetOf(),
    val originModeMobilityFilter: MutableSet<String> = mutableSetOf()
)
