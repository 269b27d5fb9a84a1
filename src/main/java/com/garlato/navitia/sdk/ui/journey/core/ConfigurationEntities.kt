/*
 * Converts parsed JSON configuration entities into the journey module's runtime models, using the
 * host app's package to turn resource names into resource ids and filling in defaults where fields
 * are absent. Each extension function stands alone and uses its Context only for resource and
 * string lookups, so no state is shared and call order does not matter. Colors are strict: a
 * missing primary throws, while the other colors fall back in a chain. Transport categories are
 * first filtered to those tagged "journey", and their mode strings are checked against known
 * values, throwing on any unknown one.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import com.garlato.navitia.sdk.engine.design.extension.computeIconRes
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.util.MissingColorException
import com.garlato.navitia.sdk.ui.journey.R

/**
 * Returns null when the name is null or blank, or when getIdentifier finds no string with that
 * name and returns 0, so callers can add a bundled default with the elvis operator.
 */
private fun resolveStringResource(context: Context, res: String?): String? =
    res?.takeIf { it.isNotBlank() }
        ?.let { resName ->
            context.resources.getIdentifier(resName, "string", context.packageName)
                .takeIf { it != 0 }
                ?.let { context.getString(it) }
        }

/**
 * Both a null specificColors block and a null or blank primary throw MissingColorException with
 * the same key, so callers cannot tell these two cases apart.
 */
fun JourneyConfigColorsJsonEntity.toJourneyColors(context: Context): JourneyColors {
    val specific = specificColors ?: throw MissingColorException("journey.primary")
    val primary = specific.primary?.takeIf { it.isNotBlank() } ?: throw MissingColorException("journey.primary")
    // A blank or absent secondary falls back to primary, so a config that gives only primary
    // "#FF0000" produces that value for all three colors.
    val secondary = specific.secondary?.takeIf { it.isNotBlank() } ?: primary
    // A blank or absent tertiary falls back to the resolved secondary
    val tertiary = specific.tertiary?.takeIf { it.isNotBlank() } ?: secondary
    val journeyColors = JourneyColors(primary, secondary, tertiary)
    // Each optional override is applied only when its value is non-blank; otherwise its setter is
    // never called.
    specific.origin?.icon?.takeIf { it.isNotBlank() }?.let { journeyColors.originIcon(it) }
    specific.destination?.primary?.takeIf { it.isNotBlank() }?.let { journeyColors.destinationPrimary(it) }
    specific.destination?.icon?.takeIf { it.isNotBlank() }?.let { journeyColors.destinationIcon(it) }
    specific.bike?.primary?.takeIf { it.isNotBlank() }?.let { journeyColors.bikePrimary(it) }
    specific.bike?.nonCyclable?.takeIf { it.isNotBlank() }?.let { journeyColors.bikeNonCyclable(it) }
    // init runs after every override setter has been called, so it sees the final values.
    journeyColors.init(context)
    return journeyColors
}

/**
 * A null receiver uses the no-argument constructor, while a non-null receiver with null
 * specificFeatures gets the explicit fallbacks below: false, -1, 10 and an empty list.
 */
fun JourneyConfigFeaturesJsonEntity?.toJourneyFeatures(context: Context): JourneyFeatures =
    if (this == null) JourneyFeatures() else {
        val specific = specificFeatures
        // buyTickets becomes null when its titleRes names no string resource. JourneyBuyButton
        // receives the resource id, not the resolved text.
        JourneyFeatures(
            bookmarkMode = specific?.bookmarkMode ?: false,
            buyTickets = specific?.buyTickets?.let { buyTickets ->
                context.resources.getIdentifier(buyTickets.titleRes, "string", context.packageName)
                    .takeIf { it != 0 }?.let { label -> JourneyBuyButton(label) }
            },
            disruptionContributors = specific?.disruptionContributors ?: emptyList(),
            maxBookmarkedAddresses = specific?.maxBookmarkedAddresses ?: -1,
            maxBookmarkedPois = specific?.maxBookmarkedPois ?: -1,
            maxHistory = specific?.maxHistory ?: 10,
            searchOnly = specific?.searchOnly ?: false,
            showCalories = specific?.calories ?: false,
            showCarbon = specific?.carbon ?: false,
            showPrice = specific?.price ?: false,
            showNextDepartures = specific?.nextDepartures ?: false,
            showTransportNetworks = specific?.transportNetworks ?: false,
            stepByStepGuidance = specific?.stepByStepGuidance ?: false,
            stopPointSearch = specific?.stopPointSearch ?: false,
        )
    }

