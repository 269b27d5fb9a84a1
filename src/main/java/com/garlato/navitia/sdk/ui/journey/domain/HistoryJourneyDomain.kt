package com.garlato.navitia.sdk.ui.journey.domain

/**
 * A journey search kept in the history: both ends as a label plus an id.
 */
data class HistoryJourneyDomain(
    val from: String,
    val fromId: String,
    val historyId: String,
    val to: String,
    val toId: String
)
