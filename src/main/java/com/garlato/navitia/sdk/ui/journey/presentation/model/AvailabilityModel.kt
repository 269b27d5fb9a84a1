/*
 * Pairs an availability value with a status; percent defaults to -1 when omitted.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiStatus

data class AvailabilityModel(
    val value: Int,
    val percent: Int = -1,
    val status: PoiStatus
)
