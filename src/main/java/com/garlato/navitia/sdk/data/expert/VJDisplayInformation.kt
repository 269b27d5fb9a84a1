/*
 * Holds the display fields of a trip as a kotlinx.serialization data class, with snake_case JSON
 * keys mapped to camelCase properties through @SerialName and the allowed equipment strings fixed
 * by the nested enum.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except equipments has a default, so a JSON object that lacks those keys decodes
 * to empty strings or lists, while a missing equipments key makes decoding fail.
 */
@Serializable
data class VJDisplayInformation(
    val direction: String = "",
    val links: List<LinkSchema> = emptyList(),
    val headsign: String = "",
    val equipments: List<Equipments>,
    val code: String = "",
    val headsigns: List<String> = emptyList(),
    val description: String = "",
    val color: String = "",
    @SerialName("physical_mode")
    val physicalMode: String = "",
    @SerialName("commercial_mode")
    val commercialMode: String = "",
    @SerialName("trip_short_name")
    val tripShortName: String = "",
    val label: String = "",
    @SerialName("text_color")
    val textColor: String = "",
    val network: String = "",
    val name: String = ""
) {
        @Serializable
        public enum class Equipments(val value: String) {
                @SerialName("has_wheelchair_accessibility")
                HAS_WHEELCHAIR_ACCESSIBILITY("has_wheelchair_accessibility"),
                @SerialName("has_bike_accepted")
                HAS_BIKE_ACCEPTED("has_bike_accepted"),
                @SerialName("has_air_conditioned")
                HAS_AIR_CONDITIONED("has_air_conditioned"),
                @SerialName("has_visual_announcement")
                HAS_VISUAL_ANNOUNCEMENT("has_visual_announcement"),
                @SerialName("has_audible_announcement")
                HAS_AUDIBLE_ANNOUNCEMENT("has_audible_announcement"),
                @SerialName("has_appropriate_escort")
                HAS_APPROPRIATE_ESCORT("has_appropriate_escort"),
                @SerialName("has_appropriate_signage")
                HAS_APPROPRIATE_SIGNAGE("has_appropriate_signage"),
                @SerialName("has_school_vehicle")
                HAS_SCHOOL_VEHICLE("has_school_vehicle"),
                @SerialName("has_wheelchair_boarding")
                HAS_WHEELCHAIR_BOARDING("has_wheelchair_boarding"),
                @SerialName("has_sheltered")
                HAS_SHELTERED("has_sheltered"),
                @SerialName("has_elevator")
                HAS_ELEVATOR("has_elevator"),
                @SerialName("has_escalator")
                HAS_ESCALATOR("has_escalator"),
                @SerialName("has_bike_depot")
                HAS_BIKE_DEPOT("has_bike_depot")
        }
}
