/*
 * Converts ridesharing journey domain objects into presentation models, mapping each offer,
 * section and price through its own converter.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.RidesharingOfferDomain

import kotlin.math.roundToInt

/**
 * Calories are a weighted sum of walking and bike durations, rounded to the nearest integer and
 * turned into text; for example, 600 walking and 0 bike give 42.98, stored as "43".
 */
fun JourneyDomain.toRidesharingModel() = RidesharingModel(
    offers.toRidesharingOfferModels(),
    sections.toSectionModels(),
    travelDuration,
    startTime,
    endTime,
    price.toPriceModel(),
    // Calories estimated from the walking and cycling durations
    (walkingDuration * 0.07162572f + bikeDuration * 0.11442857f).roundToInt()
        .toString(),
    carbon
)

fun RidesharingOfferDomain.toRidesharingOfferModel() = RidesharingOfferModel(
    href,
    network,
    departureDateTime,
    arrivalDateTime,
    imageUrl,
    driverAlias,
    gender,
    rating,
    ratingCount,
    availableSeats,
    price.toPriceModel() as PriceModel,
    originAddress,
    destinationAddress
)

fun List<RidesharingOfferDomain>.toRidesharingOfferModels() = map {
    it.toRidesharingOfferModel()
}
