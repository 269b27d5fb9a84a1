/*
 * Kotlinx.serialization model of a single stop time, mapping the snake_case JSON keys to Kotlin
 * properties. Only additionalInformations has no default, so that key must be present when
 * decoding; every other field falls back to an empty list, an empty string or null. The two nested
 * enums decode their string values through @SerialName.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four date-time fields stay raw strings, with no parsing; an absent key decodes to "" rather
 * than null.
 */
@Serializable
data class StopDateTime(
    @SerialName("links")
    val links: List<LinkSchema> = listOf(),

    @SerialName("additional_informations")
    val additionalInformations: List<AdditionalInformations>,

    @SerialName("stop_point")
    val stopPoint: StopPoint? = null,

    @SerialName("arrival_date_time")
    val arrivalDateTime: String = "",

    @SerialName("departure_date_time")
    val departureDateTime: String = "",

    @SerialName("base_arrival_date_time")
    val baseArrivalDateTime: String ="",

    @SerialName("base_departure_date_time")
    val baseDepartureDateTime: String="",

    @SerialName("data_freshness")
    val dataFreshness: DataFreshness? = null
) {
    @Serializable
    enum class AdditionalInformations(val value: String) {
        @SerialName("pick_up_only")
        PICK_UP_ONLY("pick_up_only"),
        @SerialName("drop_off_only")
        DROP_OFF_ONLY("drop_off_only"),
        @SerialName("on_demand_transport")
        ON_DEMAND_TRANSPORT("on_demand_transport"),
        @SerialName("date_time_estimated")
        DATE_TIME_ESTIMATED("date_time_estimated"),
        @SerialName("skipped_stop")
        SKIPPED_STOP("skipped_stop")
    }

    /**
     * dataFreshness stays null when the key is absent, so null does not mean any of these three
     * values.
     */
    @Serializable
    enum class DataFreshness(val value: String) {
        @SerialName("base_schedule")
        BASE_SCHEDULE("base_schedule"),
        @SerialName("adapted_schedule")
        ADAPTED_SCHEDULE ("adapted_schedule"),
        @SerialName("realtime")
        REALTIME("realtime")
    }
}
