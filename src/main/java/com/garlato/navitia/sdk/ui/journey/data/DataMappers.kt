/*
 * Converts the expert data models (journeys, sections, places, disruptions, fares, departures and
 * schedules) and stored bookmark and entity rows into the domain classes used by the journey UI.
 * Top-level mappers such as toRoadmapDomain and toJourneysResultDomain call smaller list mappers.
 * A Journey passes through toSectionDomains, which calls the place, link, via, path, stop-time and
 * disruption mappers for each section. Disruption filtering reads the contributor list from
 * JourneyUI.instance.config, and an empty list keeps every contributor. Missing optional objects
 * become empty* defaults, -1 or empty strings, while any value force-cast with `as` must be
 * present or the mapping throws.
 */
package com.garlato.navitia.sdk.ui.journey.data

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.data.expert.Address
import com.garlato.navitia.sdk.data.expert.Channel
import com.garlato.navitia.sdk.data.expert.Context
import com.garlato.navitia.sdk.data.expert.Coord
import com.garlato.navitia.sdk.data.expert.Cost
import com.garlato.navitia.sdk.data.expert.DateTimeType
import com.garlato.navitia.sdk.data.expert.Departures
import com.garlato.navitia.sdk.data.expert.Disruption
import com.garlato.navitia.sdk.data.expert.Elevation
import com.garlato.navitia.sdk.data.expert.Fare
import com.garlato.navitia.sdk.data.expert.Journey
import com.garlato.navitia.sdk.data.expert.Journeys
import com.garlato.navitia.sdk.data.expert.Line
import com.garlato.navitia.sdk.data.expert.LinkSchema
import com.garlato.navitia.sdk.data.expert.Note
import com.garlato.navitia.sdk.data.expert.Passage
import com.garlato.navitia.sdk.data.expert.Path
import com.garlato.navitia.sdk.data.expert.PathWay
import com.garlato.navitia.sdk.data.expert.Period
import com.garlato.navitia.sdk.data.expert.Place
import com.garlato.navitia.sdk.data.expert.Poi
import com.garlato.navitia.sdk.data.expert.Section
import com.garlato.navitia.sdk.data.expert.Severity
import com.garlato.navitia.sdk.data.expert.StopArea
import com.garlato.navitia.sdk.data.expert.StopDateTime
import com.garlato.navitia.sdk.data.expert.StopPoint
import com.garlato.navitia.sdk.data.expert.StopSchedules
import com.garlato.navitia.sdk.data.expert.StreetInformation
import com.garlato.navitia.sdk.data.expert.Ticket
import com.garlato.navitia.sdk.data.expert.VJDisplayInformation
import com.garlato.navitia.sdk.engine.design.UI
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.toolbox.extension.parseLocalDateTime
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.bookmark.core.AddressBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.JourneyBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.PoiBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.SectionBookmark
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiStatus
import com.garlato.navitia.sdk.ui.journey.core.util.PublicTransportOccupancy
import com.garlato.navitia.sdk.ui.journey.core.util.parseDateTime
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository
import com.garlato.navitia.sdk.ui.journey.domain.AddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.CoordDomain
import com.garlato.navitia.sdk.ui.journey.domain.CyclePathTypeDomain
import com.garlato.navitia.sdk.ui.journey.domain.DateTimeTypeDomain
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.DisplayInformationsDomain
import com.garlato.navitia.sdk.ui.journey.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.journey.domain.ElevationDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteSectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.FromToDomain
import com.garlato.navitia.sdk.ui.journey.domain.HistoryJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineCodeModeDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.LinkDomain
import com.garlato.navitia.sdk.ui.journey.domain.NoteDomain
import com.garlato.navitia.sdk.ui.journey.domain.PassageDomain
import com.garlato.navitia.sdk.ui.journey.domain.PathDomain
import com.garlato.navitia.sdk.ui.journey.domain.PeriodDomain
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.PriceDomain
import com.garlato.navitia.sdk.ui.journey.domain.RidesharingOfferDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.ScheduleDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.StopDateTimeDomain
import com.garlato.navitia.sdk.ui.journey.domain.StopDomain
import com.garlato.navitia.sdk.ui.journey.domain.StreetInformationDomain
import com.garlato.navitia.sdk.ui.journey.domain.TicketDomain
import com.garlato.navitia.sdk.ui.journey.domain.ViaDomain
import org.joda.time.DateTime

/**
 * Builds the detailed roadmap for one journey. ridesharingOfferIndex selects an entry of the
 * ridesharing section's ridesharingJourneys; -1 means no offer is selected.
 */
