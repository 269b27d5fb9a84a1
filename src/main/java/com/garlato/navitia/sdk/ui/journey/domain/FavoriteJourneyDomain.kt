package com.garlato.navitia.sdk.ui.journey.domain

/**
 * A bookmarked journey: both ends as a label plus an id, and its sections in order.
 */
data class FavoriteJourneyDomain(
    val from: String,
    val fromId: String,
    val isBikeSpecific: Boolean,
    val sections: List<FavoriteSectionDomain>,
    val to: String,
    val toId: String,
    val travelId: String
)
