package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both bounds are raw date strings; absent keys decode as "".
 */
@Serializable
data class PeriodDate(
    val begin: String = "",
    val end: String = ""
)