fun Journey.toRoadmapDomain(
    disruptions: List<Disruption>,
    notes: List<Note>,
    tickets: List<Ticket>,
    context: Context?,
    ridesharingOfferIndex: Int = -1
): RoadmapDomain {
    // Keeps a disruption only when the configured contributor list is empty or contains its
    // contributor. For example, a list of one contributor drops disruptions from every other
    // contributor.
    val filteredDisruptions = disruptions.filter { disruption ->
        JourneyUI.instance.config.features.disruptionContributors.let {
            it.isEmpty() || it.contains(disruption.contributor)
        }
    }
    // The ridesharing section is replaced by the sections of the selected offer
    val roadmapSections = arrayListOf<Section>()
    // When a section's mode is ridesharing, ridesharingOfferIndex must be a valid index into its
    // ridesharingJourneys. With the default of -1, the lookup throws.
    sections.forEach { section ->
        if (section.mode?.value == SectionMode.RIDESHARING.modeName) {
            roadmapSections.addAll(section.ridesharingJourneys[ridesharingOfferIndex].sections)
        } else {
            roadmapSections.add(section)
        }
    }

    // Looks up the selected offer again through the first section that is both street-network
    // typed and in ridesharing mode. first() throws if an index is given and no such section
    // exists.
    val ridesharingJourney = if (ridesharingOfferIndex > -1) {
        val ridesharingSection =
            sections.first { it.type?.value == SectionType.STREET_NETWORK.typeName && it.mode?.value == SectionMode.RIDESHARING.modeName }
        ridesharingSection.ridesharingJourneys[ridesharingOfferIndex]
    } else null

    // The names of the first section's origin and the last section's destination are force-cast,
    // so both must be non-null. An empty sections list makes first() throw.
    val departureCity = sections.first().from?.name as String
    val arrivalCity = sections.last().to?.name as String
    val departureDate = departureDateTime.parseLocalDateTime("yyyyMMdd'T'HHmmss")
    val arrivalDate = arrivalDateTime.parseLocalDateTime("yyyyMMdd'T'HHmmss")
    // Total duration is force-cast to Int, so durations and its total must be present. The bike
    // distance below instead falls back to -1.
    val duration = durations?.total as Int
    val disruptionDomains = filteredDisruptions.toDisruptionDomains()

    // The offer card comes from the first section in the expanded list that carries
    // ridesharingInformations. Its price is the selected offer's total fare rather than the
    // section's own fare.
    val ridesharingOfferDomain = if (ridesharingOfferIndex > -1) {
        (roadmapSections.find { it.ridesharingInformations != null } as Section)
            .toRidesharingOfferDomain(ridesharingJourney?.fare?.total as Cost)
    } else null

    // With an offer selected, the expanded sections are mapped with the default distance of -1.
    // Otherwise the original sections are used, and the journey's bike distance is passed as the
    // distance of every section.
    val sectionDomains = if (ridesharingOfferIndex > -1)
        roadmapSections.toSectionDomains(disruptions = filteredDisruptions)
    else
        sections.toSectionDomains(disruptions = filteredDisruptions, distance = distances?.bike ?: -1)
    val noteDomains = notes.toNoteDomains()
    val ticketDomains = tickets.toTicketDomains()
    val price = fare.toPriceDomain()
    // Bike and walking durations are force-cast, unlike the bike distance, which defaults to -1. A
    // journey without these durations throws here.
    val durationBike = durations?.bike as Int
    val distanceBike = distances?.bike ?: -1
    val durationWalking = durations?.walking as Int
    val co2Emission = co2Emission.value
    // Car CO2 comes from the direct car path in the response context. It defaults to 0 when the
    // context or any link in that chain is missing.
    val carCo2Emission = context?.carDirectPath?.co2Emission?.value ?: 0.0f

    // The arguments are positional, so their order must follow RoadmapDomain's constructor. Two
    // Ints such as durationBike and duration could be swapped without a compile error.
    return RoadmapDomain(
        arrivalDate,
        durationBike,
        distanceBike,
        carCo2Emission,
        departureDate,
        arrivalCity,
        disruptionDomains,
        co2Emission,
        noteDomains,
        ridesharingOfferDomain,
        departureCity,
        price,
        sectionDomains,
        tags,
        ticketDomains,
        duration,
        durationWalking
    )
}

/**
 * Maps a whole journeys response either to a result list or, when the response carries an error,
 * to an error result with the request time.
 */
