/*
 * Serializable grouping of an optional week pattern, an optional date period and a list of time
 * slots.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts JSON that leaves out any of these keys.
 */
@Serializable
data class ApplicationPattern(
	@SerialName("week_pattern") val weekPattern: WeekPattern? = null,
	@SerialName("application_period") val applicationPeriod: PeriodDate? = null,
	@SerialName("time_slots") val timeSlots: List<PeriodTime> = emptyList(),
)
