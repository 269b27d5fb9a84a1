/*
 * Decodes a JSON object of optional journey feature switches, numeric limits, a contributor list
 * and a nested buy-ticket block with kotlinx.serialization. Snake_case keys map to properties
 * through @SerialName, while price, carbon and calories keep their own names.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key still decodes and leaves null, letting callers
 * tell "not configured" apart from false or zero.
 */
@Serializable
data class JourneyConfigSpecificFeaturesJsonEntity(
    @SerialName("bookmark_mode")
    val bookmarkMode: Boolean? = null,
    @SerialName("next_departures")
    val nextDepartures: Boolean? = null,
    @SerialName("transport_networks")
    val transportNetworks: Boolean? = null,
    @SerialName("search_only")
    val searchOnly: Boolean? = null,
    @SerialName("stop_point_search")
    val stopPointSearch: Boolean? = null,
    @SerialName("step_by_step_guidance")
    val stepByStepGuidance: Boolean? = null,
    val price: Boolean? = null,
    val carbon: Boolean? = null,
    val calories: Boolean? = null,
    @SerialName("max_history")
    val maxHistory: Int? = null,
    @SerialName("max_bookmark_address")
    val maxBookmarkedAddresses: Int? = null,
    @SerialName("max_bookmark_poi")
    val maxBookmarkedPois: Int? = null,
    @SerialName("disruption_contributors")
    val disruptionContributors: List<String>? = null,
    @SerialName("buy_tickets")
    val buyTickets: JourneyConfigSpecificFeatureBuyTicketJsonEntity? = null,
)
