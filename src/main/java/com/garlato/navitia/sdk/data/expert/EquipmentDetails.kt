/*
 * Describes one piece of equipment decoded from JSON by kotlinx.serialization, with a nested enum
 * for its type; absent keys become null or empty strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EquipmentDetails(
    @SerialName("embedded_type")
    val embeddedType: EmbeddedType? = null,
    @SerialName("id")
    val id: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("current_availability")
    val currentAvailability: CurrentAvailability? = null
) {
    /**
     * Decoding matches the SerialName text, while value repeats that same text for code that needs
     * it.
     */
    @Serializable
    enum class EmbeddedType(val value: String) {
        @SerialName("escalator")
        ESCALATOR("escalator"),


        @SerialName("elevator")
        ELEVATOR("elevator");


    }
}
