/*
 * Summarizes upcoming departures both as a display string and as Joda DateTime values, with
 * real-time and above-hour flags.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class DeparturesModel(
    val nextDeparturesString: String,
    val nextDepartures: List<DateTime>,
    val isRealTime: Boolean,
    val isAboveHour: Boolean
) : Parcelable
