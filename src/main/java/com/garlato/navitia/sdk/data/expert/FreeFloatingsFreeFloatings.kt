/*
 * Holds one free-floating vehicle or station entry, decoded with kotlinx.serialization, where
 * snake_case JSON keys map to camelCase properties. Absent fields fall back to -1 for numbers,
 * empty strings for text and null for type and coord.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FreeFloatingsFreeFloatings(

    val distance: kotlin.Int = -1,

    @SerialName(value = "public_id")
    val publicId: kotlin.String = "",

    val deeplink: kotlin.String = "",

    val battery: kotlin.Int = -1,

    val propulsion: kotlin.String = "",

    @SerialName(value = "provider_name")
    val providerName: kotlin.String = "",

    val type: FreeFloatingsFreeFloatings.Type? = null,

    val id: kotlin.String = "",

    val coord: FreeFloatingsCoord? = null

) {

    /**
     * Each constant's serial name matches its value, so with default Json settings any other
     * "type" string fails decoding.
     */
    @Serializable
    enum class Type(val value: kotlin.String) {
        @SerialName(value = "BIKE") BIKE("BIKE"),
        @SerialName(value = "SCOOTER") SCOOTER("SCOOTER"),
        @SerialName(value = "MOTORSCOOTER") MOTORSCOOTER("MOTORSCOOTER"),
        @SerialName(value = "STATION") STATION("STATION"),
        @SerialName(value = "CAR") CAR("CAR"),
        @SerialName(value = "OTHER") OTHER("OTHER")
    }

}
