/*
 * Fetches journeys for a request and its parameters from the journey repository and returns any
 * failure unchanged. On success it sets two flags on the result before returning it. The first
 * flag is true when bike-share stands or car parks were requested and the request time lies within
 * two hours of now, in either direction. The second is true when any journey is a direct bike
 * path.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlin.time.Duration.Companion.hours
import org.joda.time.DateTime
import org.joda.time.Duration

class FetchJourneysUseCase @Inject constructor(private val journeyRepository: JourneyRepository) :
    BaseAsyncUseCase<JourneysResultDomain, FetchJourneysUseCase.Params>() {

    override suspend fun execute(params: Params): Result<JourneysResultDomain> {
        val journeysRequest = params.journeysRequest
        val result = journeyRepository.fetchJourneys(journeysRequest, params.journeysRequestParams)
        if (result.hasFailed()) {
            return Result.fail(result.failure())
        }
        val journeysResult = result.get()

        // Evaluate if any realtime must/might be requested
        val timeDiff = Duration(journeysRequest.dateTime, DateTime.now()).standardSeconds.absoluteValue

        // timeDiff is an absolute count of seconds, so a request 90 minutes in the past or future
        // gives 5400, within the 7200 limit, while 7201 seconds fails.
        val isRequestedDateWithinTwoHoursOfNow = timeDiff <= 2.hours.inWholeSeconds
        val hasRealTimeRequested = params.journeysRequestParams.addPoiInfos.run {
            (contains(AddPoiInfos.BSS_STANDS) || contains(AddPoiInfos.CAR_PARK)) &&
                    isRequestedDateWithinTwoHoursOfNow
        }
        // The result object is changed in place, and that same object is returned below.
        journeysResult.hasRealTimeRequested = hasRealTimeRequested

        // A journey made of only 1 section of type Bike is a direct path bike
        journeysResult.hasDirectPathBikeResult = journeysResult.journeys.any { journey ->
            journey.sections.size == 1 && journey.sections.first().mode == SectionMode.BIKE.modeName
        }

        return Result.success(journeysResult)
    }

    data class Params(val journeysRequest: JourneysRequest, val journeysRequestParams: JourneysRequestParams)
}
