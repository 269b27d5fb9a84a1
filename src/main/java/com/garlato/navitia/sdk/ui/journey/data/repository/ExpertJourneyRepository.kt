/*
 * Fetches journeys and departures through the expert SDK and keeps the latest journey responses in
 * memory, so that later roadmap and ridesharing lookups can be answered synchronously by id.
 * fetchJourneys turns the request into one API call and tags each returned journey with a random
 * id and a hash of its sections. Depending on its flags and travelId, it then replaces one of four
 * cache sets: standard, bike, ridesharing or travel. fetchRoadmap, fetchRidesharing and
 * fetchRoadmapByTravelId only read those caches, so they depend on an earlier successful
 * fetchJourneys with matching flags. Failures come back as Result.fail with a failure type picked
 * by journey kind, and SSL errors become NetworkFailure.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.data.expert.Context
import com.garlato.navitia.sdk.data.expert.Disruption
import com.garlato.navitia.sdk.data.expert.Journey
import com.garlato.navitia.sdk.data.expert.Note
import com.garlato.navitia.sdk.data.expert.Ticket
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.FetchBikeJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchDeparturesFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRidesharingJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.SectionTypeId
import com.garlato.navitia.sdk.ui.journey.data.toDeparturesDomain
import com.garlato.navitia.sdk.ui.journey.data.toJourneyDomain
import com.garlato.navitia.sdk.ui.journey.data.toJourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.data.toRoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import java.security.MessageDigest
import java.util.UUID
import javax.inject.Inject
import javax.net.ssl.SSLException
import org.joda.time.LocalDateTime

/**
 * All cached state lives in plain vars that each successful fetch reassigns as whole lists, never
 * appends to, so ids from an older response of the same kind stop resolving.
 */
class ExpertJourneyRepository @Inject constructor() : JourneyRepository {

    /**
     * id is a fresh random UUID on every fetch, so the same itinerary gets a new id each time.
     * travelId is the section hash from computeJourneyHash, which is equal for equal sections
     * across fetches.
     */
    data class JourneyMemory(
        val id: String,
        val travelId: String,
        val journey: Journey
    )

    /**
     * Holds the last standard fetch. It is read by fetchRoadmap for non-bike, non-ridesharing
     * types and as the fallback for BIKE.
     */
    private var journeys: List<JourneyMemory> = ArrayList()
    private var travelJourneys: List<JourneyMemory> = ArrayList()
    private var disruptions: List<Disruption> = ArrayList()
    private var notes: List<Note> = ArrayList()
    private var tickets: List<Ticket> = ArrayList()
    private var context: Context? = null
    /**
     * The travel set is written only when fetchJourneys receives a non-blank travelId, and only
     * fetchRoadmapByTravelId reads it.
     */
    private var travelDisruptions: List<Disruption> = ArrayList()
    private var travelNotes: List<Note> = ArrayList()
    private var travelTickets: List<Ticket> = ArrayList()
    private var travelContext: Context? = null

    /**
     * A bike fetch stores journeys only; its disruptions, notes, tickets and context are dropped,
     * which is why BIKE roadmaps get empty lists.
     */
    private var bikeJourneys: List<JourneyMemory> = ArrayList()
    private var ridesharingJourneys: List<JourneyMemory> = ArrayList()
    private var ridesharingDisruptions: List<Disruption> = ArrayList()
    private var ridesharingNotes: List<Note> = ArrayList()
    private var ridesharingTickets: List<Ticket> = ArrayList()
    private var ridesharingContext: Context? = null

