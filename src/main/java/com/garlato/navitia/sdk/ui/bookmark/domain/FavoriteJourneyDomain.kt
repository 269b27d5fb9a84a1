/*
 * Journey between two endpoints, each held as text plus an id, with its sections and a bike flag.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

data class FavoriteJourneyDomain(
        val from: String,
        val fromId: String,
        val isBikeSpecific: Boolean,
        val sections: List<SectionDomain>,
        val travelId: String,
        val to: String,
        val toId: String
)
