/*
 * Holds one vehicle journey decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * camelCase properties through SerialName and keeping its stop times, codes, comments and
 * calendars as nested lists.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to an empty string, an empty list, null,
 * or -1 for headwaySecs.
 */
@Serializable
data class VehicleJourney(
    val name: String = "",
    val disruptions: List<LinkSchema> = emptyList(),
    val id: String = "",
    val comment: String = "",
    val codes: List<Code> = emptyList(),
    @SerialName(value = "journey_pattern") val journeyPattern: JourneyPattern? = null,
    @SerialName(value = "start_time") val startTime: String = "",
    @SerialName(value = "headway_secs") val headwaySecs: Int = -1,
    @SerialName(value = "stop_times") val stopTimes: List<StopTime> = emptyList(),
    val comments: List<Comment> = emptyList(),
    @SerialName(value = "validity_pattern") val validityPattern: ValidityPattern? = null,
    val headsign: String = "",
    @SerialName(value = "end_time") val endTime: String = "",
    val trip: Trip? = null,
    val calendars: List<Calendar> = emptyList()
)