    override suspend fun fetchJourneys(
        journeysRequest: JourneysRequest,
        journeysRequestParams: JourneysRequestParams,
        isBikeSpecific: Boolean,
        isRidesharing: Boolean,
        travelId: String
    ): Result<JourneysResultDomain> = try {
        // Blank ids fail without a network call. In this and every failure choice below, the bike
        // flag wins when both flags are set.
        if (journeysRequest.originId.isBlank() || journeysRequest.destinationId.isBlank()) {
            val error =
                when {
                    isBikeSpecific -> FetchBikeJourneysFailure()
                    isRidesharing -> FetchRidesharingJourneysFailure()
                    else -> FetchJourneysFailure()
                }
            Result.fail<JourneysResultDomain>(error)
        } else {
            // Bike requests send null for forbidden URIs, section modes, freshness, traveler type,
            // allowed ids, POI infos and the journey counts, and they force the direct path.
            // minNbTransfers is sent only when above -1, so 0 is sent as 0. The min, max and count
            // values are sent only when positive.
            val apiResponse =
                JourneyUI.instance.expertSdk.journeysApi.getCoverageRegionJourneys(
                    region = JourneyUI.instance.config.coverage,
                    from = journeysRequest.originId,
                    to = journeysRequest.destinationId,
                    datetime =
                        journeysRequest.dateTime?.toLocalDateTime(),
                    datetimeRepresents =
                        when (journeysRequest.dateTimeRepresents) {
                            // Only ARRIVAL is forwarded; every other value sends null.
                            JourneysRequest.DateTimeRepresents.ARRIVAL -> journeysRequest.dateTimeRepresents.value
                            else -> null
                        },
                    minNbTransfers =
                        if (journeysRequest.minNbTransfers > -1) journeysRequest.minNbTransfers else null,
                    forbiddenUris =
                        if (!isBikeSpecific) {
                            journeysRequestParams.forbiddenUris.toList()
                        } else {
                            null
                        },
                    firstSectionMode =
                        if (!isBikeSpecific) {
                            journeysRequestParams.firstSectionModes.toList()
                        } else {
                            null
                        },
                    lastSectionMode =
                        if (!isBikeSpecific) {
                            journeysRequestParams.lastSectionModes.toList()
                        } else {
                            null
                        },
                    dataFreshness =
                        if (journeysRequest.dataFreshness != JourneysRequest.DataFreshness.BASE_SCHEDULE &&
                            !isBikeSpecific
                        ) {
                            // BASE_SCHEDULE is sent as null, and so is every freshness value in
                            // bike mode.
                            journeysRequest.dataFreshness.value
                        } else {
                            null
                        },
                    travelerType =
                        if (!isBikeSpecific) {
                            journeysRequest.travelerType.value
                        } else {
                            null
                        },
                    allowedId =
                        if (journeysRequest.allowedId.isNotEmpty() && !isBikeSpecific) {
                            // An empty allowedId set is sent as null rather than as an empty list.
                            journeysRequest.allowedId.toList()
                        } else {
                            null
                        },
                    addPoiInfos =
                        if (journeysRequestParams.addPoiInfos
                                .map { it.string }
                                .isNotEmpty() && !isBikeSpecific
                        ) {
                            journeysRequestParams.addPoiInfos.map { it.string }
                        } else {
                            null
                        },
                    directPath =
                        if (isBikeSpecific) {
                            // If bike mode, we want some alternative solution
                            JourneysRequest.DirectPath.ONLY_WITH_ALTERNATIVES.value
                        } else {
                            // INDIFFERENT is sent as null; any other value is sent as its string.
                            if (journeysRequest.directPath != JourneysRequest.DirectPath.INDIFFERENT) {
                                journeysRequest.directPath.value
                            } else {
                                null
                            }
                        },
                    directPathMode =
                        if (isBikeSpecific) {
                            // Bike mode always sends the single mode "bike" and ignores
                            // directPathModes.
                            listOf("bike")
                        } else if (journeysRequestParams.directPathModes.isNotEmpty()) {
                            journeysRequestParams.directPathModes.toList()
                        } else {
                            null
                        },
                    minNbJourneys =
                        if (journeysRequest.minJourneys > 0 && !isBikeSpecific) journeysRequest.minJourneys else null,
                    maxNbJourneys =
                        if (journeysRequest.maxJourneys > 0 && !isBikeSpecific) journeysRequest.maxJourneys else null,
                    count = if (journeysRequest.count > 0 && !isBikeSpecific) journeysRequest.count else null,
                )

            // The call counts as successful only when the HTTP status is successful and the body
            // carries no error object.
            if (apiResponse.isSuccessful && apiResponse.body()?.error == null) {
                apiResponse
                    .body()!!
                    .run {

                        // Inside run, bare journeys, disruptions, notes, tickets and context name
                        // the response body's properties, not the repository fields.
                        val journeysWithIdentifier =
                            journeys.map {
                                // Two fetches that return the same itinerary yield different ids
                                // but the same travelId.
                                JourneyMemory(
                                    id = UUID.randomUUID().toString(),
                                    travelId = computeJourneyHash(it),
                                    journey = it
                                )
                            }

                        // With a travelId, only the journeys whose hash matches are kept, in
                        // travelJourneys, along with this response's disruptions, notes, tickets
                        // and context. The other caches are left untouched, and no match is a
                        // failure even though the call succeeded.
                        if (travelId.isNotBlank()) {
                            // Several journeys can share a hash. All of them are cached, and
                            // fetchRoadmapByTravelId later takes the first.
                            val correspondence = journeysWithIdentifier.filter { it.travelId == travelId }
                            if (correspondence.isEmpty()) {
                                val error =
                                    when {
                                        isBikeSpecific -> FetchBikeJourneysFailure()
                                        isRidesharing -> FetchRidesharingJourneysFailure()
                                        else -> FetchJourneysFailure()
                                    }
                                // run is inline, so this labeled return leaves fetchJourneys
                                // itself, not just the lambda.
                                return@fetchJourneys Result.fail<JourneysResultDomain>(error)
                            }

                            travelJourneys = correspondence
                            travelDisruptions = disruptions
                            travelNotes = notes
                            travelTickets = tickets
                            travelContext = context
                        } else {
                            // The travelId branch above never reaches here, so a travel fetch
                            // leaves the bike, ridesharing and standard caches as they were.
                            if (isBikeSpecific) {
                                bikeJourneys = journeysWithIdentifier
                            } else if (isRidesharing) {
                                ridesharingJourneys = journeysWithIdentifier
                                ridesharingDisruptions = disruptions
                                ridesharingNotes = notes
                                ridesharingTickets = tickets
                                ridesharingContext = context
                            } else {
                                // The qualifier is required because, inside run, the unqualified
                                // names resolve to the response body; the ridesharing and travel
                                // fields have no such clash.
                                this@ExpertJourneyRepository.journeys = journeysWithIdentifier
                                this@ExpertJourneyRepository.disruptions = disruptions
                                this@ExpertJourneyRepository.notes = notes
                                this@ExpertJourneyRepository.tickets = tickets
                                this@ExpertJourneyRepository.context = context
                            }
                        }
                        // The result carries every journey in the response, even when travelId
                        // limited what was cached, so ids of unmatched journeys resolve nowhere.
                        Result.success(this.toJourneysResultDomain(journeysWithIdentifier, isBikeSpecific))
                    }
            } else {
                val error =
                    when {
                        isBikeSpecific -> FetchBikeJourneysFailure()
                        isRidesharing -> FetchRidesharingJourneysFailure()
                        else -> FetchJourneysFailure()
                    }
                Result.fail<JourneysResultDomain>(error)
            }
        }
    } catch (sslException: SSLException) {
        // This catch must come before the generic one, since SSLException is an Exception and
        // would otherwise become a kind-specific failure.
        Result.fail(NetworkFailure())
    } catch (exception: Exception) {
        // This also covers exceptions thrown by response mapping or by a !! on a null body, not
        // only by the call itself.
        exception.printStackTrace()
        val error =
            when {
                isBikeSpecific -> FetchBikeJourneysFailure()
                isRidesharing -> FetchRidesharingJourneysFailure()
                else -> FetchJourneysFailure()
            }
        Result.fail(error)
    }

