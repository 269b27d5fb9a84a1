/*
 * Turns journey-planning domain objects into the presentation models of a roadmap screen: map
 * polylines, one list item per journey step, availability figures and schedule times.
 * toRoadmapModel drives the work. It builds every section's polylines first, so each item can
 * point at its drawn path through polylineIndex. It then picks a per-section mapper from the
 * section's SectionQualifier, and afterwards adds header items at the top and a destination item
 * at the end. The bike, car and item mappers read the neighbouring sections to attach station or
 * car-park data, and they all share matchesQualifier for the qualifier test.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify

import androidx.core.text.HtmlCompat
import androidx.ui.unit.dp

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.design.UI
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.toolbox.extension.containsAnyOf
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.toMutable
import com.garlato.navitia.sdk.engine.toolbox.extension.roundTo
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.CyclePathType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiStatus
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.extractMode
import com.garlato.navitia.sdk.ui.journey.domain.CoordDomain
import com.garlato.navitia.sdk.ui.journey.domain.CyclePathTypeDomain
import com.garlato.navitia.sdk.ui.journey.domain.DateTimeTypeDomain
import com.garlato.navitia.sdk.ui.journey.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.journey.domain.ElevationDomain
import com.garlato.navitia.sdk.ui.journey.domain.FromToDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineCodeModeDomain
import com.garlato.navitia.sdk.ui.journey.domain.NoteDomain
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.ScheduleDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain

import org.joda.time.LocalDateTime

import kotlin.math.roundToInt

/**
 * Maps a point of interest's real-time counts to an AvailabilityModel for the given use. value is
 * the raw count for that use. percent is an integer share of the total, or -1 where no total
 * applies or the total is zero or less. For example, BSS_PUT_BACK with 3 free places out of 12
 * stands gives 3 * 100 / 12 = 25. status is copied unchanged.
 */
internal fun PoiDomain.toAvailabilityModel(type: RealTimeType): AvailabilityModel {
    return AvailabilityModel(
        value = when(type) {
            RealTimeType.BSS_PUT_BACK -> availableBikePlaces
            RealTimeType.BSS_RENT -> availableBikes
            RealTimeType.CAR_PARK -> availableCarPlaces
            RealTimeType.CAR_PARK_PRM -> availableCarPRMPlaces
        },
        percent = when(type) {
            // Rentals carry no percent, so -1 marks it as not shown.
            RealTimeType.BSS_RENT -> -1
            RealTimeType.BSS_PUT_BACK -> {
                // The guard avoids dividing by zero when the station reports no stands.
                if (totalBikeStands > 0)
                    // Integer division truncates, so 2 of 3 stands gives 66, not 67.
                    availableBikePlaces * 100 / totalBikeStands
                else
                    -1
            }
            RealTimeType.CAR_PARK -> {
                if (totalCarPlaces > 0)
                    availableCarPlaces * 100 / totalCarPlaces
                else
                    -1
            }
            // The disabled-access parking count has no total alongside it here, so no percent is
            // worked out.
            RealTimeType.CAR_PARK_PRM -> -1
        },
        status = status
    )
}

/**
 * Copies each datetime entry field by field into its model, keeping list order and size.
 */
internal fun List<DateTimeTypeDomain>.toDateTimeTypeModels(): List<DateTimeTypeModel> {
    return mapTo(ArrayList(size)) {
        DateTimeTypeModel(
            dateTime = it.dateTime,
            links = it.links,
            additionalInformations = it.additionalInformations,
            dataFreshness = it.dataFreshness,
            baseDateTime = it.baseDateTime,
            occupancy = it.occupancy
        )
    }
}

/**
 * Builds display models for disruptions and parses each message as HTML into styled text.
 */
fun List<DisruptionDomain>.toDisruptionModels(): List<DisruptionModel> {
    return mapTo(ArrayList(size)) {
        // Paragraph tags are removed before parsing, so the legacy HTML mode does not add
        // paragraph spacing around the text.
        val message = it.message.replace("<p>", "").replace("</p>", "")
        DisruptionModel(
            level = it.level,
            title = it.title,
            text = SpannedString(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)),
            begin = it.periods.last().begin,
            end = it.periods.last().end
        )
    }
}

/**
 * Copies each elevation sample's altitude and distance from the start into its model, in the same
 * order.
 */
fun List<ElevationDomain>.toElevationModels(): List<ElevationModel> {
    return mapTo(ArrayList(size)) {
        ElevationModel(
            altitude = it.altitude,
            distanceFromStart = it.distanceFromStart
        )
    }
}

