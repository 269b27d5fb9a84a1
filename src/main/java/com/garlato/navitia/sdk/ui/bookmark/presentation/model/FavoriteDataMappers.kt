/*
 * Converts bookmark domain objects into presentation models for the favorites screens. The place
 * and transport builders feed their lists through the smaller list mappers and add a HeaderModel
 * before a group only when that group has items, so the order of the calls sets the display order.
 * Station entries reuse the line mapper and are flagged for disruptions active at call time.
 * Journey entries reuse the section mapper, which looks at each section's predecessor. No state is
 * shared between calls, apart from reading the current clock.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.util.computeTextColor
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.bookmark.BookmarkResources
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.core.util.computeMode
import com.garlato.navitia.sdk.ui.bookmark.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoritePlacesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteStationDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteTransportsDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.LineDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.PoiAvailabilityDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.SectionDomain
import org.joda.time.DateTime
import org.joda.time.Interval

// NextDeparturesModels
fun DeparturesDomain.toDeparturesModel() =
    passages.groupBy {
        // Passages are grouped by line and destination, and each group keeps its first three
        // passages in input order. Five passages for the same line and destination give one model
        // with three departure times. That model is real-time if any of the three kept passages
        // is.
        Pair(it.lineId, it.destination)
    }.mapValues { it.value.take(3) }.map { (key, values) ->
        NextDeparturesModel(
            direction = key.second,
            lineId = key.first,
            currentDateTime = currentDateTime,
            nextDepartures = values.map { it.departureDateTime },
            isRealTime = values.containsWhere { passage -> passage.isRealTime }
        )
    }
// END - NextDeparturesModels

// FavoriteModels
// Orders addresses as HOME, then WORK, then OTHER
private fun compareByAddressType(first: FavoriteAddressModel, second: FavoriteAddressModel): Int =
    when (first.type) {
        // The when expressions have no else branch, so a new AddressType constant will not compile
        // here until it is ranked. A negative result puts first ahead of second, so WORK against
        // HOME gives 1 and HOME is sorted first.
        AddressType.HOME -> when (second.type) {
            AddressType.HOME -> 0
            AddressType.WORK, AddressType.OTHER -> -1
        }
        AddressType.WORK -> when (second.type) {
            AddressType.HOME -> 1
            AddressType.WORK -> 0
            AddressType.OTHER -> -1
        }
        AddressType.OTHER -> when (second.type) {
            AddressType.HOME, AddressType.WORK -> 1
            AddressType.OTHER -> 0
        }
    }

fun List<FavoriteAddressDomain>.toFavoriteAddressModels(): List<FavoriteModel> {
    val result = mutableListOf<FavoriteAddressModel>()

    // A placeholder that has only its type set is added when no stored address has that type.
    // Because of this, the result always has at least one HOME and one WORK entry, and an empty
    // input gives just the two placeholders.
    if (!this.containsWhere { it.type == AddressType.HOME.value }) {
        result.add(FavoriteAddressModel(type = AddressType.HOME))
    }

    if (!this.containsWhere { it.type == AddressType.WORK.value }) {
        result.add(FavoriteAddressModel(type = AddressType.WORK))
    }

    result.addAll(this.map { domain ->
        FavoriteAddressModel(
            databaseId = domain.databaseId,
            id = domain.id,
            name = domain.name,
            houseNumber = domain.houseNumber,
            roadName = domain.roadName,
            postalCode = domain.postalCode,
            city = domain.city,
            type = when (domain.type) {
                // Any type string that matches neither HOME nor WORK, including an unknown one, is
                // mapped to OTHER.
                AddressType.HOME.value -> AddressType.HOME
                AddressType.WORK.value -> AddressType.WORK
                else -> AddressType.OTHER
            }
        )
    })

    // sortedWith is a stable sort, so stored addresses of the same type, for example several OTHER
    // ones, keep their input order.
    return result.sortedWith { first, second -> compareByAddressType(first, second) }
}

fun List<FavoritePoiDomain>.toFavoritePoiModels(): List<FavoritePlaceModel> {
    return this.map { poi ->
        FavoritePlaceModel(
            id = poi.id,
            name = poi.name,
            addressId = poi.address.id,
            address = poi.address.roadName,
            houseNumber = poi.address.houseNumber,
            postalCode = poi.address.postalCode,
            city = poi.address.city,
            typeId = poi.typeId
        )
    }
}

fun List<FavoritePoiDomain>.toFavoriteBssStationModels(): List<FavoriteBssStationModel> {
    return this.map { bssStation ->
        FavoriteBssStationModel(
            id = bssStation.id,
            name = bssStation.name,
            providerId = bssStation.providerId,
            null
        )
    }
}

fun List<FavoritePoiDomain>.toFavoriteParkingModels(): List<FavoriteParkingModel> {
    return this.map { parking ->
        FavoriteParkingModel(
            id = parking.id,
            name = parking.name,
            null
        )
    }
}

/**
 * Addresses come first and have no header. Every POI is mapped as a plain place here, whatever its
 * type, which differs from the transport builder.
 */
fun FavoritePlacesDomain.toFavoritePlaceModels(): List<FavoriteModel> {
    val result = mutableListOf<FavoriteModel>()

    result.addAll(this.addresses.toFavoriteAddressModels())

    if (this.pois.isNotEmpty()) {
        result.add(HeaderModel(BookmarkResources.string.places))
        result.addAll(this.pois.toFavoritePoiModels())
    }

    return result
}

