/*
 * Holds one schedule decoded with kotlinx.serialization, grouping date-times with their stop
 * point, route, display information, links and first and last date-times.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON without a key still decodes, giving an empty list, an
 * empty string or null.
 */
@Serializable
data class TerminusSchedule(
        @SerialName("date_times") val dateTimes : List<DateTimeType> = listOf(),
        @SerialName("additional_informations") val additionalInformations : String = "",
        @SerialName("stop_point") val stopPoint : StopPoint? = null,
        val links : List<LinkSchema> = listOf(),
        val route: Route? = null,
        @SerialName("display_informations") val displayInformations: RouteDisplayInformation? = null,
        @SerialName("last_datetime") val lastDatetime: DateTimeType?  = null,
        @SerialName("first_datetime") val firstDatetime: DateTimeType? = null
)
