/*
 * Turns network response models (places, departures, line reports, POIs) and stored bookmark
 * records into the bookmark feature's domain objects. Most mappers map items one to one. The
 * station mapper instead emits one entry per line of each station. Nested data goes through the
 * smaller mappers here: passages, periods, sections and lines. Date strings are parsed with the
 * compact pattern yyyyMMdd'T'HHmmss. Several mappers cast nullable fields with `as`, so a missing
 * value throws instead of yielding a partial object.
 */
package com.garlato.navitia.sdk.ui.bookmark.data

import com.garlato.navitia.sdk.data.expert.Address
import com.garlato.navitia.sdk.data.expert.Departures
import com.garlato.navitia.sdk.data.expert.LineReports
import com.garlato.navitia.sdk.data.expert.Passage
import com.garlato.navitia.sdk.data.expert.Period
import com.garlato.navitia.sdk.data.expert.Place
import com.garlato.navitia.sdk.data.expert.Places
import com.garlato.navitia.sdk.data.expert.Pois
import com.garlato.navitia.sdk.engine.toolbox.extension.parseDateTime
import com.garlato.navitia.sdk.engine.toolbox.extension.surelyFind
import com.garlato.navitia.sdk.ui.bookmark.core.AddressBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.JourneyBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.LineBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.PoiBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.SectionBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.StationBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.domain.AddressDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteStationDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.LineDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.PassageDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.PeriodDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.PoiAvailabilityDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.SectionDomain
import org.joda.time.DateTime

/**
 * Each place must hold an Address, or the cast throws. The chosen region supplies both the zip
 * code and the city name, so they always come from the same region.
 */
internal fun Places.toAddressDomains(): List<AddressDomain> =
    places.map { place ->
        (place.address as Address).let { address ->
            // City-level admin (level 9) first, falling back to level 8
            val admin = address.administrativeRegions.surelyFind(
                { region -> region.level == 9 },
                { region -> region.level == 8 }
            )
            AddressDomain(address.id, address.houseNumber, address.name, admin.zipCode, admin.name)
        }
    }

internal fun Departures.toDeparturesDomain(): DeparturesDomain {
    // Both the context and its current datetime must be present. A null fails the cast to
    // DateTime.
    val time = context?.currentDatetime?.parseDateTime("yyyyMMdd'T'HHmmss") as DateTime
    val passages = departures.toPassageDomains()
    return DeparturesDomain(time, passages)
}

/**
 * The line and stop area ids come from the caller, not from the report. Every disruption in one
 * report is therefore tagged with the same pair.
 */
internal fun LineReports.toDisruptionDomains(lineId: String, stopAreaId: String): List<DisruptionDomain> =
    disruptions.map { disruption ->
        DisruptionDomain(disruption.disruptionId, lineId, stopAreaId, disruption.applicationPeriods.toPeriodDomains())
    }

internal fun List<AddressBookmark>.toFavoriteAddressDomains(): List<FavoriteAddressDomain> =
    map { address ->
        FavoriteAddressDomain(
            address.databaseId,
            address.id,
            address.name,
            address.houseNumber,
            address.roadName,
            address.postalCode,
            address.city,
            address.type,
        )
    }

internal fun List<JourneyBookmark>.toFavoriteJourneyDomains(): List<FavoriteJourneyDomain> =
    map { journey ->
        FavoriteJourneyDomain(
            journey.from,
            journey.fromId,
            journey.isBikeSpecific,
            journey.sections.toSectionDomains(),
            journey.travelId,
            journey.to,
            journey.toId
        )
    }

/**
 * The type match is exact and case-sensitive. Any string other than "BSS" or "CAR_PARK" becomes
 * OTHER.
 */
