/*
 * Holds one journey as a value: Joda-Time start and end times, durations, distances, carbon,
 * price, sections, ridesharing offers and tickets.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

/**
 * Only disruptions, isFromPrice, tickets and unbookableTickets are var with defaults, so they can
 * be left out at construction and set later, which changes data-class equality.
 */
data class JourneyDomain (
    val bikeDuration: Int,
    val bikeDistance: Int,
    val carbon: Float,
    var disruptions: List<DisruptionDomain> = emptyList(),
    val endTime: DateTime,
    val firstLine: String,
    val firstRoute: String,
    val fromStopArea: StopDomain,
    val id: String,
    var isFromPrice: Boolean = false,
    val isBikeSpecific: Boolean,
    val isRidesharing: Boolean,
    val offers: List<RidesharingOfferDomain>,
    val price: PriceDomain,
    val sections: List<SectionDomain>,
    val startTime: DateTime,
    val tags: List<String>,
    var tickets : List<TicketDomain> = emptyList(),
    val travelDuration: Int,
    val travelId: String,
    var unbookableTickets : List<TicketDomain> = emptyList(),
    val walkingDuration: Int
)
