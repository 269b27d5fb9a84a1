/*
 * Converts domain results from the journey engine into the list models the screens render: journey
 * results grouped by journey type, previous/next links, history and favorite journeys, line badges
 * grouped by mode, autocompletion lists, departure summaries and journey sections. The larger
 * mappers call the smaller ones, so journey results pass through toJourneyModels and
 * toSectionModels, and autocompletion items through toModeLinesModels and toLineModels. Lists
 * shown in sections are built by adding a header item before each non-empty group, so an empty
 * group leaves no header. The only outside state read is the bookmark mode flag in JourneyUI's
 * configuration, used while building the history autocompletion list.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.toHexColor
import com.garlato.navitia.sdk.engine.design.util.computeTextColor
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionListType
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.extractMode
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionDomain
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.CyclePathTypeDomain
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteSectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.HistoryJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.LinkDomain
import com.garlato.navitia.sdk.ui.journey.domain.SavedJourneysDomain
import com.garlato.navitia.sdk.ui.journey.domain.StopDomain

import kotlin.math.roundToInt

/**
 * This file contains mappers from functional models to UI models.
 */

//region Journeys Result
internal fun JourneysResultDomain.toJourneysModel(): JourneysModel {
    // hasRealTime is set on every mapped journey from the request flag before grouping, so every
    // group carries the same value.
    val journeys = this.journeys.toJourneyModels()
    journeys.forEach { journey ->
        journey.hasRealTime = this.hasRealTimeRequested
    }

    // Grouping keeps input order inside each type, and the lists are made mutable so the
    // TRANSPORTS entry can be replaced below.
    val journeysByType = journeys.groupBy { journey ->
        journey.journeyType
    }.mapValues { it.value.toMutableList() }.toMutableMap()

    val transportsList = journeysByType.get(JourneyType.TRANSPORTS)
    // Reliability comes from the "reliable" tag read in toJourneyModels; reliable journeys are
    // listed first under the recommended header and the rest under the other-journeys header.
    val recommended = transportsList?.filter { it.isReliable } ?: emptyList()
    val others = transportsList?.filter { !it.isReliable } ?: emptyList()

    // The TRANSPORTS key is always written, so a result with no transport journeys still ends up
    // with an empty TRANSPORTS list; a group with no reliable journeys gets only the
    // other-journeys header.
    journeysByType.put(JourneyType.TRANSPORTS, mutableListOf<JourneyResultModel>().apply {
        if (recommended.isNotEmpty()) {
            add(JourneyResultModel(nameRes = R.string.recommended_journeys, viewType = 4))
            addAll(recommended)
        }

        if (others.isNotEmpty()) {
            add(JourneyResultModel(nameRes = R.string.other_journeys, viewType = 4))
            addAll(others)
        }
    })

    return JourneysModel(
            origin = this.origin,
            destination = this.destination,
            hasRealTimeRequested = this.hasRealTimeRequested,
            journeys = journeysByType,
            requestTimestamp = this.requestTimestamp,
            links = this.links.toLinkModels()
    )
}

