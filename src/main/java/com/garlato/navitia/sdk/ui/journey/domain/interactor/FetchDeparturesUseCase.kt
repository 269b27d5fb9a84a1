/*
 * Fetches departures for one line, stop area and route from the journey repository, then wraps
 * either the failure or the fetched value in a new Result. The caller supplies the three ids
 * through Params, and the suspend execute method does the work.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchDeparturesUseCase @Inject constructor(private val journeyRepository: JourneyRepository) :
    BaseAsyncUseCase<DeparturesDomain, FetchDeparturesUseCase.Params>() {

    override suspend fun execute(params: Params): Result<DeparturesDomain> {
        val result = journeyRepository.fetchDepartures(params.lineId, params.stopAreaId, params.routeId)
        // The failure is passed on unchanged, and get() is only reached when the fetch succeeded.
        return if (result.hasFailed()) {
            Result.fail(result.failure())
        } else {
            Result.success(result.get())
        }
    }

    data class Params(val lineId: String, val stopAreaId: String, val routeId: String)
}