fun Journeys.toJourneysResultDomain(
    identifiedJourneys: List<ExpertJourneyRepository.JourneyMemory>,
    isBikeSpecific: Boolean
): JourneysResultDomain {
    // The lazy delegate means journeys.first() runs only on the success path. An error response
    // with no journeys therefore does not throw here.
    val firstJourney by lazy { journeys.first() }

    // On success, origin and destination come from the first journey's first and last sections,
    // falling back to "". The journeys themselves come from identifiedJourneys rather than from
    // this response's list.
    if (error == null) {
        return JourneysResultDomain(
            origin = firstJourney.sections.first().from?.name ?: "",
            destination = firstJourney.sections.last().to?.name ?: "",
            requestDateTime = firstJourney.requestedDateTime,
            journeys = identifiedJourneys.toJourneyDomains(disruptions, isBikeSpecific),
            disruptions = disruptions.toDisruptionDomains(),
            tickets = tickets
                .filter { it.id.contains("unknown_ticket").not() }
                .toTicketDomains(),
            links = links.toLinkDomains()
        )
    } else {
        // The error branch requires both the error id and context.currentDatetime to be non-null,
        // because both are force-cast.
        return JourneysResultDomain(
            error = error?.id as String,
            requestDateTime = context?.currentDatetime as String
        )
    }
}

/**
 * Maps autocomplete places to list items. Places whose embedded type is not address, poi, stop
 * area or stop point get a null type and are dropped by mapNotNull.
 */
fun List<Place>.toAutoCompletionDomains(): List<AutoCompletionItemDomain> {
    return mapNotNull { place ->
        var lines: List<LineDomain> = emptyList()
        // These vals are assigned exactly once in every branch of the when, so the compiler can
        // check that each branch sets all of them.
        val type: AutoCompletionType?
        val label: String
        val name: String?
        val coord: LatLng?
        when (place.embeddedType.value) {
            // Address items have an empty name and use the address label as their address text.
            // The label and coord must both be present.
            AutoCompletionType.ADDRESS.value -> {
                label = place.address?.label as String
                val addressCoord = place.address?.coord as Coord
                coord = LatLng(addressCoord.lat.toDouble(), addressCoord.lon.toDouble())
                name = ""
                type = AutoCompletionType.ADDRESS
            }
            // POI items take their name from the poi. A POI with a null name passes this branch
            // but makes the later `name as String` throw.
            AutoCompletionType.POI.value -> {
                name = place.poi?.name
                label = place.poi?.address?.label ?: ""
                val poiCoord = place.poi?.coord as Coord
                coord = LatLng(poiCoord.lat.toDouble(), poiCoord.lon.toDouble())
                type = AutoCompletionType.POI
            }
            // Stop areas and stop points carry their served lines and an empty address label.
            // Their name comes from the label field, not from name.
            AutoCompletionType.STOP_AREA.value -> {
                name = place.stopArea?.label
                val stopAreaCoord = place.stopArea?.coord as Coord
                coord = LatLng(stopAreaCoord.lat.toDouble(), stopAreaCoord.lon.toDouble())
                lines = place.stopArea?.lines?.toLineDomains() ?: emptyList()
                label = ""
                type = AutoCompletionType.STOP_AREA
            }
            AutoCompletionType.STOP_POINT.value -> {
                name = place.stopPoint?.label
                val stopPointCoord = place.stopPoint?.coord as Coord
                coord = LatLng(stopPointCoord.lat.toDouble(), stopPointCoord.lon.toDouble())
                lines = place.stopPoint?.lines?.toLineDomains() ?: emptyList()
                label = ""
                type = AutoCompletionType.STOP_POINT
            }
            else -> {
                label = ""
                coord = null
                name = null
                type = null
            }
        }
        // Reached only for known types, so coord is non-null here. Any failure to convert distance
        // to Int, such as a non-numeric value, yields -1.
        type?.let {
            AutoCompletionItemDomain(
                coords = coord as LatLng,
                id = place.id,
                name = name as String,
                distance = try {
                    place.distance.toInt()
                } catch (e: Throwable) {
                    -1
                },
                address = label,
                lines = lines,
                type = type
            )
        }
    }
}

/**
 * Rebuilds autocomplete items from stored rows, ordered by descending uid. Rows with an
 * unrecognised type string are dropped.
 */
fun List<AutoCompletionWithLines>.entityToAutoCompletionDomains(): List<AutoCompletionItemDomain> {
    return sortedByDescending { it.autoCompletion.uid }.mapNotNull { item ->
        val type = when (item.autoCompletion.type) {
            AutoCompletionType.ADDRESS.value -> AutoCompletionType.ADDRESS
            AutoCompletionType.POI.value -> AutoCompletionType.POI
            AutoCompletionType.STOP_AREA.value -> AutoCompletionType.STOP_AREA
            AutoCompletionType.STOP_POINT.value -> AutoCompletionType.STOP_POINT
            else -> null
        }
        // Coordinates are set only when both lat and lon were stored. Otherwise coords is null,
        // unlike the API mapper, which always sets them.
        type?.let {
            AutoCompletionItemDomain(
                address = item.autoCompletion.address,
                id = item.autoCompletion.id,
                coords = if (item.autoCompletion.lat != null && item.autoCompletion.lon != null) LatLng(item.autoCompletion.lat,item.autoCompletion.lon) else null,
                name = item.autoCompletion.name,
                lines = item.lines.entityToLineDomains(),
                type = type
            )
        }
    }
}

