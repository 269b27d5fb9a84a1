/*
 * Immutable ride-sharing offer: seat count, departure and arrival as Joda LocalDateTime values
 * without a time zone, origin and destination addresses, driver alias and gender, links, network,
 * price, and rating with its count.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.LocalDateTime

data class RidesharingOfferDomain(
    val availableSeats: Int,
    val departureDateTime: LocalDateTime,
    val arrivalDateTime: LocalDateTime,
    val destinationAddress: String,
    val driverAlias: String,
    val gender: String,
    val href: String,
    val imageUrl: String,
    val network: String,
    val originAddress: String,
    val price: PriceDomain,
    val rating: Float,
    val ratingCount: Int
)