internal fun List<JourneyDomain>.toJourneyModels() = map { journey ->
    val (bikeQuality, bikeQualityPercent, bikeScore) = when {
        // Bike quality, cycle-lane share and distance are derived only for bike-specific journeys;
        // every other journey gets DEFAULT and -1 for both numbers.
        journey.isBikeSpecific -> {
            // Tags are checked in this order, so a journey tagged both "balanced" and "shortest"
            // is BALANCED.
            val quality = when {
                journey.tags.contains("balanced") -> BikeJourneyType.BALANCED
                journey.tags.contains("comfort") -> BikeJourneyType.CONVENIENT
                journey.tags.contains("shortest") -> BikeJourneyType.FAST
                else -> BikeJourneyType.DEFAULT
            }
            // first throws NoSuchElementException if a bike-specific journey has no section in
            // bike mode.
            val section = journey.sections.first { it.mode == SectionMode.BIKE.modeName }
            // Share of the bike route (in geo points) that has no cycle lane
            val value = ((section.streetInformations.indices).sumOf { index ->
                val streetInformation = section.streetInformations[index]
                if (streetInformation.cyclePathType != CyclePathTypeDomain.NO_CYCLE_LANE) {
                    0
                } else {
                    val offset = streetInformation.geoJsonOffset
                    // Each street information covers the geo points from its own offset up to the
                    // next one's offset, and the last one runs to the end of geoCoords. Example:
                    // 10 points with offsets 0, 4 and 7, where only the middle entry has no cycle
                    // lane, gives 7 - 4 = 3 points, which is 30%.
                    val nextOffset = if (index < section.streetInformations.lastIndex) section.streetInformations[index + 1].geoJsonOffset else section.geoCoords.size
                    nextOffset - offset
                }
            }.toFloat() / section.geoCoords.size) * 100

            // The share is inverted to the part with cycle lanes, so the example above yields
            // cyclePathPercent 70, and bikeDistance is divided by 1000, so 2500 becomes 2.5.
            Triple(quality, 100f - value, journey.bikeDistance.toFloat() / 1000)
        }
        else -> Triple(BikeJourneyType.DEFAULT, -1f, -1f)
    }

    // Weighted sum of the walking and bike durations, rounded to the nearest integer and kept as a
    // string; 600 walking and 0 bike give 42.975, so "43". The result is passed on as calorie.
    val co2 = ((journey.walkingDuration * 0.07162572f) + (journey.bikeDuration * 0.11442857f)).roundToInt().toString()
    // A set of the qualifiers of all sections, so a mode that repeats counts once in the checks
    // below.
    val sections = journey.sections.map { SectionQualifier.find(it.type, it.mode) }.toSet()

    val individualQualifiers = setOf(
            SectionQualifier.BIKE,
            SectionQualifier.BSS,
            SectionQualifier.BSS_PUT_BACK,
            SectionQualifier.BSS_RENT,
            SectionQualifier.CAR,
            SectionQualifier.CAR_NO_PARK,
            SectionQualifier.CAR_WITH_PARK,
            SectionQualifier.TAXI,
            SectionQualifier.WALKING
    )

    // Car only when every section qualifier is in the individual set (the intersection equals the
    // whole set) and at least one is CAR or CAR_NO_PARK; any qualifier outside that set makes it
    // false.
    val hasCar = sections.intersect(individualQualifiers).let { journeyModes ->
        (sections.contains(SectionQualifier.CAR) || sections.contains(SectionQualifier.CAR_NO_PARK)).and(journeyModes == sections)
    }

    // Same rule for bike, triggered by BIKE or BSS; a set holding both car and bike qualifiers
    // makes both flags true, and the when below picks CAR.
    val hasBike = sections.intersect(individualQualifiers).let { journeyModes ->
        (sections.contains(SectionQualifier.BIKE) || sections.contains(SectionQualifier.BSS)).and(journeyModes == sections)
    }

    val isRideSharing = journey.isRidesharing
    // True only for a journey with exactly one section, in walking mode; an empty or multi-section
    // journey is not walk-only.
    val isWalkOnly = journey.sections.takeIf { it.size == 1 }?.first()?.mode == SectionMode.WALKING.modeName

    // Order settles overlaps: walk-only beats ridesharing, ridesharing beats car, car beats bike,
    // and anything left is TRANSPORTS.
    val journeyMode = when {
        isWalkOnly -> JourneyType.WALK
        isRideSharing -> JourneyType.RIDESHARING
        hasCar -> JourneyType.CAR
        hasBike -> JourneyType.BIKE
        else -> JourneyType.TRANSPORTS
    }

    JourneyResultModel(
            id = journey.id,
            travelId = journey.travelId,
            isReliable = journey.tags.contains("reliable"),
            startTime = journey.startTime,
            endTime = journey.endTime,
            travelDuration = journey.travelDuration,
            sections = journey.sections.toSectionModels(),
            journeyType = journeyMode,
            firstLineId = journey.firstLine,
            firstRouteId = journey.firstRoute,
            fromStopArea = journey.fromStopArea.toStopAreaModel(),
            carbon = journey.carbon,
            price = journey.price.toPriceModel(),
            bikeJourneyType = bikeQuality,
            cyclePathPercent = bikeQualityPercent.toInt(),
            distance = bikeScore,
            calorie = co2,
            isRidesharing = journey.isRidesharing,
            viewType = 7
    )
}
//endregion

//region Links
internal fun List<LinkDomain>.toLinkModels() = mapNotNull {
    // Only previous and next links are kept; any other type maps to null and mapNotNull drops it.
    val type = when (it.type) {
        LinkType.PREVIOUS.typeName -> LinkType.PREVIOUS
        LinkType.NEXT.typeName -> LinkType.NEXT
        else -> null
    }

    type?.run { LinkModel(it.href, type) }
}
//endregion

