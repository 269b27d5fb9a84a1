/*
 * Groups journey results by JourneyType for one origin and destination request, with its
 * timestamp, real-time flag and links; @Parcelize makes it Parcelable, so it can travel in a
 * Bundle.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneysModel(
    val origin: String,
    val destination: String,
    val hasRealTimeRequested: Boolean,
    var journeys: MutableMap<JourneyType, MutableList<JourneyResultModel>>,
    val requestTimestamp: Long,
    var links: List<LinkModel> = emptyList()
) : Parcelable