    override suspend fun fetchDepartures(
        lineId: String,
        stopAreaId: String,
        routeId: String
    ): Result<DeparturesDomain> = try {
        // Asks for up to 20 realtime departures from now for one route at one stop area, with the
        // three ids joined into one URI path.
        val apiResponse =
            JourneyUI.instance.expertSdk.nextDeparturesApi.getCoverageRegionUriDepartures(
                region = JourneyUI.instance.config.coverage,
                uri = "stop_areas/$stopAreaId/lines/$lineId/routes/$routeId",
                fromDatetime = LocalDateTime.now(),
                count = 20,
                dataFreshness = JourneysRequest.DataFreshness.REALTIME.value
            )

        // Unlike fetchJourneys, only the HTTP status is checked here, not an error object in the
        // body.
        if (apiResponse.isSuccessful) {
            apiResponse
                .body()!!
                .run {
                    Result.success(this.toDeparturesDomain())
                }
        } else {
            Result.fail<DeparturesDomain>(FetchDeparturesFailure())
        }
    } catch (sslException: SSLException) {
        Result.fail(NetworkFailure())
    } catch (exception: Exception) {
        exception.printStackTrace()
        Result.fail(FetchDeparturesFailure())
    }

    /**
     * first throws NoSuchElementException when the id is not in the last ridesharing fetch; this
     * method returns no Result, so the throw reaches the caller.
     */
    override fun fetchRidesharing(journeyId: String): JourneyDomain =
        ridesharingJourneys
            .first {
                it.id == journeyId
            }
            .run {
                this.journey.toJourneyDomain(
                    journeyId = id,
                    travelId = travelId,
                    disruptions = ridesharingDisruptions
                )
            }