/**
 * Picks the label to show for an origin or destination from its embedded type. A poi gives the
 * poi's name, a stop_area gives the stop area's label, and any other type falls back to the
 * object's own name.
 */
fun FromToDomain.toName(): String {
    return when (embeddedType) {
        "poi" -> poi.name
        "stop_area" -> stopArea.label
        else -> this.name
    }
}

/**
 * Builds map polylines for all sections and flattens them into one list in section order. Most
 * sections yield one polyline, but a single-section bike journey with street details yields one
 * per street segment. Each polyline keeps the index of its section, which toRoadmapModel uses to
 * link items to paths.
 */
internal fun List<SectionDomain>.toPolylineModels(): List<PolylineModel> {
    return mapIndexedTo(ArrayList<List<PolylineModel>>(size)) { index: Int, section: SectionDomain ->
        val mode = SectionMode.fromName(extractMode(section.mode, section.type, section.physicalMode, section.transferType))
        val type = SectionType.fromName(section.type)

        val coords = ArrayList<LatLng>()
        val polylines = ArrayList<PolylineModel>()

        // When a section has no geometry, a straight line is drawn from its start point to its end
        // point, using whichever coordinate the embedded type provides.
        if (section.geoCoords.isEmpty()) {
            val from: CoordDomain? = when(section.from.embeddedType) {
                "address" -> section.from.address.coord
                "stop_point" -> section.from.stopPoint.coord
                "administrative_region" -> section.from.administrativeRegionCoord
                "poi" -> section.from.poi.coord
                "stop_area" -> section.from.stopArea.coord
                else -> null
            }
            from?.let { coords.add(it.toLatLng()) }
            val to: CoordDomain? = when(section.to.embeddedType) {
                "address" -> section.to.address.coord
                "stop_point" -> section.to.stopPoint.coord
                "administrative_region" -> section.to.administrativeRegionCoord
                "poi" -> section.to.poi.coord
                "stop_area" -> section.to.stopArea.coord
                else -> null
            }
            to?.let { coords.add(it.toLatLng()) }
        }
        else {
            // Detailed geometry is used as given when the section has any.
            section.geoCoords.mapTo(coords) { it.toLatLng() }
        }

        // Defaults that each branch of the when below overwrites before the final PolylineModel is
        // built.
        var strokeColor = 0
        var fillColor = 0
        var strokeWidth = 0.dp

        when {
            // Transit lines are drawn in the line's own colour when the code mode is SOLID,
            // otherwise in its text colour, and wider than the other modes.
            section.type == SectionType.PUBLIC_TRANSPORT.typeName || section.type == SectionType.ON_DEMAND_TRANSPORT.typeName -> {
                fillColor = if (section.displayInformations.lineCodeMode == LineCodeModeDomain.SOLID) {
                    UIColor.toInt(section.displayInformations.color)
                } else {
                    UIColor.toInt(section.displayInformations.textColor)
                }
                strokeColor = fillColor
                strokeWidth = 7.dp
            }
            // Matches sections whose type string equals the ridesharing mode name, and draws them
            // thin and black.
            section.type == SectionMode.RIDESHARING.modeName ->  {
                fillColor = Color.BLACK
                strokeColor = Color.BLACK
                strokeWidth = 4.dp
            }
            // The per-segment colouring applies only when the whole journey has exactly one
            // section and it is a bike street-network section with street information.
            section.type == SectionType.STREET_NETWORK.typeName &&
            section.mode == SectionMode.BIKE.modeName &&
            section.streetInformations.isNotEmpty() &&
            size == 1 -> {
                // One polyline per street information, colored by its cycle lane type
                var index = 0
                // Each street information starts at its geoJsonOffset index into the coordinate
                // list.
                for (streetInformation in section.streetInformations) {
                    // Segments with no cycle lane use the non-cyclable colour and all others use
                    // the main bike colour, both read from the JourneyUI configuration.
                    strokeColor = when (streetInformation.cyclePathType) {
                        CyclePathTypeDomain.NO_CYCLE_LANE -> JourneyUI.instance.config.colors.bikeNonCyclable.value
                        else -> JourneyUI.instance.config.colors.bikePrimary.value
                    }
                    val coordsIndex: List<LatLng> =
                        if (index < section.streetInformations.lastIndex)
                            // A segment runs from its own offset up to and including the next
                            // one's offset, so neighbouring segments share an endpoint and the
                            // line has no gaps. For example, offsets 0, 4 and 9 over 12 points
                            // give slices 0..4, 4..9 and 9..11.
                            coords.slice(streetInformation.geoJsonOffset..section.streetInformations[index + 1].geoJsonOffset)
                        else
                            coords.slice(streetInformation.geoJsonOffset..coords.lastIndex)

                    // Only colour and width are passed here, with 5.dp as the width.
                    polylines.add(
                        PolylineModel(
                            coords = coordsIndex,
                            color = strokeColor,
                            width = 5.dp,
                            mode = mode,
                            type = type,
                            sectionIndex = index,
                        )
                    )

                    index++
                }

                // Returns the per-segment list straight away, so the single full-section polyline
                // below is never added for this case.
                return@mapIndexedTo polylines
            }
            else -> {
                // Walking-type street sections (any street-network mode except taxi), transfers
                // and crow-fly links are drawn grey, and everything else falls back to black.
                strokeColor = when {
                    section.type == SectionType.STREET_NETWORK.typeName && section.mode != SectionMode.TAXI.modeName ||
                    section.type == SectionType.TRANSFER.typeName ||
                    section.type == SectionType.CROW_FLY.typeName -> {
                        UIColor.gray().value
                    }
                    else -> Color.BLACK
                }
                fillColor = strokeColor
                strokeWidth = 5.dp
            }
        }

        // The positional arguments pass fillColor before strokeColor; in every branch that reaches
        // here the two values are equal.
        polylines.add(
            PolylineModel(coords, fillColor, strokeColor, strokeWidth, mode, type, index)
        )
        polylines
    }.flatten()
}

