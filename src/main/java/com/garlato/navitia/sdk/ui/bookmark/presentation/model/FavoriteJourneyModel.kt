/*
 * A saved journey between two named points, shown as favorite row type 5.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

data class FavoriteJourneyModel(
    val travelId: String,
    val from: String,
    val fromId: String,
    val to: String,
    val toId: String,
    val sections: List<SectionModel>,
    val isBikeSpecific: Boolean,
) : FavoriteModel(5)
