/*
 * Describes one public transport object decoded from JSON with kotlinx.serialization. The
 * embedded_type field names the kind of object. The other fields are optional, and a nested object
 * that is absent decodes as null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * embeddedType has no default, so input without embedded_type fails to decode. A missing name or
 * id becomes an empty string, and a missing quality becomes -1.
 */
@Serializable
data class PtObject(
    @SerialName("embedded_type")
    val embeddedType: EmbeddedType,
    val name: String = "",
    val id: String = "",
    @SerialName("stop_point")
    val stopPoint: StopPoint? = null,
    val route: Route? = null,
    @SerialName("stop_area")
    val stopArea: StopArea? = null,
    @SerialName("commercial_mode")
    val commercialMode: CommercialMode? = null,
    val line: Line? = null,
    val quality: Int = -1,
    val trip: Trip? = null,
    val network: Network? = null
) {
    /**
     * Decoding matches each constant by its SerialName. The value property repeats that same
     * string for use in code, so STOP_AREA.value is "stop_area". With the default Json settings,
     * an embedded_type string not listed here makes decoding fail.
     */
    @Serializable
    enum class EmbeddedType(val value: String) {
        @SerialName("line")
        LINE("line"),

        @SerialName("journey_pattern")
        JOURNEY_PATTERN("journey_pattern"),

        @SerialName("vehicle_journey")
        VEHICLE_JOURNEY("vehicle_journey"),

        @SerialName("stop_point")
        STOP_POINT("stop_point"),

        @SerialName("stop_area")
        STOP_AREA("stop_area"),

        @SerialName("network")
        NETWORK("network"),

        @SerialName("physical_mode")
        PHYSICAL_MODE("physical_mode"),

        @SerialName("commercial_mode")
        COMMERCIAL_MODE("commercial_mode"),

        @SerialName("connection")
        CONNECTION("connection"),

        @SerialName("journey_pattern_point")
        JOURNEY_PATTERN_POINT("journey_pattern_point"),

        @SerialName("company")
        COMPANY("company"),

        @SerialName("route")
        ROUTE("route"),

        @SerialName("poi")
        POI("poi"),

        @SerialName("contributor")
        CONTRIBUTOR("contributor"),

        @SerialName("address")
        ADDRESS("address"),

        /**
         * Matching is exact, so this constant is read only from the spelling poitype, with no
         * underscore.
         */
        @SerialName("poitype")
        POITYPE("poitype"),

        @SerialName("administrative_region")
        ADMINISTRATIVE_REGION("administrative_region"),

        @SerialName("calendar")
        CALENDAR("calendar"),

        @SerialName("line_group")
        LINE_GROUP("line_group"),

        @SerialName("impact")
        IMPACT("impact"),

        @SerialName("dataset")
        DATASET("dataset"),

        @SerialName("trip")
        TRIP("trip"),

        @SerialName("access_point")
        ACCESS_POINT("access_point");
    }
}