/**
 * The line badge style is derived from the pair of background and text colour through
 * toLineCodeModeDomain.
 */
fun VJDisplayInformation.toDisplayInformationsDomain(): DisplayInformationsDomain {
    return DisplayInformationsDomain(
        code = this.code,
        color = this.color,
        commercialMode = this.commercialMode,
        direction = this.direction,
        links = this.links.toLinkDomains(),
        network = this.network,
        textColor = this.textColor,
        lineCodeMode = Pair(this.color, this.textColor).toLineCodeModeDomain()
    )
}

/**
 * Maps an origin or destination place. Each missing sub-object becomes an empty default, so every
 * field of FromToDomain is always populated.
 */
fun Place.toFromToDomain(): FromToDomain {
    val poiValue = this.poi ?: emptyPoi()
    val addressValue = this.address ?: emptyAddress()
    // A present administrative region must have a coord. A missing region gives the coordinate
    // (0.0, 0.0).
    val administrativeRegionCoord = if (this.administrativeRegion != null) {
        (this.administrativeRegion?.coord as Coord).toCoordDomain()
    } else {
        CoordDomain(0.0, 0.0)
    }
    // A place that is a stop point has no stopArea of its own, so the stop point's parent stop
    // area is used. If neither exists, an empty stop area is used.
    val stopAreaValue = (if (this.stopArea != null) this.stopArea else this.stopPoint?.stopArea) ?: emptyStopArea()
    val stopPointValue = if (this.stopPoint != null) this.stopPoint ?: emptyStopPoint() else emptyStopPoint()
    return FromToDomain(
        id = this.id,
        name = this.name,
        poi = poiValue.toPoiDomain(),
        embeddedType = this.embeddedType.value,
        address = addressValue.toAddressDomain(),
        administrativeRegionCoord = administrativeRegionCoord,
        stopArea = stopAreaValue.toStopAreaDomain(),
        stopPoint = stopPointValue.toStopAreaDomain()
    )
}

/**
 * Maps a point of interest. Missing bike stands and car park data fall back to empty objects, so
 * their counts come from those defaults.
 */
fun Poi.toPoiDomain(): PoiDomain {
    val stands = this.stands ?: emptyStands()
    val carPark = this.carPark ?: emptyCarPark()
    // Any status string other than open, closed or unavailable, including a missing one, maps to
    // UNKNOWN.
    return PoiDomain(
        status = when (stands.status?.value) {
            "open" -> PoiStatus.OPEN
            "closed" -> PoiStatus.CLOSED
            "unavailable" -> PoiStatus.UNAVAILABLE
            else -> PoiStatus.UNKNOWN
        },
        name = name,
        properties = properties,
        availableBikes = stands.availableBikes,
        availableBikePlaces = stands.availablePlaces,
        availableCarPlaces = carPark.available,
        availableCarPRMPlaces = carPark.availablePRM,
        coord = (coord as Coord).toCoordDomain(),
        totalBikeStands = stands.totalStands,
        totalCarPlaces = carPark.totalPlaces
    )
}

/**
 * Pairs each stored journey with its stored id and travelId. All journeys share the same
 * disruption list and bike-specific flag.
 */
fun List<ExpertJourneyRepository.JourneyMemory>.toJourneyDomains(disruptions: List<Disruption>, isBikeSpecific: Boolean) = map {
    it.journey.toJourneyDomain(
        journeyId = it.id,
        travelId = it.travelId,
        disruptions = disruptions,
        isBikeSpecific = isBikeSpecific
    )
}

/**
 * Builds the summary card for one journey, including every ridesharing offer when the journey is
 * tagged as ridesharing.
 */
