/*
 * Holds one journey as an immutable value with zone-less Joda departure and arrival times, integer
 * durations and distances, float carbon figures, and lists of sections and tickets.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.LocalDateTime

/**
 * Only the ridesharing offer may be null.
 */
data class RoadmapDomain(
    val arrivalTime: LocalDateTime,
    val bikeDuration: Int,
    val bikeDistance: Int,
    val carCarbon: Float,
    val departureTime: LocalDateTime,
    val destination: String,
    val disruptions: List<DisruptionDomain>,
    val journeyCarbon: Float,
    val notes: List<NoteDomain>,
    val offer: RidesharingOfferDomain?,
    val origin: String,
    val price: PriceDomain,
    val sections: List<SectionDomain>,
    val tags: List<String>,
    val tickets: List<TicketDomain>,
    val travelDuration: Int,
    val walkingDuration: Int
)
