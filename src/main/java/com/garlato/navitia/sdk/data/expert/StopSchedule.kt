/*
 * Models one stop's schedule for kotlinx.serialization, with SerialName mapping snake_case JSON
 * keys onto camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks any key still decodes, giving empty lists, an
 * empty string or null instead.
 */
@Serializable
data class StopSchedule(
    @SerialName("date_times") val dateTimes: List<DateTimeType> = emptyList(),
    @SerialName("additional_informations") val additionalInformations: String = "",
    @SerialName("stop_point") val stopPoint: StopPoint? = null,
    val links: List<LinkSchema> = emptyList(),
    val route: Route? = null,
    @SerialName("display_informations") val displayInformations: RouteDisplayInformation? = null,
    @SerialName("last_datetime") val lastDatetime: DateTimeType? = null,
    @SerialName("first_datetime") val firstDatetime: DateTimeType? = null
)