fun Journey.toJourneyDomain(
    journeyId: String,
    travelId: String,
    disruptions: List<Disruption>,
    isBikeSpecific: Boolean = false
): JourneyDomain {
    // A ridesharing tag requires a street-network section in ridesharing mode. Otherwise first()
    // below throws NoSuchElementException.
    val isRidesharing = tags.contains(SectionType.RIDESHARING.typeName)
    val ridesharingOfferDomains = arrayListOf<RidesharingOfferDomain>()
    if (isRidesharing) {
        val ridesharingSection =
            sections.first { it.type?.value == SectionType.STREET_NETWORK.typeName && it.mode?.value == SectionMode.RIDESHARING.modeName }
        // Every ridesharing-typed section of each candidate journey becomes one offer, priced with
        // that candidate journey's total fare. The fare total is force-cast and must be present.
        for (journey in ridesharingSection.ridesharingJourneys) {
            for (section in journey.sections.filter { it.type?.value == SectionType.RIDESHARING.typeName })
                ridesharingOfferDomains.add(section.toRidesharingOfferDomain(journey.fare.total as Cost))
        }
    }

    // Takes the first public transport or on-demand transport section. Its departure stop area and
    // its first line and route links describe the journey, with empty defaults when no such
    // section exists.
    val transportSection =
        sections.find { it.type?.value == SectionType.PUBLIC_TRANSPORT.typeName || it.type?.value == SectionType.ON_DEMAND_TRANSPORT.typeName }
    val stopArea = transportSection?.from?.stopPoint?.stopArea ?: emptyStopArea()

    return JourneyDomain(
        startTime = departureDateTime.parseDateTime("yyyyMMdd'T'HHmmss"),
        endTime = arrivalDateTime.parseDateTime("yyyyMMdd'T'HHmmss"),
        sections = sections.toSectionDomains(disruptions = disruptions),
        travelDuration = durations?.total ?: -1,
        price = fare.toPriceDomain(),
        carbon = co2Emission.value,
        walkingDuration = durations?.walking ?: -1,
        bikeDuration = durations?.bike ?: -1,
        bikeDistance = distances?.bike ?: -1,
        fromStopArea = stopArea.toStopAreaDomain(),
        firstLine = transportSection?.links?.firstOrNull { link -> link.type == LinkType.LINE.typeName }?.id
            ?: "",
        firstRoute = transportSection?.links?.firstOrNull { link -> link.type == LinkType.ROUTE.typeName }?.id
            ?: "",
        tags = tags,
        id = journeyId,
        travelId = travelId,
        isBikeSpecific = isBikeSpecific,
        isRidesharing = isRidesharing,
        offers = ridesharingOfferDomains
    )
}

/**
 * Copies address bookmarks field by field into favourite address domains.
 */
fun List<AddressBookmark>.toFavoriteAddressDomains() = map {
    FavoriteAddressDomain(
        id = it.id,
        name = it.name,
        houseNumber = it.houseNumber,
        roadName = it.roadName,
        postalCode = it.postalCode,
        city = it.city,
        type = it.type
    )
}

/**
 * Copies journey bookmarks. Their stored sections go through toFavoriteSectionDomains.
 */
fun List<JourneyBookmark>.toFavoriteJourneyDomains() = map {
    FavoriteJourneyDomain(
        travelId = it.travelId,
        from = it.from,
        fromId = it.fromId,
        to = it.to,
        toId = it.toId,
        sections = it.sections.toFavoriteSectionDomains(),
        isBikeSpecific = it.isBikeSpecific
    )
}

/**
 * Copies POI bookmarks and rebuilds each nested address as a FavoriteAddressDomain.
 */
fun List<PoiBookmark>.toFavoritePoiDomains() = map {
    FavoritePoiDomain(
        id = it.id,
        name = it.name,
        address = FavoriteAddressDomain(
            id = it.address.id,
            name = it.address.name,
            houseNumber = it.address.houseNumber,
            roadName = it.address.roadName,
            postalCode = it.address.postalCode,
            city = it.address.city,
            type = it.address.type
        ),
        typeId = it.typeId,
        providerId = it.providerId
    )
}

/**
 * Copies section bookmarks field by field.
 */
fun List<SectionBookmark>.toFavoriteSectionDomains() = map {
    FavoriteSectionDomain(
        commercialMode = it.commercialMode,
        code = it.code,
        lineId = it.lineId,
        mode = it.mode,
        type = it.type,
        color = it.color,
        textColor = it.textColor,
        duration = it.duration
    )
}

/**
 * Receives the pair (background colour, text colour). NONE needs both to be null or blank. STROKE
 * is chosen when the background parses to the same value as UIColor.white(), and every other case
 * is SOLID.
 */
fun Pair<String?, String?>.toLineCodeModeDomain(): LineCodeModeDomain {
    return when {
        first.isNullOrBlank() && second.isNullOrBlank() -> LineCodeModeDomain.NONE
        // Reached when at least one colour is non-blank. A null background with a non-blank text
        // colour makes this cast throw.
        UIColor.from(first as String).value == UIColor.white().value -> LineCodeModeDomain.STROKE
        else -> LineCodeModeDomain.SOLID
    }
}

/**
 * The ticket's sourceId becomes productId, and the cost value is converted to Float.
 */
fun List<Ticket>.toTicketDomains() = map {
    TicketDomain(
        id = it.id,
        name = it.name,
        productId = it.sourceId,
        currency = it.cost.currency,
        price = it.cost.value.toFloat()
    )
}

