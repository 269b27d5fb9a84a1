/*
 * Holds one yes/no flag per weekday, each false unless set, as a serializable value.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * A day missing from decoded input is read as false.
 */
@Serializable
public data class WeekPattern(
    val monday: Boolean = false,
    val tuesday: Boolean = false,
    val friday: Boolean = false,
    val wednesday: Boolean = false,
    val thursday: Boolean = false,
    val sunday: Boolean = false,
    val saturday: Boolean = false,
)
