/*
 * Fetches ridesharing journeys for a search: execute forwards the request and its parameters to
 * JourneyRepository.fetchJourneys with ridesharing on, then keeps only the journeys list of the
 * response.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchRidesharingJourneysUseCase @Inject constructor(
    private val journeyRepository: JourneyRepository
) : BaseAsyncUseCase<List<JourneyDomain>, FetchRidesharingJourneysUseCase.Params>() {

    /**
     * Both parts of the search reach the repository unchanged.
     */
    data class Params(
        val journeysRequest: JourneysRequest,
        val journeysRequestParams: JourneysRequestParams
    )

    /**
     * The ridesharing flag is always set here. A failure is passed through unchanged; on success
     * only the journeys list is kept.
     */
    override suspend fun execute(params: Params): Result<List<JourneyDomain>> {
        val result = journeyRepository.fetchJourneys(
            params.journeysRequest,
            params.journeysRequestParams,
            isRidesharing = true
        )
        /**
         * A success with no body yields an empty list rather than a failure, so callers can treat
         * any success as a list, possibly empty.
         */
        return if (result.hasFailed()) Result.fail(result.failure()) else Result.success(result.get()?.journeys ?: emptyList())
    }
}