/**
 * A null receiver or a missing journey block passes a null name, and computeIconRes is given the
 * bundled drawable as the default.
 */
fun JourneyConfigIconsWrapperJsonEntity?.toJourneyIcons(context: Context): JourneyIcons =
    JourneyIcons(
        departureRes = context.computeIconRes(
            res = this?.journey?.departureRes,
            default = R.drawable.navitia_journey_ic_default_departure,
        ),
        arrivalRes = context.computeIconRes(
            res = this?.journey?.arrivalRes,
            default = R.drawable.navitia_journey_ic_default_arrival,
        ),
    )

/**
 * The getIdentifier result is not checked, so a missing iconRes (looked up as "") or an unknown
 * name passes 0 to JourneyLine. A missing code or commercial becomes "". The output keeps the
 * input order, with one entry for each input.
 */
fun List<JourneyConfigLineModeJsonEntity>?.toJourneyLines(context: Context): List<JourneyLine> =
    if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this.map { lineMode ->
            JourneyLine(
                lineMode.code ?: "",
                context.resources.getIdentifier(
                    lineMode.iconRes ?: "",
                    "drawable",
                    context.packageName
                ),
                lineMode.commercial?.id ?: "",
                lineMode.commercial?.name ?: "",
            )
        }
    }

/**
 * Uses the same mapping as toJourneyLines but leaves out the line code. An unresolved icon still
 * yields 0.
 */
fun List<JourneyConfigLineModeJsonEntity>?.toJourneyModes(context: Context): List<JourneyMode> =
    if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this.map { lineMode ->
            JourneyMode(
                context.resources.getIdentifier(
                    lineMode.iconRes ?: "",
                    "drawable",
                    context.packageName
                ),
                lineMode.commercial?.id ?: "",
                lineMode.commercial?.name ?: "",
            )
        }
    }

/**
 * providerId and iconRes are used as given, and an unresolved drawable name yields an icon id of
 * 0.
 */
fun List<JourneyConfigProviderJsonEntity>?.toJourneyProviders(context: Context): List<JourneyProvider> =
    if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this.map { providerEntity ->
            JourneyProvider(
                providerEntity.providerId,
                context.resources.getIdentifier(
                    providerEntity.iconRes,
                    "drawable",
                    context.packageName
                ),
            )
        }
    }

/**
 * Each title is resolved on its own, so one missing resource name falls back to its bundled string
 * without affecting the others.
 */
fun JourneyConfigTitlesWrapperJsonEntity?.toJourneyTitles(context: Context): JourneyTitles =
    JourneyTitles(
        journeysTitle = resolveStringResource(context, this?.journey?.journeysRes)
            ?: context.getString(R.string.journeys),
        ridesharingTitle = resolveStringResource(context, this?.journey?.ridesharingRes)
            ?: context.getString(R.string.ridesharing_noun),
        roadmapTitle = resolveStringResource(context, this?.journey?.roadmapRes)
            ?: context.getString(R.string.journey_default_title),
    )

/**
 * Any exception thrown for one category aborts the whole conversion, so no partial list is ever
 * returned. If every category is filtered out, the result is an empty list.
 */