    /**
     * The whole lookup sits inside Result.success, so an unknown id throws from first instead of
     * producing a failed Result.
     */
    override fun fetchRoadmap(
        journeyId: String,
        journeyType: JourneyType,
        ridesharingOfferIndex: Int
    ): Result<RoadmapDomain> =
        Result.success(
            when (journeyType) {
                // BIKE searches bikeJourneys and then the standard journeys. Ids are UUIDs, so the
                // two sets should not collide. Even a journey found in the standard set is mapped
                // without its disruptions, notes, tickets or context.
                JourneyType.BIKE ->
                    (
                        if (bikeJourneys.containsWhere { it.id == journeyId }) {
                            bikeJourneys.first {
                                it.id == journeyId
                            }
                        } else {
                            journeys.first {
                                it.id == journeyId
                            }
                        }
                    ).run {
                        this.journey.toRoadmapDomain(emptyList(), emptyList(), emptyList(), null)
                    }

                // Only ridesharing roadmaps receive the offer index, which selects among the
                // journey's ridesharing offers.
                JourneyType.RIDESHARING ->
                    ridesharingJourneys
                        .first {
                            it.id == journeyId
                        }.run {
                            this.journey.toRoadmapDomain(
                                ridesharingDisruptions,
                                ridesharingNotes,
                                ridesharingTickets,
                                ridesharingContext,
                                ridesharingOfferIndex
                            )
                        }

                else ->
                    journeys
                        .first {
                            // Every journey type other than BIKE and RIDESHARING resolves against
                            // the standard cache.
                            it.id == journeyId
                        }.run {
                            this.journey.toRoadmapDomain(
                                disruptions,
                                notes,
                                tickets,
                                context
                            )
                        }
            }
        )

    /**
     * Looks up by section hash, not by id, and takes the first match. A miss always returns
     * FetchJourneysFailure, whatever kind the travel fetch was.
     */
    override fun fetchRoadmapByTravelId(travelId: String): Result<RoadmapDomain> =
        travelJourneys.firstOrNull { it.travelId == travelId }?.journey?.let { journey ->
            Result.success(journey.toRoadmapDomain(travelDisruptions, travelNotes, travelTickets, travelContext))
        } ?: Result.fail(FetchJourneysFailure())

    // Builds a description of the journey from its sections and returns its SHA-256 hash in hex
    private fun computeJourneyHash(journey: Journey): String {
        // Waiting and ridesharing sections are left out, so journeys that differ only in those
        // sections hash the same.
        val sections =
            journey.sections.filter { section ->
                section.type?.value != SectionType.WAITING.typeName && section.type?.value != SectionType.RIDESHARING.typeName
            }
        // Each digest byte is formatted as two lowercase hex digits, which gives a 64-character
        // string.
        return MessageDigest
            .getInstance(
                "SHA-256"
            ).digest(
                sections.foldIndexed("") { index, model, section ->
                    var sectionModel: String = model
                    // Only the first section adds this prefix: the from id of the first kept
                    // section, then a bar.
                    sectionModel =
                        if (index == 0) {
                            "$sectionModel${sections.first().from?.id}|"
                        } else {
                            sectionModel
                        }

                    // A public transport section adds from id, bar, commercial mode and code run
                    // together, bar, then to id. Null parts render as the text null through string
                    // templates.
                    sectionModel =
                        if (section.type?.value == SectionType.PUBLIC_TRANSPORT.typeName) {
                            "$sectionModel${section.from?.id}|${
                                section.displayInformations
                                    ?.commercialMode
                            }${section.displayInformations?.code}|${section.to?.id}"
                        } else {
                            // Any other section adds the number from SectionTypeId, or nothing
                            // when that number is -1.
                            val sectionTypeId =
                                SectionTypeId.from(section.type?.value, section.mode?.value)
                            if (sectionTypeId != -1) sectionModel + sectionTypeId else sectionModel
                        }

                    // Each section ends with a bar, and the last section then also appends the
                    // last section's from id. For example, a public transport section from A, mode
                    // M, code 1, to B, followed by a section with type id k from B, gives
                    // "A|A|M1|B|k|B". With no sections left, the string is empty, so all such
                    // journeys share one hash.
                    sectionModel =
                        if (index == sections.lastIndex) "$sectionModel|${sections.last().from?.id}" else "$sectionModel|"
                    sectionModel
                }.encodeToByteArray()
            ).joinToString("") { "%02x".format(it) }
    }
}
