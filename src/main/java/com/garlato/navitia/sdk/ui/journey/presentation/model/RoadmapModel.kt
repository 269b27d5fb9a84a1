/*
 * Bundles one journey roadmap: its mutable item list, path, sections, duration, start and end
 * times and nullable ridesharing coordinates, with optional bike and cost figures.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.CyclePathType
import org.joda.time.LocalDateTime

/**
 * Unset defaults: cyclePathPercent, carbon and distance are -1; price, calorie and bikeJourneyType
 * are null. Since copy() is shallow, copies share the items list.
 */
data class RoadmapModel(
    val destinationRidesharingCoords: LatLng?,
    val items: MutableList<RoadmapItemModel>,
    val originRidesharingCoords: LatLng?,
    val path: PathModel,
    val sections: List<SectionModel>,
    val travelDuration: Int,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val bikeJourneyType: BikeJourneyType? = null,
    val cyclePathPercent: Int = -1,
    val cyclePaths: List<MutablePair<CyclePathType, Float>> = emptyList(),
    val price: PriceModel? = null,
    val calorie: String? = null,
    val carbon : Float = -1f,
    val distance : Float = -1f
)
