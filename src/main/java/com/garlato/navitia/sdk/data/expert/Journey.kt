package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Date-times are raw strings in the compact form "20240101T083000". Every field has a default, so
 * a journey missing any key still decodes: lists empty, strings "", durations and distances null,
 * fare and co2Emission empty.
 */
@Serializable
data class Journey(
    val status: String = "",
    val distances: Distances? = null,
    val tags: List<String> = emptyList(),
    @SerialName("nb_transfers")
    val nbTransfers: Int = -1,
    val durations: Durations? = null,
    @SerialName("arrival_date_time")
    val arrivalDateTime: String = "",
    val calendars: List<Calendar> = emptyList(),
    @SerialName("departure_date_time")
    val departureDateTime: String = "",
    @SerialName("requested_date_time")
    val requestedDateTime: String = "",
    val fare: Fare = Fare(),
    @SerialName("co2_emission")
    val co2Emission: Amount = Amount(),
    val type: String = "",
    val duration: Int = -1,
    val links: List<LinkSchema> = emptyList(),
    val sections: List<Section> = emptyList()
)