/**
 * Maps disruptions to UI severity levels. NO_SERVICE is blocking. Unknown and other effects are
 * information only. Delays, detours, modified, reduced or additional service and moved stops are
 * non-blocking. A missing effect gives no level.
 */
fun List<Disruption>.toDisruptionDomains() = map {
    DisruptionDomain(
        level = when (it.severity?.effect) {
            Severity.Effect.NO_SERVICE -> UI.DISRUPTION_LEVEL_BLOCKING
            Severity.Effect.UNKNOWN_EFFECT,
            Severity.Effect.OTHER_EFFECT -> UI.DISRUPTION_LEVEL_INFORMATION
            Severity.Effect.SIGNIFICANT_DELAYS,
            Severity.Effect.DETOUR,
            Severity.Effect.MODIFIED_SERVICE,
            Severity.Effect.REDUCED_SERVICE,
            Severity.Effect.ADDITIONAL_SERVICE,
            Severity.Effect.STOP_MOVED -> UI.DISRUPTION_LEVEL_NON_BLOCKING
            else -> UI.DISRUPTION_LEVEL_NONE
        },
        id = it.id,
        periods = it.applicationPeriods.toPeriodDomains(),
        title = it.messages.firstOrNull { message -> message.channel?.types?.contains(Channel.Types.TITLE) ?: false }?.text ?: "",
        message = it.messages.firstOrNull { message -> message.channel?.types?.contains(Channel.Types.MOBILE) ?: false }?.text ?: "",
        effect = it.severity?.effect?.value as String
    )
}

/**
 * Note text comes from the note's value field.
 */
fun List<Note>.toNoteDomains() = map {
    NoteDomain(
        id = it.id,
        text = it.value
    )
}

/**
 * Both period bounds use the same compact date-time pattern as the rest of the mappers.
 */
fun List<Period>.toPeriodDomains() = map {
    PeriodDomain(
        begin = it.begin.parseDateTime("yyyyMMdd'T'HHmmss"),
        end = it.end.parseDateTime("yyyyMMdd'T'HHmmss")
    )
}

/**
 * Copies id, type and href of each link unchanged.
 */
fun List<LinkSchema>.toLinkDomains() = map {
    LinkDomain(
        id = it.id,
        type = it.type,
        href = it.href
    )
}

/**
 * Blank colours default to black background and white text. commercialMode must be present.
 * physicalMode is the id of the last physical mode, so an empty physicalModes list throws.
 */
fun List<Line>.toLineDomains() = map {
    LineDomain(
        id = it.id,
        code = it.code,
        color = it.color.ifBlank { "000000" },
        textColor = it.textColor.ifBlank { "FFFFFF" },
        commercialMode = it.commercialMode?.name as String,
        physicalMode = it.physicalModes.last().id
    )
}

/**
 * Maps each section together with the disruptions that apply to it. distance is copied unchanged
 * onto every section.
 */
fun List<com.garlato.navitia.sdk.data.expert.Section>.toSectionDomains(disruptions: List<Disruption>, distance: Int = -1): List<SectionDomain> =
    mapIndexed { index, section ->
        val displayInformations = section.displayInformations ?: emptyVJDisplayInformation()
        val from = section.from ?: emptyPlace()
        val to = section.to ?: emptyPlace()
        // Raw geojson coordinates are [lon, lat] pairs that toCoordDomains swaps. A section
        // without geojson gets an empty path.
        val coordinates = if (section.geojson != null) section.geojson?.coordinates as List<List<Float>> else emptyList()
        val linkDomains = section.links.toLinkDomains()
        // Only disruption ids linked from the section's display information are considered for
        // this section.
        val linksFromDisplay = displayInformations.links.filter {
            it.type == LinkType.DISRUPTION.typeName
        }.map { it.id }

        // A disruption applies when this section links it, it has at least one application period,
        // and its contributor is allowed by the same contributor rule as toRoadmapDomain.
        val disruptionsFiltered = disruptions.filter {
            val contributors = JourneyUI.instance.config.features.disruptionContributors
            linksFromDisplay.contains(it.id) &&
                    it.applicationPeriods.isNotEmpty() &&
                    (contributors.isEmpty() || contributors.contains(it.contributor))
        }.toDisruptionDomains()

        // Takes the largest level value among the matching disruptions. With no match this is
        // null, and the section gets DISRUPTION_LEVEL_NONE.
        val disruptionLevel: Int? = disruptionsFiltered.maxOfOrNull { it.level }

        // The leading arguments are positional, with arrival before departure, so they must keep
        // SectionDomain's parameter order.
        SectionDomain(
            section.arrivalDateTime.parseLocalDateTime("yyyyMMdd'T'HHmmss"),
            section.departureDateTime.parseLocalDateTime("yyyyMMdd'T'HHmmss"),
            displayInformations.toDisplayInformationsDomain(),
            disruptionLevel ?: UI.DISRUPTION_LEVEL_NONE,
            distance,
            section.duration,
            section.elevations.toElevationDomains(),
            from.toFromToDomain(),
            geoCoords = coordinates.toCoordDomains(),
            lineId = section.links.firstOrNull { it.type == LinkType.LINE.typeName }?.id ?: "",
            links = linkDomains,
            mode = section.mode?.value ?: "",
            paths = section.path.toPathDomains(),
            physicalMode = section.links.firstOrNull { it.type == LinkType.PHYSICAL_MODE.typeName }?.id ?: "",
            stopDateTimes = section.stopDateTimes.toStopDateTimeDomains(),
            streetInformations = section.streetInformations.toStreetInformationDomains(),
            ticketId = linkDomains.firstOrNull { it.type == LinkType.TICKET.typeName }?.id ?: "",
            to = to.toFromToDomain(),
            transferType = section.transferType?.value ?: "",
            type = section.type?.value ?: "",
            vias = if (index == lastIndex) {
                // Only vias of the last section, where index equals lastIndex, are flagged as
                // exits. All vias of every earlier section are not.
                section.vias.toViaDomains(true)
            } else {
                section.vias.toViaDomains(false)
            }
        )
    }

