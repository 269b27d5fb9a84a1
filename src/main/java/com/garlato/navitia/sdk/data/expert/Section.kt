/*
 * Models one leg of a journey as decoded from JSON by kotlinx.serialization, with nested places,
 * stop times, geometry and ridesharing data. Three nested enums turn the type, mode and
 * transfer_type strings into constants. Each constant carries its JSON string twice: once in
 * @SerialName, which the serializer matches, and once in value, which code can read, so the two
 * must stay equal. ridesharingJourneys holds Journey objects again, so a Journey and its sections
 * nest in each other.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One leg of a [Journey]. Date-times are raw strings in the compact form "20240101T083000". Every
 * field has a default; a type, mode or transfer type outside the listed values decodes as null.
 */
@Serializable
data class Section(
    val id: String = "",
    val type: Type? = null,
    val mode: Mode? = null,
    @SerialName("transfer_type")
    val transferType: TransferType? = null,
    val from: Place? = null,
    val to: Place? = null,
    @SerialName("arrival_date_time")
    val arrivalDateTime: String = "",
    @SerialName("departure_date_time")
    val departureDateTime: String = "",
    @SerialName("base_arrival_date_time")
    val baseArrivalDateTime: String = "",
    @SerialName("base_departure_date_time")
    val baseDepartureDateTime: String = "",
    @SerialName("data_freshness")
    val dataFreshness: String = "",
    val duration: Int = -1,
    @SerialName("co2_emission")
    val co2Emission: Amount? = null,
    @SerialName("display_informations")
    val displayInformations: VJDisplayInformation? = null,
    @SerialName("additional_informations")
    val additionalInformations: List<String> = emptyList(),
    val geojson: SectionGeoJsonSchema? = null,
    val path: List<Path> = emptyList(),
    @SerialName("stop_date_times")
    val stopDateTimes: List<StopDateTime> = emptyList(),
    @SerialName("street_informations")
    val streetInformations: List<StreetInformation> = emptyList(),
    val elevations: List<Elevation> = emptyList(),
    val vias: List<PathWay> = emptyList(),
    val links: List<LinkSchema> = emptyList(),
    @SerialName("ridesharing_informations")
    val ridesharingInformations: RidesharingInformation? = null,
    @SerialName("ridesharing_journeys")
    val ridesharingJourneys: List<Journey> = emptyList()
) {
    // Kind of leg. The same string can appear in another enum with a different meaning: "stay_in"
    // is both a Type and a TransferType, so which constant it becomes depends on the JSON key it
    // sits under.
    @Serializable
    enum class Type(val value: String) {
        @SerialName("public_transport")
        PUBLIC_TRANSPORT("public_transport"),

        @SerialName("street_network")
        STREET_NETWORK("street_network"),

        @SerialName("waiting")
        WAITING("waiting"),

        @SerialName("stay_in")
        STAY_IN("stay_in"),

        @SerialName("transfer")
        TRANSFER("transfer"),

        @SerialName("crow_fly")
        CROW_FLY("crow_fly"),

        @SerialName("on_demand_transport")
        ON_DEMAND_TRANSPORT("on_demand_transport"),

        @SerialName("bss_rent")
        BSS_RENT("bss_rent"),

        @SerialName("bss_put_back")
        BSS_PUT_BACK("bss_put_back"),

        @SerialName("boarding")
        BOARDING("boarding"),

        @SerialName("landing")
        LANDING("landing"),

        @SerialName("alighting")
        ALIGHTING("alighting"),

        @SerialName("park")
        PARK("park"),

        @SerialName("leave_parking")
        LEAVE_PARKING("leave_parking"),

        @SerialName("ridesharing")
        RIDESHARING("ridesharing")
    }

    // Street mode of the leg; "ridesharing" exists both here and in Type as separate constants.
    @Serializable
    enum class Mode(val value: String) {
        @SerialName("walking")
        WALKING("walking"),

        @SerialName("bike")
        BIKE("bike"),

        @SerialName("bss")
        BSS("bss"),

        @SerialName("car")
        CAR("car"),

        @SerialName("carnopark")
        CAR_NO_PARK("carnopark"),

        @SerialName("ridesharing")
        RIDESHARING("ridesharing"),

        @SerialName("taxi")
        TAXI("taxi")
    }

    // How a transfer is made; "walking" maps here to TransferType.WALKING, which is distinct from
    // Mode.WALKING.
    @Serializable
    enum class TransferType(val value: String) {
        @SerialName("walking")
        WALKING("walking"),

        @SerialName("stay_in")
        STAY_IN("stay_in"),

        @SerialName("guaranteed")
        GUARANTEED("guaranteed")
    }
}
