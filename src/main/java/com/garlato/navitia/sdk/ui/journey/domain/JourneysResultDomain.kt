/*
 * Groups one journey search result: journeys, disruptions, tickets and links with request identity
 * and timing.
 */
package com.garlato.navitia.sdk.ui.journey.domain

/**
 * All properties default, so JourneysResultDomain() builds an empty result; both flags remain var.
 */
data class JourneysResultDomain(
    val destination: String = "",
    val disruptions: List<DisruptionDomain> = listOf(),
    var hasDirectPathBikeResult: Boolean = false,
    var hasRealTimeRequested: Boolean = false,
    val id: String = "",
    val error: String = "",
    val journeys: List<JourneyDomain> = listOf(),
    val links: List<LinkDomain> = listOf(),
    val origin: String = "",
    val requestDateTime: String = "",
    val requestTimestamp: Long = -1L,
    val tickets: List<TicketDomain> = listOf()
)
