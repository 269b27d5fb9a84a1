/*
 * Holds one saved search as a journey list item, with each endpoint's name and id plus a history
 * id.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class HistoryJourneyModel(
    val from: String,
    val fromId: String,
    val to: String,
    val toId: String,
    val historyId: String
) : JourneyListItemModel() {

    override val viewType: Int = 5
}
