/*
 * Serializable model pairing a beginning date, read from the "beginning_date" key, with a days
 * string.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode as empty strings through the property defaults.
 */
@Serializable
data class ValidityPattern(
    @SerialName("beginning_date")
    val beginningDate: String = "",
    val days: String = ""
)