/**
 * Each stop time needs a stop point name, which is force-cast. It is flagged real-time only when
 * its data freshness value is exactly "realtime".
 */
fun List<StopDateTime>.toStopDateTimeDomains() = map {
    val name = it.stopPoint?.name as String
    StopDateTimeDomain(
        it.departureDateTime.parseDateTime("yyyyMMdd'T'HHmmss"),
        it.dataFreshness?.value == "realtime",
        it.links.toLinkDomains(),
        name
    )
}

/**
 * Any cycle path type string outside the four known values, including null, gives a null type.
 */
fun List<StreetInformation>.toStreetInformationDomains() = map {
    StreetInformationDomain(
        cyclePathType = when (it.cyclePathType) {
            "no_cycle_lane" -> CyclePathTypeDomain.NO_CYCLE_LANE
            "dedicated_cycle_way" -> CyclePathTypeDomain.DEDICATED_CYCLE_WAY
            "separated_cycle_way" -> CyclePathTypeDomain.SEPARATED_CYCLE_WAY
            "shared_cycle_way" -> CyclePathTypeDomain.SHARED_CYCLE_WAY
            else -> null
        },
        geoJsonOffset = it.geojsonOffset
    )
}

/**
 * The stop area coord is force-cast, so a stop area without coordinates throws.
 */
fun StopArea.toStopAreaDomain() = StopDomain(
    id = this.id,
    label = this.label,
    name = this.name,
    coord = (this.coord as Coord).toCoordDomain()
)
/**
 * Reuses StopDomain for stop points under the same name toStopAreaDomain. The coord is likewise
 * required.
 */
fun StopPoint.toStopAreaDomain() = StopDomain(
    id = this.id,
    label = this.label,
    name = this.name,
    coord = (this.coord as Coord).toCoordDomain()
)

/**
 * isLastSection is applied to every via in the list. Coordinates are set only when the access
 * point has a coord, whose lat and lon must then both be present.
 */
fun List<PathWay>.toViaDomains(isLastSection: Boolean) = map {
    ViaDomain(
        id = it.id,
        accessPointCode = it.accessPoint?.accessPointCode ?: "",
        name =  it.name,
        coords = it.accessPoint?.coord?.let { _ ->
            LatLng(
                it.accessPoint?.coord?.lat?.toDouble() as Double,
                it.accessPoint?.coord?.lon?.toDouble() as Double
            )
        },
        isExit = isLastSection
    )
}

/**
 * Each elevation keeps its height and its distance from the section start, in that order.
 */
fun List<Elevation>.toElevationDomains() =
    map { e -> ElevationDomain(e.elevation, e.distanceFromStart) }

/**
 * Fields are passed positionally in PathDomain's order: direction, duration, length, name.
 */
fun List<Path>.toPathDomains() =
    map { PathDomain(it.direction, it.duration, it.length, it.name) }

/**
 * Converts the Float latitude and longitude to Double.
 */
fun Coord.toCoordDomain() = CoordDomain(this.lat.toDouble(), this.lon.toDouble())

// Coordinates are given as [lon, lat]
fun List<List<Float>>.toCoordDomains() =
    map { CoordDomain(it[1].toDouble(), it[0].toDouble()) }

/**
 * Stored history rows are ordered by ascending uid, the opposite order to the autocomplete rows.
 */
