/*
 * Presentation model of one ridesharing journey, as built by toRidesharingModel.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import org.joda.time.DateTime

/**
 * Calorie arrives as preformatted text, and price and calorie may be null.
 */
data class RidesharingModel(
    val ridesharingOffers: List<RidesharingOfferModel>,
    val sections: List<SectionModel>,
    val travelDuration: Int,
    val startTime: DateTime,
    val endTime: DateTime,
    val price: PriceModel? = null,
    val calorie: String? = null,
    val carbon: Float = -1f
)