/**
 * Builds the roadmap item for a bike or bike-share ride and reads the station data from the
 * neighbouring sections. A rental section just before it supplies the pickup station's name,
 * network, position and bike availability. A put-back section just after it supplies the return
 * station's name, position and free places. Without those neighbours the station fields stay empty
 * strings or null.
 */
fun SectionDomain.toRoadmapBikeItemModel(previousSection: SectionDomain?, nextSection: SectionDomain?, polylineIndex: Int): RoadmapItemModel {
    var bssRentName: String = ""
    var bssRentNetwork: String = ""
    var bssRentAvailabilityModel: AvailabilityModel? = null
    var bssRentCoord: LatLng? = null
    if (previousSection.matchesQualifier(SectionQualifier.BSS_RENT)) {
        // The cast cannot fail here, because matchesQualifier returns false for a null section.
        previousSection as SectionDomain
        bssRentAvailabilityModel = previousSection.to.poi.toAvailabilityModel(RealTimeType.BSS_RENT)
        bssRentName = previousSection.to.poi.name
        // A missing network property becomes an empty string before the cast to String.
        bssRentNetwork = (previousSection.to.poi.properties["network"] ?: "") as String
        bssRentCoord = previousSection.to.poi.coord.toLatLng()
    }

    var bssReturnName: String = ""
    var bssReturnAvailabilityModel: AvailabilityModel? = null
    var bssReturnCoord: LatLng? = null
    if (nextSection.matchesQualifier(SectionQualifier.BSS_PUT_BACK)) {
        nextSection as SectionDomain
        bssReturnAvailabilityModel = nextSection.from.poi.toAvailabilityModel(RealTimeType.BSS_PUT_BACK)
        bssReturnName = nextSection.from.poi.name
        bssReturnCoord = nextSection.from.poi.coord.toLatLng()
    }

    // The item counts as bike share when either a rental or a put-back neighbour exists, and as a
    // private bike otherwise.
    val mode =
        if (
            previousSection.matchesQualifier(SectionQualifier.BSS_RENT) ||
            nextSection.matchesQualifier(SectionQualifier.BSS_PUT_BACK)
        ) {
            SectionMode.BSS
        } else {
            SectionMode.BIKE
        }
    val qualifier = SectionQualifier.BSS
    val duration = this.duration
    val title = this.to.toName()
    // Distance is converted from metres to kilometres, so 2350 becomes 2.35.
    val distance = this.distance.toFloat() / 1000
    val elevations = this.elevations.toElevationModels()

    val showOnboardingRideshare  = (
        previousSection == null && nextSection == null
    )

    return RoadmapItemModel(
        bssPutBackAvailability = bssReturnAvailabilityModel,
        bssPutBackRealTimeCoord = bssReturnCoord,
        bssPutBackStation = bssReturnName,
        bssRentAvailability = bssRentAvailabilityModel,
        bssRentRealTimeCoord = bssRentCoord,
        bssRentStation = bssRentName,
        network = bssRentNetwork,
        polylineIndex = polylineIndex,
        qualifier = qualifier,
        mode = mode,
        elevations = elevations,
        arrival = title,
        distance = distance,
        duration = duration,
        viewType = 1,
    )
}

