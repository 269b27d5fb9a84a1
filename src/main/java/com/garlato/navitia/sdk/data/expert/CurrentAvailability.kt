/*
 * Holds a serializable availability record whose every field has a default, so input missing any
 * key still decodes.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentAvailability(
    val status: Status? = null,
    val effect: Effect? = null,
    val cause: Cause? = null,
    val periods: List<Period> = emptyList(),
    @SerialName("updated_at") val updatedAt: String = "",
) {

    @Serializable
    enum class Status(val value: String) {
        /**
         * Decoding matches these serial names rather than the value property, which only repeats
         * them.
         */
        @SerialName("unknown")
        UNKNOWN("unknown"),
        @SerialName("available")
        AVAILABLE("available"),
        @SerialName("unavailable")
        UNAVAILABLE("unavailable")
    }
}
