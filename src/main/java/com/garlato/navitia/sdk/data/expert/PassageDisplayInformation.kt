/*
 * Models a passage's display information, decoded from JSON by kotlinx.serialization, with
 * snake_case keys mapped to camelCase properties. Absent keys fall back to empty strings or lists,
 * except equipments, and equipment flags decode into a nested enum.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only equipments lacks a default, so a JSON object without the equipments key fails to decode,
 * while any other missing key yields an empty string or empty list.
 */
@Serializable
data class PassageDisplayInformation(
    @SerialName("direction")
    val direction: String = "",
    @SerialName("links")
    val links: List<LinkSchema> = listOf(),
    @SerialName("headsign")
    val headsign: String = "",
    @SerialName("equipments")
    val equipments: List<Equipments>,
    @SerialName("code")
    val code: String = "",
    @SerialName("network")
    val network: String = "",
    @SerialName("color")
    val color: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("physical_mode")
    val physicalMode: String = "",
    @SerialName("label")
    val label: String = "",
    @SerialName("text_color")
    val textColor: String = "",
    @SerialName("trip_short_name")
    val tripShortName: String = "",
    @SerialName("headsigns")
    val headsigns: List<String> = listOf(),
    @SerialName("commercial_mode")
    val commercialMode: String = "",
    @SerialName("description")
    val description: String = "",
) {
    /**
     * With default Json settings, an equipments entry whose string matches no SerialName below
     * makes decoding of the whole object fail.
     */
    @Serializable
    enum class Equipments(val value: String) {
        /**
         * Each constant repeats its SerialName as value, so value gives the same string the JSON
         * carries, e.g. HAS_ELEVATOR.value is has_elevator.
         */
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
        HAS_BIKE_DEPOT("has_bike_depot"),
    }
}
