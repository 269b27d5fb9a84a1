/*
 * Holds stand and bike counts plus a status enum, all decoded from JSON by kotlinx.serialization.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bike-sharing station availability. Counts decode as -1 when absent, status as null.
 */
@Serializable
data class Stands(
    @SerialName("available_places")
    val availablePlaces: Int = -1,
    @SerialName("available_bikes")
    val availableBikes: Int = -1,
    @SerialName("total_stands")
    val totalStands: Int = -1,
    val status: Status? = null
) {
    @Serializable
    enum class Status(val value: String) {
        @SerialName("unavailable")
        UNAVAILABLE("unavailable"),

        @SerialName("open")
        OPEN("open"),

        @SerialName("closed")
        CLOSED("closed")
    }
}
