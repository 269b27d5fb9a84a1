/*
 * Holds one section of a journey as an immutable value, bundling its times, distance, duration,
 * geometry, stops, street guidance and links, with ticket fields that can be left unset.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.garlato.navitia.sdk.engine.router.core.SharedData
import org.joda.time.LocalDateTime

/**
 * Only the four ticket fields have defaults (false, false, an empty id and an empty list), so
 * callers without ticket data may omit them; section times use LocalDateTime, which carries no
 * zone.
 */
data class SectionDomain(
    val arrivalTime: LocalDateTime,
    val departureTime: LocalDateTime,
    val displayInformations: DisplayInformationsDomain,
    val disruptionLevel: Int,
    val distance: Int,
    val duration: Int,
    val elevations: List<ElevationDomain>,
    val from: FromToDomain,
    val isBookable: Boolean = false,
    val isPurchased: Boolean = false,
    val geoCoords: List<CoordDomain>,
    val lineId: String,
    val links: List<LinkDomain>,
    val mode: String,
    val paths: List<PathDomain>,
    val physicalMode: String,
    val stopDateTimes: List<StopDateTimeDomain>,
    val streetInformations: List<StreetInformationDomain>,
    val ticketId: String = "",
    val tickets: List<SharedData.Ticket> = emptyList(),
    val to: FromToDomain,
    val transferType: String,
    val type: String,
    val vias: List<ViaDomain>
)
