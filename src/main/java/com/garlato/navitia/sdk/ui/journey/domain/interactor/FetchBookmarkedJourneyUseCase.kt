/*
 * Retrieves one bookmarked journey by running a journey search narrowed by its travel id. The
 * caller chooses whether the search is bike-specific, and the first matching journey is returned.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchBookmarkedJourneyUseCase @Inject constructor(
    private val journeyRepository: JourneyRepository
) : BaseAsyncUseCase<JourneyDomain?, FetchBookmarkedJourneyUseCase.Params>() {

    /**
     * travelId identifies the bookmarked trip, and isBikeSpecific is passed through as the
     * repository's bike flag.
     */
    data class Params(
        val journeysRequest: JourneysRequest,
        val journeysRequestParams: JourneysRequestParams,
        val travelId: String,
        val isBikeSpecific: Boolean
    )

    override suspend fun execute(params: Params): Result<JourneyDomain?> {
        val result = journeyRepository.fetchJourneys(params.journeysRequest, params.journeysRequestParams, params.isBikeSpecific, travelId = params.travelId)
        /**
         * Only the first journey is kept, so an empty list gives a success holding null rather
         * than a failure.
         */
        return if (result.hasFailed()) Result.fail(result.failure()) else Result.success(result.get().journeys.firstOrNull())
    }
}
