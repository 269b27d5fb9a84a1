package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The driver of a ridesharing offer. Absent strings decode as "", rating and gender as null.
 */
@Serializable
data class IndividualInformation(
    val alias: String = "",
    val image: String = "",
    val gender: Gender? = null,
    val rating: IndividualRating? = null
) {
    @Serializable
    enum class Gender(val value: String) {
        @SerialName("male")
        MALE("male"),

        @SerialName("female")
        FEMALE("female")
    }
}