/**
 * Builds the roadmap item for a car section and picks its qualifier by precedence. A following
 * car-park section sets CAR_WITH_PARK and brings that park's place counts, the disabled-access
 * place count and its position. Failing that, the section's own CAR_NO_PARK match is used, and
 * otherwise plain CAR.
 */
fun SectionDomain.toRoadmapCarItemModel(nextSection: SectionDomain?, polylineIndex: Int): RoadmapItemModel {
    var availabilityModel: AvailabilityModel? = null
    var availabilityModelPrm: AvailabilityModel? = null
    var carParkCoord: LatLng? = null
    val qualifier = if (nextSection.matchesQualifier(SectionQualifier.CAR_WITH_PARK)) {
        // Safe cast, since the qualifier match above already rules out null.
        nextSection as SectionDomain
        availabilityModel = nextSection.from.poi.toAvailabilityModel(RealTimeType.CAR_PARK)
        availabilityModelPrm = nextSection.from.poi.toAvailabilityModel(RealTimeType.CAR_PARK_PRM)
        carParkCoord = nextSection.from.poi.coord.toLatLng()
        SectionQualifier.CAR_WITH_PARK
    }
    else if (this.matchesQualifier(SectionQualifier.CAR_NO_PARK)) {
        SectionQualifier.CAR_NO_PARK
    }
    else {
        SectionQualifier.CAR
    }
    val mode = SectionMode.fromName(extractMode(this.mode, this.type, this.physicalMode, this.transferType))
    val type = SectionType.fromName(this.type)
    val duration = this.duration
    val title = this.to.toName()
    return RoadmapItemModel(
        arrival = title,
        duration = duration,
        qualifier = qualifier,
        polylineIndex = polylineIndex,
        type = type,
        mode = mode,
        carPRMAvailability = availabilityModelPrm,
        carAvailability = availabilityModel,
        carRealTimeCoord = carParkCoord,
        viewType = 3,
    )
}

/**
 * True only when the section is not null and SectionQualifier.find gives exactly the requested
 * qualifier for its type and mode. A null section or a lookup that finds nothing gives false.
 */
private fun SectionDomain?.matchesQualifier(qualifier: SectionQualifier): Boolean {
    return this?.let { SectionQualifier.find(it.type, it.mode) } == qualifier
}

/**
 * Handles sections that no specific mapper covers. Transfers become a duration-and-arrival item,
 * and ridesharing becomes a departure-to-arrival item whose network comes from the offer, or an
 * empty string without one. Every other qualifier, and sections with no qualifier at all, give
 * null, which the caller later drops with filterNotNull.
 */
fun SectionDomain.toRoadmapItemModel(
    ridesharingOfferModel: RidesharingOfferModel? = null,
    polylineIndex: Int
): RoadmapItemModel? {
    return SectionQualifier.find(this.type, this.mode)?.let { qualifier ->
        when (qualifier) {
            SectionQualifier.TRANSFER -> {
                RoadmapItemModel(
                    arrival = this.to.toName(),
                    duration = this.duration,
                    qualifier = qualifier,
                    polylineIndex = polylineIndex,
                    type = SectionType.fromName(this.type),
                    mode = SectionMode.fromName(extractMode(this.mode, this.type, this.physicalMode, this.transferType)),
                    viewType = 4,
                )
            }
            SectionQualifier.RIDESHARING -> {
                RoadmapItemModel(
                    departure = this.from.toName(),
                    duration = this.duration,
                    arrival = this.to.toName(),
                    qualifier = qualifier,
                    polylineIndex = polylineIndex,
                    mode = SectionMode.fromName(extractMode(this.mode, this.type, this.physicalMode, this.transferType)),
                    network = ridesharingOfferModel?.network ?: "",
                    viewType = 7,
                )
            }
            else -> {
                null
            }
        }
    }
}

/**
 * Builds the complete roadmap. It computes the drawn path, bike statistics for bike journeys and
 * one or more items per section. It then inserts an optional ridesharing header and an optional
 * blocking-disruption item at the top, and appends the destination item last.
 */
