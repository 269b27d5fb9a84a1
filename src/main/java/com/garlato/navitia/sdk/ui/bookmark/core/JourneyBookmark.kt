/*
 * Saved journey holding origin and destination labels and ids, its sections and a bike flag.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

data class JourneyBookmark(
    val travelId: String,
    val from: String,
    val fromId: String,
    val to: String,
    val toId: String,
    val sections: List<SectionBookmark>,
    val isBikeSpecific: Boolean
)