fun List<JourneyEntity>.entityToHistoryJourneyDomains() =
    sortedBy { it.uid }.map {
        HistoryJourneyDomain(
            historyId = it.historyId,
            from = it.from,
            fromId = it.fromId,
            to = it.to,
            toId = it.toId
        )
    }

/**
 * Stored lines are copied without the blank-colour defaults that toLineDomains applies to API
 * lines.
 */
fun List<LineEntity>.entityToLineDomains() =
    map {
        LineDomain(
            id = it.id,
            code = it.code,
            color = it.color,
            textColor = it.textColor,
            commercialMode = it.commercialMode,
            physicalMode = it.physicalMode
        )
    }

/**
 * The response's current time becomes the reference time for the departures. It must be present
 * and parseable, or the cast throws.
 */
fun Departures.toDeparturesDomain(): DeparturesDomain {
    val departureDomains = departures.toPassageDomains()
    val cityDateTime = context?.currentDatetime?.parseDateTime("yyyyMMdd'T'HHmmss") as DateTime
    return DeparturesDomain(cityDateTime, departureDomains)
}

/**
 * Builds a ridesharing offer card from a section's ridesharing information. The price comes from
 * the cost argument, not from the section.
 */
fun Section.toRidesharingOfferDomain(cost: Cost): RidesharingOfferDomain {
    // The rating becomes value * 5 / scaleMax. For example, value 8 with scaleMax 10 gives 4, and
    // value 4 with scaleMax 5 gives 4. No rating gives -1.
    val rating = ridesharingInformations?.driver?.rating
    // Missing driver or network details fall back to "" or -1. Origin and destination names are
    // force-cast and must be present.
    return RidesharingOfferDomain(
        network = ridesharingInformations?.network ?: "",
        imageUrl = ridesharingInformations?.driver?.image ?: "",
        driverAlias = ridesharingInformations?.driver?.alias ?: "",
        gender = ridesharingInformations?.driver?.gender?.value ?: "",
        rating = if (rating != null) rating.value * 5 / rating.scaleMax else -1f,
        ratingCount = rating?.count ?: -1,
        originAddress = from?.name as String,
        destinationAddress = to?.name as String,
        departureDateTime = departureDateTime.parseLocalDateTime("yyyyMMdd'T'HHmmss"),
        arrivalDateTime = arrivalDateTime.parseLocalDateTime("yyyyMMdd'T'HHmmss"),
        availableSeats = ridesharingInformations?.seats?.available ?: -1,
        price = cost.toPriceDomain(),
        href = links.firstOrNull {
            // The booking href is that of the first link typed as a ridesharing ad, or "" when
            // none exists.
            it.type == LinkType.RIDESHARING_AD.typeName
        }?.href ?: ""
    )
}

/**
 * Each passage needs a stop date-time with a parseable departure. Real-time is flagged only for
 * the exact freshness "realtime".
 */
fun List<Passage>.toPassageDomains() = map {
    PassageDomain(
        departureDateTime = it.stopDateTime?.departureDateTime?.parseDateTime("yyyyMMdd'T'HHmmss") as DateTime,
        isRealTime = it.stopDateTime?.dataFreshness?.value == "realtime"
    )
}

/**
 * Address coordinates are required and force-cast.
 */
fun Address.toAddressDomain() = AddressDomain(
    id = this.id,
    label = this.label,
    coord = (this.coord as Coord).toCoordDomain()
)

/**
 * Converts the cost value to Float and keeps its currency.
 */
fun Cost.toPriceDomain() = PriceDomain(value = this.value.toFloat(), currency = this.currency)

/**
 * When found is true, the total's value string is parsed, so "12.5" gives 12.5f. A non-numeric
 * value throws NumberFormatException. When found is false, the result is -1 with an empty
 * currency.
 */
fun Fare.toPriceDomain() = if (found) {
    PriceDomain(value = (total?.value as String).toFloat(), currency = total?.currency as String)
} else {
    PriceDomain(value = -1.0f, currency = "")
}

/**
 * Only the first stop schedule is mapped, and an empty list makes first() throw.
 */
fun StopSchedules.toScheduleDomain(): ScheduleDomain {
    return ScheduleDomain(stopSchedules.first().dateTimes.toDateTimeTypeDomains())
}

/**
 * Copies each date-time entry and converts its raw occupancy through
 * PublicTransportOccupancy.fromOccupancy.
 */
fun List<DateTimeType>.toDateTimeTypeDomains(): List<DateTimeTypeDomain> {
    return this.map {
        DateTimeTypeDomain(
            additionalInformations = it.additionalInformations,
            baseDateTime = it.baseDateTime,
            dataFreshness = it.dataFreshness,
            dateTime = it.dateTime,
            links = it.links,
            occupancy = PublicTransportOccupancy.fromOccupancy(it.occupancy)
        )
    }
}
