/*
 * Looks up live availability for a single POI by its id and returns it in a Result, passing on the
 * repository's failure unchanged when the lookup fails.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.PoiAvailabilityDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository

import javax.inject.Inject

/**
 * A use case used to fetch the availabilities of a poi
 */
class FetchPoiAvailabilityUseCase @Inject constructor(
    private val liveDataRepository: LiveDataRepository
) : BaseAsyncUseCase<PoiAvailabilityDomain, FetchPoiAvailabilityUseCase.Params>() {

    /**
     * Id of the POI whose availability is requested; it is passed to the repository unchanged.
     */
    data class Params(val id: String)

    override suspend fun execute(params: Params): Result<PoiAvailabilityDomain> =
        liveDataRepository.fetchPoiAvailability(params.id).let {
            if (it.hasFailed()) {
                Result.fail(it.failure())
            } else {
                Result.success(it.get())
            }
        }
}