fun List<JourneyConfigTransportCategoryJsonEntity>?.toJourneyTransportModes(context: Context): List<TransportMode> =
    if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this
            .filter { transportCategoryEntity ->
                transportCategoryEntity.modules.contains("journey")
            }
            .map { transportCategoryEntity ->
                val iconRes = context.resources.getIdentifier(
                    transportCategoryEntity.iconRes,
                    "drawable",
                    context.packageName
                )
                // nameRes is looked up as a string resource, while iconRes above is looked up as a
                // drawable. Either can be 0 here and is mapped to -1 below.
                val nameRes = context.resources.getIdentifier(
                    transportCategoryEntity.nameRes,
                    "string",
                    context.packageName
                )
                // Physical mode ids must match exactly, and an unknown id throws
                // IllegalPhysicalModeException. Duplicates collapse in toSet, so
                // ["physical_mode:Bus", "physical_mode:Bus"] becomes {BUS}. A null or empty modes
                // list gives an empty set.
                TransportMode(
                    physicalModes = (transportCategoryEntity.modes
                        ?.takeIf { it.isNotEmpty() }
                        ?.map { mode ->
                            when (mode.physical.id) {
                                "physical_mode:Coach" -> PhysicalMode.COACH
                                "physical_mode:Ferry" -> PhysicalMode.FERRY
                                "physical_mode:Metro" -> PhysicalMode.METRO
                                "physical_mode:Train" -> PhysicalMode.TRAIN
                                "physical_mode:Bike" -> PhysicalMode.BIKE
                                "physical_mode:Boat" -> PhysicalMode.BOAT
                                "physical_mode:Taxi" -> PhysicalMode.TAXI
                                "physical_mode:Funicular" -> PhysicalMode.FUNICULAR
                                "physical_mode:Tramway" -> PhysicalMode.TRAMWAY
                                "physical_mode:Air" -> PhysicalMode.AIR
                                "physical_mode:Bus" -> PhysicalMode.BUS
                                "physical_mode:Car" -> PhysicalMode.CAR
                                "physical_mode:RailShuttle" -> PhysicalMode.RAIL_SHUTTLE
                                "physical_mode:BikeSharingService" -> PhysicalMode.BIKE_SHARING_SERVICE
                                "physical_mode:CheckIn" -> PhysicalMode.CHECK_IN
                                "physical_mode:RapidTransit" -> PhysicalMode.RAPID_TRANSIT
                                "physical_mode:CheckOut" -> PhysicalMode.CHECK_OUT
                                "physical_mode:LocalTrain" -> PhysicalMode.LOCAL_TRAIN
                                "physical_mode:BusRapidTransit" -> PhysicalMode.BUS_RAPID_TRANSIT
                                "physical_mode:SuspendedCableCar" -> PhysicalMode.SUSPENDED_CABLE_CAR
                                "physical_mode:Shuttle" -> PhysicalMode.SHUTTLE
                                "physical_mode:LongDistanceTrain" -> PhysicalMode.LONG_DISTANCE_TRAIN
                                else -> throw IllegalPhysicalModeException(mode.physical.id)
                            }
                        }
                        ?: emptyList()).toSet(),
                    firstSectionModes =
                        transportCategoryEntity.firstSectionModes?.takeIf {
                            // An empty list is treated the same as null and yields emptySet
                            // without any validation.
                            it.isNotEmpty()
                        }?.onEach {
                            // onEach checks every entry before toSet runs, and the first mode not
                            // in SectionMode.connectionModes throws.
                            if (!SectionMode.connectionModes.contains(it)) {
                                throw IllegalFirstSectionModeException(it)
                            }
                        }?.toSet() ?: emptySet(),
                    lastSectionModes =
                        transportCategoryEntity.lastSectionModes?.takeIf { it.isNotEmpty() }
                            ?.onEach {
                                // Last-section modes follow the same rule as first-section modes
                                // but throw a different exception type, so callers can tell which
                                // list was invalid.
                                if (!SectionMode.connectionModes.contains(it)) {
                                    throw IllegalLastSectionModeException(it)
                                }
                            }?.toSet() ?: emptySet(),
                    addPoiInfos = transportCategoryEntity.addPoiInfos
                        ?.takeIf { it.isNotEmpty() }
                        ?.map {
                            // Each raw string is compared with the enums' string values, and
                            // anything unmatched throws IllegalAddPoiInfoException.
                            when (it) {
                                AddPoiInfos.BSS_STANDS.string -> AddPoiInfos.BSS_STANDS
                                AddPoiInfos.CAR_PARK.string -> AddPoiInfos.CAR_PARK
                                // NONE is accepted as an explicit value, which is distinct from an
                                // empty or absent list that yields emptySet.
                                AddPoiInfos.NONE.string -> AddPoiInfos.NONE
                                else -> throw IllegalAddPoiInfoException(it)
                            }
                        }?.toSet() ?: emptySet(),
                    // Unresolved resources are passed as -1
                    titleRes = if (nameRes != 0) nameRes else -1,
                    iconRes = if (iconRes != 0) iconRes else -1,
                    directPathModes =
                        transportCategoryEntity.directPathModes?.toSet() ?: emptySet(),
                    isSelected = transportCategoryEntity.isSelected,
                )
            }
    }