fun FavoriteTransportsDomain.toFavoriteTransportModels(): List<FavoriteModel> {
    val result = mutableListOf<FavoriteModel>()

    if (this.stations.isNotEmpty()) {
        result.add(HeaderModel(BookmarkResources.string.stations))
        // Disruptions are passed along so that each station can set its own disruption flag.
        result.addAll(this.stations.toFavoriteStationModels(this.disruptions))
    }

    // POIs are split in three passes by type, producing bike-share stations, then car parks, then
    // other places, each group after its own header. A POI whose type is none of BSS, CAR_PARK or
    // OTHER appears in no group.
    this.pois
        .filter { it.type == PoiType.BSS }
        .takeIf(List<*>::isNotEmpty)
        ?.run {
            result.add(HeaderModel(BookmarkResources.string.bss_stations))
            result.addAll(this.toFavoriteBssStationModels())
        }

    this.pois
        .filter { it.type == PoiType.CAR_PARK }
        .takeIf(List<*>::isNotEmpty)
        ?.run {
            result.add(HeaderModel(BookmarkResources.string.parkings_p_r))
            result.addAll(this.toFavoriteParkingModels())
        }

    this.pois
        .filter { it.type == PoiType.OTHER }
        .takeIf(List<*>::isNotEmpty)
        ?.run {
            result.add(HeaderModel(BookmarkResources.string.places))
            result.addAll(this.toFavoritePoiModels())
        }

    return result
}

fun List<FavoriteStationDomain>.toFavoriteStationModels(disruptions: List<DisruptionDomain>): List<FavoriteStationModel> {
    return this.map { station ->
        FavoriteStationModel(
            id = station.stopAreaId,
            name = station.name,
            line = station.line.toLineModel(),
            hasDisruption = disruptions.containsWhere { disruption ->
                disruption.lineId == station.line.id &&
                        disruption.stopAreaId == station.stopAreaId &&
                        disruption.periods.containsWhere { period ->
                            // Active when now lies within [begin, end], bounds included
                            val now = DateTime.now()
                            // Periods whose end is not after their begin count as inactive, and
                            // this also keeps Joda's Interval from rejecting a reversed range.
                            // Interval.contains excludes the end instant, so the end is checked
                            // separately: for a period from 10:00 to 12:00, a now of exactly 12:00
                            // still counts as active. The clock is read again for each period.
                            if (period.end.compareTo(period.begin) > 0) {
                                val interval = Interval(period.begin, period.end)
                                interval.start.isEqual(now) || interval.contains(now) || interval.end.isEqual(now)
                            } else {
                                false
                            }
                        }
            },
            null
        )
    }
}

fun List<FavoriteJourneyDomain>.toFavoriteJourneyModels(): List<FavoriteModel> {
    // Each journey's sections go through toSectionModels, which adjusts the mode of a bike leg
    // that follows a bike rental.
    return this.map { journey ->
        FavoriteJourneyModel(
            travelId = journey.travelId,
            from = journey.from,
            fromId = journey.fromId,
            to = journey.to,
            toId = journey.toId,
            sections = journey.sections.toSectionModels(),
            isBikeSpecific = journey.isBikeSpecific
        )
    }
}
// END - FavoriteModels

// LineModels
fun LineDomain.toLineModel() = LineModel(
    id = id,
    code = code,
    color = UIColor.from(color).value,
    textColor = computeTextColor(color, textColor),
    commercialModeId = commercialModeId,
    physicalModeId = physicalModeId
)
// END - LineModels

// PoiAvailabilityModels
fun PoiAvailabilityDomain.toPoiAvailabilityModel(isBike: Boolean) = PoiAvailabilityModel(
    availablePercent = when {
        // Integer division truncates, so 7 bikes on 20 stands gives 35 and 1 on 3 gives 33. A
        // total of zero yields 0 instead of dividing by zero. When isBike is true, only the bike
        // figures are used.
        isBike -> if (totalBikeStands > 0) availableBikes * 100 / totalBikeStands else 0
        totalCarPlaces > 0 -> availablePlaces * 100 / totalCarPlaces
        else -> 0
    },
    availablePlaces = availablePlaces,
    availablePlacesPrm = availablePlacesPrm,
    availableBikes = availableBikes
)
// END - PoiAvailabilityModels

// SectionModels
fun List<SectionDomain>.toSectionModels(): List<SectionModel> {
    return this.mapIndexed { index, section ->
        val previousSection: SectionDomain? = if (index == 0) null else this[index - 1]

        // A street-network bike section that directly follows a BSS_RENT section is shown as BSS.
        // The first section has no predecessor, so it always takes the mode from computeMode.
        val mode = if (previousSection?.type == SectionType.BSS_RENT.typeName && section.type == SectionType.STREET_NETWORK.typeName && section.mode == SectionMode.BIKE.modeName)
            SectionMode.BSS.modeName
        else
            section.computeMode()

        SectionModel(
            code = section.code,
            color = UIColor.from(section.color).value,
            textColor = computeTextColor(section.color, section.textColor),
            commercialMode = section.commercialMode,
            duration = section.duration,
            lineId = section.lineId,
            mode = SectionMode.fromName(mode),
            type = SectionType.fromName(section.type)
        )
    }
}
// END - SectionModels
