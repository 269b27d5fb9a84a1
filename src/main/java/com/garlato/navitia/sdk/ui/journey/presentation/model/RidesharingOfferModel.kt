/*
 * Holds one ridesharing offer as immutable values: zone-less Joda departure and arrival times,
 * driver details with a rating and its count, free seats, price and both addresses.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import org.joda.time.LocalDateTime

data class RidesharingOfferModel(
    val href: String,
    val network: String,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val imageUrl: String,
    val driverAlias: String,
    val gender: String,
    val rating: Float,
    val ratingCount: Int,
    val availableSeats: Int,
    val price: PriceModel,
    val originAddress: String,
    val destinationAddress: String
)