internal fun List<PoiBookmark>.toFavoritePoiDomains(): List<FavoritePoiDomain> =
    map { poi ->
        val poiType = when (poi.type) {
            "BSS" -> PoiType.BSS
            "CAR_PARK" -> PoiType.CAR_PARK
            else -> PoiType.OTHER
        }
        // The nested address is rebuilt from the POI's own address fields. The database id slot
        // gets the fixed value -1L instead of a stored value.
        val address = FavoriteAddressDomain(
            -1L,
            poi.address.id,
            poi.address.name,
            poi.address.houseNumber,
            poi.address.roadName,
            poi.address.postalCode,
            poi.address.city,
            poi.address.type,
        )
        FavoritePoiDomain(address, null, poi.id, poi.name, poi.providerId, null, poiType, poi.typeId)
    }

/**
 * flatMap expands each station by its lines. A station with three lines yields three entries that
 * share its coordinates, direction, name, route and stop area. A station with no lines yields
 * nothing.
 */
internal fun List<StationBookmark>.toFavoriteStationDomains(): List<FavoriteStationDomain> =
    flatMap { station ->
        station.lines.map { line ->
            FavoriteStationDomain(station.coords, station.direction, line.toLineDomain(), station.name, station.routeId, station.stopAreaId)
        }
    }

internal fun LineBookmark.toLineDomain(): LineDomain =
    LineDomain(null, code, color, commercialMode, id, null, physicalMode, textColor)

internal fun List<Passage>.toPassageDomains(): List<PassageDomain> =
    map { departure ->
        with(departure) {
            // All five fields are required. A missing departure time, line id, route id or
            // destination name makes its cast throw for the whole list.
            PassageDomain(
                departureDateTime = stopDateTime?.departureDateTime?.parseDateTime("yyyyMMdd'T'HHmmss") as DateTime,
                lineId = route?.line?.id as String,
                routeId = route?.id as String,
                destination = when (route?.direction?.embeddedType) {
                    // The destination name comes from the stop point only when the direction is
                    // embedded as a stop point. Any other type, including null, reads the stop
                    // area name.
                    Place.EmbeddedType.STOP_POINT -> route?.direction?.stopPoint?.name as String
                    else -> route?.direction?.stopArea?.name as String
                },
                isRealTime = stopDateTime?.dataFreshness?.value == "real_time",
            )
        }
    }

/**
 * Begin and end are both parsed with the same pattern, one PeriodDomain per period in order.
 */
internal fun List<Period>.toPeriodDomains(): List<PeriodDomain> =
    map { period -> PeriodDomain(period.begin.parseDateTime("yyyyMMdd'T'HHmmss"), period.end.parseDateTime("yyyyMMdd'T'HHmmss")) }

internal fun Pois.toPoiAvailabilityDomain(): PoiAvailabilityDomain {
    // Only the first POI is read, and first() throws if the list is empty.
    val poi = pois.first()
    // Car availability prefers the car park count, then the stands' free places, then -1. Example:
    // no car park, stands reporting 4 free places → 4.
    val availabilityCar = poi.carPark?.available ?: (poi.stands?.availablePlaces ?: -1)
    // Every count falls back to -1 when its source object or value is absent, so callers can tell
    // unknown apart from zero.
    val availabilityCarPRM = poi.carPark?.availablePRM ?: -1
    val availabilityBike = poi.stands?.availableBikes ?: -1
    val totalBike = poi.stands?.totalStands ?: -1
    val totalCar = poi.carPark?.totalPlaces ?: -1
    return PoiAvailabilityDomain(
        availablePlaces = availabilityCar,
        availablePlacesPrm = availabilityCarPRM,
        availableBikes = availabilityBike,
        totalBikeStands = totalBike,
        totalCarPlaces = totalCar,
    )
}

/**
 * Fields are copied by name, one SectionDomain per bookmarked section, keeping the journey's
 * section order.
 */
internal fun List<SectionBookmark>.toSectionDomains(): List<SectionDomain> =
    map { section ->
        SectionDomain(
            code = section.code,
            color = section.color,
            commercialMode = section.commercialMode,
            duration = section.duration,
            lineId = section.lineId,
            mode = section.mode,
            textColor = section.textColor,
            type = section.type,
        )
    }
