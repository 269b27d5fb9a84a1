/*
 * Disruption data: an integer level, a title, styled text, a start time and an end time that may
 * be null.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.text.SpannedString
import org.joda.time.DateTime

data class DisruptionModel(
    val level: Int,
    val title: String,
    val text: SpannedString,
    val begin: DateTime,
    val end: DateTime?,
)
