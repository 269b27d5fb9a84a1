package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Active period of a calendar; both bounds are raw date strings, "" when absent.
 */
@Serializable
data class CalendarPeriod(
    val begin: String = "",
    val end: String = ""
)