fun RoadmapDomain.toRoadmapModel(): RoadmapModel {
    val allPolylines = sections.toPolylineModels()
    // Any polyline that contains a 0.0,0.0 point is left out of the drawn path. Items therefore
    // resolve their polylineIndex against this filtered list, not the full one.
    val paths = allPolylines.filter {
        !it.coords.contains(LatLng(0.0, 0.0))
    }

    val path = PathModel(
        coords = paths.map { it.coords },
        polylines = paths
    )

    // A journey counts as a bike journey when its tags include any of the three bike profile
    // names.
    val isBike = this.tags.containsAnyOf("balanced", "comfort", "shortest")
    val cyclable: Float
    val type: BikeJourneyType?
    val cyclabilities: List<MutablePair<CyclePathType, Float>>
    val distance: Float

    if (isBike) {
        // When several profile tags are present, balanced wins over comfort and comfort wins over
        // shortest.
        type = when {
            "balanced" in this.tags -> BikeJourneyType.BALANCED
            "comfort" in this.tags -> BikeJourneyType.CONVENIENT
            "shortest" in this.tags -> BikeJourneyType.FAST
            else -> null
        }
        var noCyclableDistance = 0
        val cyclabilityPairs = mutableListOf<MutablePair<CyclePathType, Float>>()
        // Statistics come from the first section whose mode is bike. A bike-tagged journey without
        // one makes first() throw NoSuchElementException.
        val bikeSection = sections.first { it.mode == SectionMode.BIKE.modeName }
        // This holds the last index, not the count, so the loop below covers every street
        // information, and an empty list gives an empty range.
        val streetInformationsSize = bikeSection.streetInformations.lastIndex
        val geoCoordsSize = bikeSection.geoCoords.size

        for (i in 0..streetInformationsSize) {
            val streetInformation = bikeSection.streetInformations[i]
            // A segment's length is the number of coordinates up to the next segment's offset, or
            // up to the end of the geometry for the last segment.
            val geoOffset = (if (i < streetInformationsSize) {
                bikeSection.streetInformations[i + 1].geoJsonOffset
            }
            else {
                geoCoordsSize
            }) - streetInformation.geoJsonOffset
            val cyclePathType = when(streetInformation.cyclePathType) {
                CyclePathTypeDomain.NO_CYCLE_LANE -> {
                    noCyclableDistance += geoOffset
                    CyclePathType.NO_CYCLE_LANE
                }
                else -> CyclePathType.CYCLE_LANE
            }
            // Each segment's share of the geometry is rounded to two decimals. For example, 10
            // points with offsets 0, 3 and 7 give lengths 3, 4 and 3 and shares 0.3, 0.4 and 0.3.
            val value = (geoOffset.toFloat() / geoCoordsSize).roundTo(2)

            // Neighbouring segments of the same kind are merged. In the example, a cycle lane
            // followed by two no-lane segments gives the pairs CYCLE_LANE 0.3 and NO_CYCLE_LANE
            // 0.7.
            if (cyclabilityPairs.isEmpty() || cyclabilityPairs.last().first != cyclePathType) {
                cyclabilityPairs.add(cyclePathType.toMutable(value))
            }
            else {
                cyclabilityPairs.last().second = cyclabilityPairs.last().second + value
            }
        }

        // The cyclable percentage is measured by point count, not by distance. In the example, 7
        // no-lane points out of 10 give 100 - 70 = 30.
        cyclable = 100f - noCyclableDistance.toFloat() / geoCoordsSize * 100f
        // Pairs whose rounded share is zero or less are dropped so they are not displayed.
        cyclabilities = cyclabilityPairs.filter {
            it.second > 0
        }
        distance = bikeDistance.toFloat() / 1000
    }
    else {
        // -1 values mark the bike statistics as not applicable for journeys without bike tags.
        cyclable = -1f
        type = null
        cyclabilities = emptyList()
        distance = -1f
    }
    val offer = offer
    val ridesharingOfferModel = if (offer != null) {
        offer.toRidesharingOfferModel()
    } else {
        null
    }

    // The ridesharing section is looked up only when the journey carries an offer. Its address
    // coordinates become the pickup and drop-off markers, and stay null when there is no match.
    val ridesharingSection = if (offer != null) {
        sections.find { it.matchesQualifier(SectionQualifier.RIDESHARING) }
    } else {
        null
    }
    val ridesharingSectionPickupCoords = ridesharingSection?.from?.address?.coord?.toLatLng()
    val ridesharingSectionCoords = ridesharingSection?.to?.address?.coord?.toLatLng()

    val sectionModels = sections.toSectionModels()

    val items = mutableListOf<RoadmapItemModel?>()
    sections.forEachIndexed { index, section ->
        val polylineIndex = paths.indexOfFirst { it.sectionIndex == index }

        when {
            // The bike mapper gets both neighbours so it can find the rental and return stations,
            // and gets null at the two ends of the journey.
            section.matchesQualifier(SectionQualifier.BIKE) ||
            section.matchesQualifier(SectionQualifier.BSS) -> {
                items.add(
                    section.toRoadmapBikeItemModel(
                        if (index > 0) sections[index - 1] else null,
                        if (index < sections.lastIndex) sections[index + 1] else null,
                        polylineIndex
                    )
                )
            }
            section.matchesQualifier(SectionQualifier.CAR) ||
            section.matchesQualifier(SectionQualifier.CAR_NO_PARK) -> {
                items.add(
                    section.toRoadmapCarItemModel(
                        if (index < sections.lastIndex) sections[index + 1] else null,
                        polylineIndex
                    )
                )
            }
            section.matchesQualifier(SectionQualifier.PUBLIC_TRANSPORT) ||
            section.matchesQualifier(SectionQualifier.ON_DEMAND_TRANSPORT) -> {
                // Time spent in a waiting section directly before a transit section is passed on
                // as that section's waiting time.
                val waiting = if (index > 0 && sections[index - 1].matchesQualifier(SectionQualifier.WAITING)) {
                    sections[index - 1].duration
                } else {
                    0
                }
                items.add(
                    section.toRoadmapTransportItemModel(
                        notes,
                        disruptions,
                        waiting,
                        polylineIndex
                    )
                )
            }
            // Walking can produce two items, because an entrance or exit access point becomes an
            // item of its own.
            section.matchesQualifier(SectionQualifier.WALKING) -> {
                items.addAll(
                    section.toRoadmapWalkingItemModels(
                        polylineIndex,
                    )
                )
            }
            else -> {
                items.add(
                    section.toRoadmapItemModel(
                        ridesharingOfferModel = ridesharingOfferModel,
                        polylineIndex
                    )
                )
            }
        }
    }
    // Tracks where the disruption item must go, so that it sits after the ridesharing header when
    // one is added.
    var offset = 0

    if (ridesharingSection != null) {
        offset = 1
        // The cast throws when the offer has no departure time; it is reached only when an offer
        // exists, since ridesharingSection is null otherwise.
        val offerDepartureTime = ridesharingOfferModel?.departureTime as LocalDateTime
        items.add(
            0,
            RoadmapItemModel(
                arrival = ridesharingOfferModel!!.destinationAddress,
                arrivalTime = ridesharingOfferModel.arrivalTime,
                departure = ridesharingOfferModel.originAddress,
                departureTime = offerDepartureTime,
                driverAlias = ridesharingOfferModel.driverAlias,
                gender = ridesharingOfferModel.gender,
                imageUrl = ridesharingOfferModel.imageUrl,
                network = ridesharingOfferModel.network,
                price = ridesharingOfferModel.price,
                rating = ridesharingOfferModel.rating,
                ratingCount = ridesharingOfferModel.ratingCount,
                ridesharingAvailability = AvailabilityModel(
                    value = ridesharingOfferModel.availableSeats,
                    percent = -1,
                    status = PoiStatus.UNKNOWN
                ),
                ridesharingHref = ridesharingOfferModel.href,
                viewType = 6,
            )
        )
    }

    // Sections with disruption level 103
    if (sections.containsWhere { it.disruptionLevel == UI.DISRUPTION_LEVEL_BLOCKING }) {
        // The summary item lists the blocking sections from the section models, not from the
        // domain sections.
        val disruptions = sectionModels.filter {
            it.disruptionLevel == UI.DISRUPTION_LEVEL_BLOCKING
        }
        items.add(
            offset,
            RoadmapItemModel(
                disruptedSections = disruptions,
                viewType = 2,
            )
        )
    }

    // The destination item describes the end of the last section. A journey with no sections makes
    // last() throw.
    val destinationSection = sections.last()

    // A poi, stop_area or stop_point supplies both the label and the coordinate. Any other type
    // uses the object's name together with its address coordinate.
    val (dropoffLabel, dropoffCoord) = when(destinationSection.to.embeddedType) {
        "poi" ->
            destinationSection.to.poi.name to destinationSection.to.poi.coord.toLatLng()
        "stop_area" ->
            destinationSection.to.stopArea.label to destinationSection.to.stopArea.coord.toLatLng()
        "stop_point" ->
            destinationSection.to.stopPoint.label to destinationSection.to.stopPoint.coord.toLatLng()
        else ->
            destinationSection.to.name to destinationSection.to.address.coord.toLatLng()
    }

    items.add(
        RoadmapItemModel(
            arrival = dropoffLabel,
            arrivalCoord = dropoffCoord,
            arrivalTime = arrivalTime,
            journeyCarbon = journeyCarbon,
            carCarbon = carCarbon,
            viewType = 0,
        )
    )

    // Weighted sum of walking and bike durations, shown as the calorie figure. For example, 600
    // walking and 0 bike gives 42.98, which rounds to "43".
    val globalCarbon = (walkingDuration * 0.07162572f) + (bikeDuration * 0.11442857f)

    return RoadmapModel(
        destinationRidesharingCoords = ridesharingSectionCoords,
        originRidesharingCoords = ridesharingSectionPickupCoords,
        path = path,
        items = items.filterNotNull().toMutableList(),
        sections = sectionModels,
        travelDuration = travelDuration,
        startTime = departureTime,
        endTime = arrivalTime,
        bikeJourneyType = type,
        cyclePathPercent = cyclable.toInt(),
        cyclePaths = cyclabilities,
        price = price.toPriceModel(),
        calorie = globalCarbon.roundToInt().toString(),
        carbon = journeyCarbon,
        distance = distance,
    )
}