//region History and Favorites
internal fun SavedJourneysDomain.toSavedJourneyModels() = mutableListOf<JourneyListItemModel>().apply {
    // History rows come before favorites, each behind its own header, and an empty list adds
    // neither header nor rows.
    if (history.isNotEmpty()) {
        add(HeaderModel(R.string.history))
        addAll(this@toSavedJourneyModels.history.toHistoryJourneyModels())
    }

    if (favorites.isNotEmpty()) {
        add(HeaderModel(R.string.favorite_journeys))
        addAll(this@toSavedJourneyModels.favorites.toFavoriteJourneyModels())
    }
}

internal fun List<HistoryJourneyDomain>.toHistoryJourneyModels() = map {
    HistoryJourneyModel(
        fromId = it.fromId,
        from = it.from,
        toId = it.toId,
        to = it.to,
        historyId = it.historyId
    )
}

internal fun List<FavoriteJourneyDomain>.toFavoriteJourneyModels() = map {
    FavoriteJourneyModel(
            travelId = it.travelId,
            fromId = it.fromId,
            from = it.from,
            toId = it.toId,
            to = it.to,
            sections = it.sections.toSectionModels(),
            isBikeSpecific = it.isBikeSpecific
    )
}
//endregion

//region Lines and Modes Lines
internal fun List<ModeLinesModel>.reverseToLineDomains() = map { it.lines }.flatten().toSet().map {
    LineDomain(
        id = it.id,
        code = it.code,
        color = it.color.toHexColor(),
        textColor = it.textColor.toHexColor(),
        commercialMode = it.commercialMode,
        physicalMode = it.physicalMode
    )
}

/**
 * textColor falls back to black when blank, and to the contrast of the line color when both colors
 * are equal; otherwise the given text color is used.
 */
internal fun List<LineDomain>.toLineModels() = map { line ->
    LineModel(
            id = line.id,
            code = line.code,
            color = UIColor.from(line.color).value,
            textColor = if (line.textColor.isBlank()) UIColor.black().value else if (line.color == line.textColor) UIColor.from(line.color).contrast else UIColor.from(line.textColor).value,
            commercialMode = line.commercialMode,
            physicalMode = line.physicalMode
    )
}

internal fun List<LineDomain>.toModeLinesModels() = this.toLineModels().run {
    // Physical modes that are merged into one train group below.
    val trainModes = setOf("physical_mode:Train", "physical_mode:RapidTransit", "physical_mode:LocalTrain", "physical_mode:LongDistanceTrain")
    // One group per distinct commercial/physical mode pair, in the order each pair first appears.
    groupBy { lineModel -> lineModel.commercialMode to lineModel.physicalMode }
            .map { entry -> ModeLinesModel(entry.key.first, entry.key.second, entry.value) }
            .toMutableList()
            .run {
                // All train-like modes are merged into a single entry placed at the first train position
                val trains = mutableMapOf<Int, ModeLinesModel>()
                // trains is a LinkedHashMap, so its first key is the lowest index of any train
                // group.
                forEachIndexed { index, modeLinesModel ->
                    if (trainModes.contains(modeLinesModel.physicalMode)) trains.put(index, modeLinesModel)
                }

                if (trains.isNotEmpty()) {
                    removeAll { trainModes.contains(it.physicalMode) }
                    val lines = mutableListOf<LineModel>()
                    trains.forEach {
                        lines.addAll(it.value.lines)
                    }

                    // Every removed group sat at or after that index, so inserting there puts the
                    // merged entry at the first train position. Example: [Bus, Train, Metro,
                    // RapidTransit] becomes [Bus, Metro] after removal and [Bus, merged Train,
                    // Metro] after the insert. The merged entry has an empty commercial mode.
                    add(trains.keys.first(), ModeLinesModel("", "physical_mode:Train", lines))
                }

                // Groups with no lines are dropped, including a merged train group whose source
                // groups were all empty.
                this.filter { it.lines.isNotEmpty() }
            }
}
//endregion

