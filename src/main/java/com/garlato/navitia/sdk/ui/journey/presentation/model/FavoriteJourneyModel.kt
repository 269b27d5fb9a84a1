/*
 * Favorite journey list item holding start and end names and ids, sections and a bike flag;
 * isLoading is the only mutable field and defaults to false.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class FavoriteJourneyModel(
    val travelId: String,
    val from: String,
    val fromId: String,
    val to: String,
    val toId: String,
    val sections: List<SectionModel>,
    val isBikeSpecific: Boolean,
    var isLoading: Boolean = false
) : JourneyListItemModel() {
    override val viewType: Int = 2
}
