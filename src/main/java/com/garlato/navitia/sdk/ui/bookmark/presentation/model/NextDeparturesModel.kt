/*
 * Holds upcoming departure times for one line and direction, a current timestamp, and a real-time
 * flag.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

import org.joda.time.DateTime

data class NextDeparturesModel(
    val direction: String,
    val lineId: String,
    val currentDateTime: DateTime,
    val nextDepartures: List<DateTime>,
    val isRealTime: Boolean
)
