/*
 * Fetches journeys for a bike trip and unwraps them for the caller. Params carries the journey
 * request and its extra parameters, and execute passes both to the journey repository with the
 * bike flag set to true.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchBikeJourneysUseCase @Inject constructor(
    private val journeyRepository: JourneyRepository
) : BaseAsyncUseCase<List<JourneyDomain>, FetchBikeJourneysUseCase.Params>() {

    data class Params(
        val journeysRequest: JourneysRequest,
        val journeysRequestParams: JourneysRequestParams
    )

    override suspend fun execute(params: Params): Result<List<JourneyDomain>> {
        // Third argument requests bike-specific journeys
        val result = journeyRepository.fetchJourneys(
                params.journeysRequest,
                params.journeysRequestParams,
                true
        )
        /**
         * A failure is passed on with its original cause; on success only the journeys list from
         * the response is kept.
         */
        return if (result.hasFailed()) Result.fail(result.failure()) else Result.success(result.get().journeys)
    }
}
