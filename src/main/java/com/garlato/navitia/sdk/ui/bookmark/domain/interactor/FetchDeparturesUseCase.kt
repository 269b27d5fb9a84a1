/*
 * Fetches departures for one line at one stop area from the live-data repository and returns them
 * paired with the requested line id. A repository failure is passed on unchanged.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository

import javax.inject.Inject

/**
 * A use case used to fetch the departures
 */
class FetchDeparturesUseCase @Inject constructor(
    private val liveDataRepository: LiveDataRepository
) : BaseAsyncUseCase<Pair<String, DeparturesDomain>, FetchDeparturesUseCase.Params>() {

    /**
     * lineId is used twice: as a request argument, and as the first half of the returned pair.
     */
    data class Params(val lineId: String, val stopAreaId: String)

    override suspend fun execute(params: Params): Result<Pair<String, DeparturesDomain>> =
        liveDataRepository.fetchDepartures(params.lineId, params.stopAreaId).let {
            if (it.hasFailed()) {
                Result.fail(it.failure())
            } else {
                // Pairing with params.lineId lets a caller that fetches several lines match each
                // result to its line.
                Result.success(params.lineId to it.get())
            }
        }
}