//region Autocompletion
internal fun List<AutoCompletionItemDomain>.toAutoCompletionItemModels(showMenu: Boolean) = map { result ->
    val nameOrAddress = when (result.type) {
        // Addresses show their address text and the other types show their name, each paired with
        // an icon.
        AutoCompletionType.ADDRESS -> result.address to R.drawable.navitia_ic_address
        AutoCompletionType.STOP_AREA, AutoCompletionType.STOP_POINT -> result.name to R.drawable.navitia_ic_station
        AutoCompletionType.POI -> result.name to R.drawable.navitia_ic_departure_map
    }

    val distance = when {
        result.distance <= 0 -> ""
        // Distances are in meters: 0 or less shows nothing, 1000 or more shows kilometers with two
        // decimals in the default locale (1234 gives "1.23 km" in an English locale), and the rest
        // shows meters, such as "850 m".
        result.distance >= 1000 -> String.format("%.2f km", result.distance * 0.001)
        else -> "${result.distance} m"
    }

    AutoCompletionItemModel(
            id = result.id,
            coords = result.coords,
            address = result.address,
            iconRes = nameOrAddress.second,
            distance = distance,
            name = nameOrAddress.first,
            type = result.type,
            modeLines = result.lines.toModeLinesModels(),
            showMenu = showMenu,
            viewType = 0
    )
}

internal fun AutoCompletionDomain.toAutoCompletionModel(autoCompletionListType: AutoCompletionListType, showMyPosition: Boolean): AutoCompletionModel {
    val items: MutableList<AutoCompletionItemModel> = mutableListOf()
    // The row menu flag is on only when building the history list.
    val results = this.autoCompletions.toAutoCompletionItemModels(autoCompletionListType == AutoCompletionListType.HISTORY)

    if (showMyPosition) {
        // When requested, the my-position row is always the first item.
        items.add(0, AutoCompletionItemModel(viewType = 6))
    }

    when (autoCompletionListType) {
        AutoCompletionListType.HISTORY -> {
            if (results.isNotEmpty()) {
                items.apply {
                    add(AutoCompletionItemModel(nameRes = R.string.history, viewType = 4))
                    addAll(results)
                }
            }

            // Favorites are added only when the bookmark mode feature is on.
            if (JourneyUI.instance.config.features.bookmarkMode) {
                val homeAndWork = this.favoriteAddresses.toFavoriteAddressAutoCompletionItemModels()
                val pois = this.favoritePois.toFavoritePoiAutoCompletionItemModels()

                // homeAndWork always holds at least the home and work rows, placeholders included,
                // so this check passes whenever bookmark mode is on; favorite POIs follow home,
                // work and other addresses under the same header.
                if (homeAndWork.isNotEmpty()) {
                    items.add(AutoCompletionItemModel(nameRes = R.string.favorites, viewType = 4))
                    items.addAll(homeAndWork)
                    items.addAll(pois)
                }
            }
        }
        AutoCompletionListType.RESULTS -> {
            // Results are regrouped as stations, then places, then addresses, whatever their
            // original order, and order within each group is kept.
            val stops = mutableListOf<AutoCompletionItemModel>()
            val places = mutableListOf<AutoCompletionItemModel>()
            val addresses = mutableListOf<AutoCompletionItemModel>()

            results.forEach {
                when (it.type) {
                    AutoCompletionType.STOP_AREA, AutoCompletionType.STOP_POINT -> stops.add(it)
                    AutoCompletionType.POI -> places.add(it)
                    AutoCompletionType.ADDRESS -> addresses.add(it)
                    else -> {}
                }
            }

            if (stops.isNotEmpty()) {
                items.apply {
                    add(AutoCompletionItemModel(nameRes = R.string.stations, viewType = 4))
                    addAll(stops)
                }
            }

            if (places.isNotEmpty()) {
                items.apply {
                    add(AutoCompletionItemModel(nameRes = R.string.places, viewType = 4))
                    addAll(places)
                }
            }

            if (addresses.isNotEmpty()) {
                items.apply {
                    add(AutoCompletionItemModel(nameRes = R.string.addresses, viewType = 4))
                    addAll(addresses)
                }
            }
        }
        else -> {}
    }

    return AutoCompletionModel(
            isHistory = autoCompletionListType == AutoCompletionListType.HISTORY,
            items = items
    )
}

/**
 * Always emits a home row and a work row, built from the first address of that type or, when there
 * is none, as a placeholder carrying only the type and label, followed by every address of type
 * OTHER with its own name.
 */
