/*
 * Fetches real-time availability for a point of interest of a given RealTimeType at the given
 * coordinates from the real-time repository. It returns either the failure or the fetched
 * PoiDomain in a fresh Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject

class FetchRealTimeAvailabilityUseCase @Inject constructor(private val realTimeRepository: RealTimeRepository) :
    BaseAsyncUseCase<PoiDomain, FetchRealTimeAvailabilityUseCase.Params>() {

    override suspend fun execute(params: Params): Result<PoiDomain> {
        val result = realTimeRepository.availabililty(params.type, params.poiCoords)
        // Failure is checked first, so get() is read only after a successful fetch.
        if (result.hasFailed()) {
            return Result.fail(result.failure())
        }
        return Result.success(result.get())
    }

    data class Params(val type: RealTimeType, val poiCoords: LatLng)
}
