/*
 * Keeps saved journeys as two separate lists, history entries and favorites.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class SavedJourneysDomain(
    val history: List<HistoryJourneyDomain>,
    val favorites: List<FavoriteJourneyDomain>
)