internal fun List<FavoriteAddressDomain>.toFavoriteAddressAutoCompletionItemModels() = mutableListOf<AutoCompletionItemModel>().apply {
    // Home
    this@toFavoriteAddressAutoCompletionItemModels.firstOrNull { address -> address.type == FavoriteType.HOME.value }?.let { home ->
        add(AutoCompletionItemModel(
                id = home.id,
                nameRes = R.string.home,
                houseNumber = home.houseNumber,
                roadName = home.roadName,
                postalCode = home.postalCode,
                city = home.city,
                favoriteType = FavoriteType.HOME,
                viewType = 1
        ))
    } ?: add(AutoCompletionItemModel(
            favoriteType = FavoriteType.HOME,
            nameRes = R.string.home,
            viewType = 1
    ))

    // Work
    this@toFavoriteAddressAutoCompletionItemModels.firstOrNull { address -> address.type == FavoriteType.WORK.value }?.let { work ->
        add(AutoCompletionItemModel(
                id = work.id,
                nameRes = R.string.work,
                houseNumber = work.houseNumber,
                roadName = work.roadName,
                postalCode = work.postalCode,
                city = work.city,
                favoriteType = FavoriteType.WORK,
                viewType = 1
        ))
    } ?: add(AutoCompletionItemModel(
            favoriteType = FavoriteType.WORK,
            nameRes = R.string.work,
            viewType = 1
    ))

    // Other
    addAll(this@toFavoriteAddressAutoCompletionItemModels.filter { address -> address.type == FavoriteType.OTHER.value }.map { other ->
        AutoCompletionItemModel(
                id = other.id,
                name = other.name,
                houseNumber = other.houseNumber,
                roadName = other.roadName,
                postalCode = other.postalCode,
                city = other.city,
                favoriteType = when (other.type) {
                    FavoriteType.HOME.value -> FavoriteType.HOME
                    FavoriteType.WORK.value -> FavoriteType.WORK
                    else -> FavoriteType.OTHER
                },
                viewType = 1
        )
    })
}

/**
 * The POI's road name fills the address field.
 */
internal fun List<FavoritePoiDomain>.toFavoritePoiAutoCompletionItemModels() = map { poi ->
    AutoCompletionItemModel(
            id = poi.id,
            name = poi.name,
            address = poi.address.roadName,
            houseNumber = poi.address.houseNumber,
            postalCode = poi.address.postalCode,
            city = poi.address.city,
            viewType = 3
    )
}
//endregion

//region Departures
internal fun DeparturesDomain.toDeparturesModel(): DeparturesModel {
    // With no passages, the summary is empty and both flags are false.
    if (passages.isEmpty()) {
        return DeparturesModel("", emptyList(), false, false)
    }

    // Minutes to each upcoming departure, floored by integer division, are kept only when under
    // 60, capped at the first three in passage order and joined with ", ". Example: at 10:00,
    // departures 09:58, 10:02:30, 10:15 and 11:30 give "2, 15", since 09:58 is past and 11:30 is
    // 90 minutes away.
    val nextDepartures = passages.asSequence().filter {
        it.departureDateTime.millis >= currentDateTime.millis
    }.map { passage ->
        (passage.departureDateTime.millis - currentDateTime.millis) / 60000
    }.filter { minutes ->
        minutes < 60
    }.take(3).joinToString()

    // All departure times are passed on, past ones included, and the real-time flag is set if any
    // passage is real time.
    return DeparturesModel(nextDepartures, passages.map { passage -> passage.departureDateTime }, passages.containsWhere { passage -> passage.isRealTime }, false)
}
//endregion

//region Commons
internal fun StopDomain.toStopAreaModel() = StopAreaModel(id = this.id, name = this.name)

/**
 * A bike street-network section that directly follows a BSS rental section is shown as BSS; the
 * first section has no predecessor, so getOrNull returns null and it goes through extractMode like
 * the others.
 */
internal fun List<FavoriteSectionDomain>.toSectionModels() = mapIndexed { index, section ->
    val sectionMode = when {
        (this.getOrNull(index - 1)?.type == SectionType.BSS_RENT.typeName && section.type == SectionType.STREET_NETWORK.typeName && section.mode == SectionMode.BIKE.modeName) -> SectionMode.BSS.modeName
        else -> extractMode(section.mode, section.type, section.mode)
    }

    SectionModel(
        code = section.code,
        color = UIColor.from(section.color).value,
        textColor = computeTextColor(section.color, section.textColor),
        commercialMode = section.commercialMode,
        lineId = section.lineId,
        mode = SectionMode.fromName(sectionMode),
        type = SectionType.fromName(section.type),
        duration = section.duration
    )
}
//endregion
