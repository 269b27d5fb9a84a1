/*
 * Holds one stop of a section: its zoned departure time, real-time flag, name and links.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

data class StopDateTimeDomain(
    val departureDateTime: DateTime,
    val isRealTime: Boolean,
    val links: List<LinkDomain>,
    val name: String
)
