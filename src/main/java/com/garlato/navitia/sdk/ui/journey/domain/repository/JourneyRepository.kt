/*
 * Declares journey search, departures lookup, and roadmap and ridesharing retrieval. Only
 * fetchJourneys and fetchDepartures suspend. fetchRidesharing returns a JourneyDomain directly
 * rather than a Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain

interface JourneyRepository {

    /**
     * With the defaults, a call that passes only the request and params asks for a search that is
     * neither bike-specific nor ridesharing, with an empty travelId.
     */
    suspend fun fetchJourneys(
        journeysRequest: JourneysRequest,
        journeysRequestParams: JourneysRequestParams,
        isBikeSpecific: Boolean = false,
        isRidesharing: Boolean = false,
        travelId: String = ""
    ): Result<JourneysResultDomain>

    suspend fun fetchDepartures(
        lineId: String,
        stopAreaId: String,
        routeId: String
    ): Result<DeparturesDomain>

    /**
     * This is a plain, non-suspending call. ridesharingOfferIndex picks one offer by its position,
     * while fetchRoadmapByTravelId reaches a roadmap from a travelId instead.
     */
    fun fetchRoadmap(
        journeyId: String,
        journeyType: JourneyType,
        ridesharingOfferIndex: Int
    ): Result<RoadmapDomain>

    fun fetchRoadmapByTravelId(travelId: String): Result<RoadmapDomain>

    fun fetchRidesharing(journeyId: String): JourneyDomain
}
