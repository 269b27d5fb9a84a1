package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One stop of a vehicle journey. Times are raw strings such as "083000"; absent keys decode as ""
 * or null.
 */
@Serializable
data class StopTime(
    @SerialName("arrival_time")
    val arrivalTime: String = "",
    @SerialName("departure_time")
    val departureTime: String = "",
    @SerialName("utc_arrival_time")
    val utcArrivalTime: String = "",
    @SerialName("utc_departure_time")
    val utcDepartureTime: String = "",
    val headsign: String = "",
    @SerialName("stop_point")
    val stopPoint: StopPoint? = null,
    @SerialName("journey_pattern_point")
    val journeyPatternPoint: JourneyPatternPoint? = null,
    @SerialName("drop_off_allowed")
    val dropOffAllowed: Boolean = false,
    @SerialName("pickup_allowed")
    val pickupAllowed: Boolean = false,
    @SerialName("skipped_stop")
    val skippedStop: Boolean = false
)
