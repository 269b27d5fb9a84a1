/*
 * Wraps a list of DateTimeTypeDomain entries in their given order as one immutable value.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class ScheduleDomain(
    val datetimes: List<DateTimeTypeDomain>
)