/**
 * Builds the item for a public or on-demand transport section. It gathers booking notes for
 * on-demand rides, the disruptions that affect the line, line identity and colours, and the stops
 * along the way. It requires a qualifier for the section, at least one stop time, at least one
 * geometry point and both a line link and a route link, since the casts and first() calls throw
 * otherwise.
 */
fun SectionDomain.toRoadmapTransportItemModel(
    notes: List<NoteDomain>,
    disruptionEntities: List<DisruptionDomain>,
    waiting: Int,
    polylineIndex: Int
): RoadmapItemModel {
    val qualifier = SectionQualifier.find(this.type, this.mode) as SectionQualifier
    var texts: List<SpannableStringBuilder> = emptyList()
    // Booking notes are collected only for on-demand sections, and only when the journey has notes
    // at all.
    if (qualifier == SectionQualifier.ON_DEMAND_TRANSPORT && notes.isNotEmpty()) {
        // Keeps notes whose id prefix before the first colon is the note link type, and turns them
        // into a set so identical notes collapse.
        val allNotes = notes.filter {
            it.id.split(":")[0] == LinkType.NOTE.typeName
        }.toSet()

        val list = mutableListOf<NoteDomain>()
        for (link in this.links) {
            list.addAll(
                allNotes.filter {
                    it.id == link.id
                }
            )
        }
        // Notes linked to the first stop are taken in preference to those linked to the last stop.
        // The last stop's notes are read only when the first stop has none.
        val hidden = mutableListOf<NoteDomain>()
        for (link in this.stopDateTimes.first().links) {
            hidden.addAll(
                allNotes.filter {
                    it.id == link.id
                }
            )
        }

        if (hidden.isEmpty()) {
            for (link in this.stopDateTimes.last().links) {
                list.addAll(
                    allNotes.filter {
                        it.id == link.id
                    }
                )
            }
        }
        else {
            list.addAll(hidden)
        }

        texts = if (list.isNotEmpty()) {
            list.map {
                val span = SpannableStringBuilder(it.text)
                // Phone numbers in the note become link spans, and each link's range is then made
                // bold so it stands out.
                Linkify.addLinks(span, Linkify.PHONE_NUMBERS)
                val urls = span.getSpans(0, span.length, URLSpan::class.java)
                for (url in urls) {
                    span.setSpan(
                        StyleSpan(Typeface.BOLD),
                        span.getSpanStart(url),
                        span.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                span
            }
        }
        else {
            emptyList()
        }
    }
    // Keeps only disruptions that this line's display links name by id. Blank ids are ignored on
    // both sides, and the most severe level comes first.
    val disruptions = if (disruptionEntities.isNotEmpty()) {
        this.displayInformations.links
            .filter {
                it.id.isNotBlank() && it.type == LinkType.DISRUPTION.typeName
            }
            .map {
                it.id
            }
            .let { keys ->
                disruptionEntities
                    .filter { it.id.isNotBlank() && keys.contains(it.id) }
                    .toDisruptionModels()
                    .sortedByDescending { it.level }
            }
    }
    else {
        emptyList()
    }
    val intermediateStops = this.stopDateTimes.map {
        it.name
    }

    val network = this.displayInformations

    // When the line colour equals its text colour, the contrast of the line colour is used so the
    // text stays readable. Otherwise the text colour is used as it is.
    val networkBackgroundColor = if (network.color == network.textColor) {
        UIColor.from(network.color).contrast
    }
    else {
        UIColor.from(network.textColor).value
    }

    val mode = SectionMode.fromName(extractMode(this.mode, this.type, this.physicalMode, this.transferType))
    val commercialMode = network.commercialMode

    val originStop = this.from.stopArea.id
    val guidance = this.displayInformations.direction
    val lineNetwork = this.displayInformations.network
    val lineId = this.links.first { it.type == LinkType.LINE.typeName }.id
    val lineNumber = this.displayInformations.code
    val lineBackgroundColor = UIColor.from(network.color)

    val routeId = this.links.first { it.type == LinkType.ROUTE.typeName }.id
    val coord = this.geoCoords.first().toLatLng()
    val disruptionLevel = this.disruptionLevel
    val duration = this.duration
    val departureTime = this.departureTime
    val originTitle = this.from.toName()
    val originId = this.from.id
    val type = SectionType.fromName(this.type)
    val arrivalTime = this.arrivalTime
    val title = this.to.toName()
    // Drops the first stop name and keeps the remaining ones as the in-between stations.
    val intermediateStopsCount = intermediateStops.drop(1).toList()
    val distance = this.distance.toFloat() / 1000

    return RoadmapItemModel(
        arrival = title,
        duration = duration,
        departureTime = departureTime,
        arrivalTime = arrivalTime,
        departure = originTitle,
        firstCoords = coord,
        inBetweenStations = intermediateStopsCount,
        qualifier = qualifier,
        mode = mode,
        network = lineNetwork,
        direction = guidance,
        stopAreaId = originStop,
        lineId = lineId,
        lineCode = lineNumber,
        lineColor = lineBackgroundColor,
        polylineIndex = polylineIndex,
        onDemandReservations = texts,
        disruptionLevel = disruptionLevel,
        distance = distance,
        disruptions = disruptions,
        originId = originId,
        routeId = routeId,
        type = type,
        lineTextColor = networkBackgroundColor,
        commercialMode = commercialMode,
        viewType = 5,
        waiting = waiting
    )
}

/**
 * Builds the items for a walking section. It always includes a main item with turn-by-turn
 * guidance, and adds an access-point item when the section has vias. Only the first via is used.
 */
fun SectionDomain.toRoadmapWalkingItemModels(polylineIndex: Int): List<RoadmapItemModel> {
    val items = mutableListOf<RoadmapItemModel>()

    val entranceItemModel = if (this.vias.isNotEmpty()) {
        // The access point's label joins its code and its name with a dash.
        RoadmapItemModel(
            isExit = this.vias.first().isExit,
            name = "${this.vias.first().accessPointCode} - ${this.vias.first().name}",
            qualifier = SectionQualifier.WALKING,
            viewType = 8
        )
    }
    else {
        null
    }

    val mode = SectionMode.fromName(extractMode(this.mode, this.type, this.physicalMode, this.transferType))
    val type = SectionType.fromName(this.type)
    val qualifier = SectionQualifier.WALKING

    val guidances = this.paths.toGuidanceModels()
    val title = this.to.toName()
    val duration = this.duration

    val mainItemModel = RoadmapItemModel(
        arrival = title,
        duration = duration,
        guidances = guidances,
        qualifier = qualifier,
        polylineIndex = polylineIndex,
        type = type,
        mode = mode,
        viewType = 4
    )

    if (entranceItemModel != null) {
        // An exit is listed before the walk that follows it, and an entrance after the walk that
        // leads to it.
        if (entranceItemModel.isExit) {
            items.add(entranceItemModel)
            items.add(mainItemModel)
        }
        else {
            items.add(mainItemModel)
            items.add(entranceItemModel)
        }
    }
    else {
        items.add(mainItemModel)
    }

    return items
}


/**
 * Wraps a stop's list of departure times into a schedule model.
 */
fun ScheduleDomain.toStopScheduleModel(): StopScheduleModel {
    return StopScheduleModel(datetimes.toDateTimeTypeModels())
}
