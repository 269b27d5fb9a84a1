/*
 * Holds one calendar decoded by kotlinx.serialization from JSON with snake_case keys, such as
 * active_periods and week_pattern.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to defaults: empty lists and strings, and null for both pattern objects.
 */
@Serializable
data class Calendar(
    @SerialName("active_periods") val activePeriods: List<CalendarPeriod> = emptyList(),
    @SerialName("name") val name: String = "",
    @SerialName("validity_pattern") val validityPattern: ValidityPattern? = null,
    @SerialName("exceptions") val exceptions: List<CalendarException> = emptyList(),
    @SerialName("week_pattern") val weekPattern: WeekPattern? = null,
    @SerialName("id") val id: String = "",
)
