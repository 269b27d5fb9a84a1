package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both bounds are raw time strings such as "083000"; absent keys decode as "".
 */
@Serializable
data class PeriodTime(
    val begin: String = "",
    val end: String = ""
)
