package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchRoadmapUseCase @Inject constructor(private val journeyRepository: JourneyRepository) :
    BaseAsyncUseCase<RoadmapDomain, FetchRoadmapUseCase.Params>() {

    /**
     * A non-blank travelId asks for the roadmap of a bookmarked journey and the other values are
     * then unused; otherwise the journey is found by journeyId among the fetched journeys of
     * journeyType, with the ridesharing offer at ridesharingOfferIndex (-1 for none).
     */
    override suspend fun execute(params: Params): Result<RoadmapDomain> =
        if (params.travelId.isNotBlank()) {
            journeyRepository.fetchRoadmapByTravelId(params.travelId)
        } else {
            journeyRepository.fetchRoadmap(params.journeyId, params.journeyType, params.ridesharingOfferIndex)
        }

    data class Params(
        val journeyId: String = "",
        val journeyType: JourneyType = JourneyType.TRANSPORTS,
        val ridesharingOfferIndex: Int = -1,
        val travelId: String = ""
    )
}
