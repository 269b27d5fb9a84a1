/*
 * Immutable set of feature switches and limits for the journey UI; every field has a default, so
 * callers override only what they need.
 */
package com.garlato.navitia.sdk.ui.journey.core

/**
 * Defaults are searchOnly true, every other flag false, maxHistory 10 and both bookmark limits -1.
 */
data class JourneyFeatures(
    val bookmarkMode: Boolean = false,
    val buyTickets: JourneyBuyButton? = null,
    val disruptionContributors: List<String> = emptyList(),
    val maxBookmarkedAddresses: Int = -1,
    val maxBookmarkedPois: Int = -1,
    val maxHistory: Int = 10,
    val searchOnly: Boolean = true,
    val showCalories: Boolean = false,
    val showCarbon: Boolean = false,
    val showNextDepartures: Boolean = false,
    val showPrice: Boolean = false,
    val showTransportNetworks: Boolean = false,
    val stepByStepGuidance: Boolean = false,
    val stopPointSearch: Boolean = false
)
