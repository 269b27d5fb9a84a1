/*
 * Builds the favorite-transports data from favorite stations, live disruptions for those stations,
 * and the POIs whose type is not OTHER. Stations are read first because each station's line id and
 * stop area id drive its own disruption request. The POIs come from a separate repository read.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.None
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteTransportsDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository

import javax.inject.Inject

/**
 * A use case used to fetch the user's favorite transports
 */
class FetchFavoriteTransportsUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
    private val liveDataRepository: LiveDataRepository
) : BaseAsyncUseCase<FavoriteTransportsDomain, None>() {

    override suspend fun execute(params: None): Result<FavoriteTransportsDomain> {
        val stations = favoriteRepository.fetchStations().get()
        // A failed disruption fetch adds an empty list for that station rather than failing the
        // whole result. For example, with three stations where the second fails, the result holds
        // the first and third stations' disruptions, joined in station order.
        val disruptions = stations.flatMap { station ->
            liveDataRepository.fetchDisruptions(station.line.id, station.stopAreaId).let {
                if (it.hasFailed()) emptyList() else it.get()
            }
        }
        val otherPois = favoriteRepository.fetchPois().get().filter { it.type != PoiType.OTHER }
        return Result.success(
            FavoriteTransportsDomain(
                stations = stations,
                disruptions = disruptions,
                pois = otherPois
            )
        )
    }
}
