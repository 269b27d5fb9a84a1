package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both bounds are raw date-time strings such as "20240131T084500"; absent keys decode as "".
 */
@Serializable
data class Period(
    val begin: String = "",
    val end: String = ""
)
