package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One passage of a schedule. Date-times stay raw strings; occupancy is Navitia's occupancy level
 * (e.g. "many_seats_available"), "" when absent.
 */
@Serializable
data class DateTimeType(
    @SerialName("additional_informations")
    val additionalInformations: List<String> = emptyList(),
    @SerialName("base_date_time")
    val baseDateTime: String = "",
    @SerialName("data_freshness")
    val dataFreshness: String = "",
    @SerialName("date_time")
    val dateTime: String = "",
    val links: List<LinkSchema> = emptyList(),
    val occupancy: String = ""
)
