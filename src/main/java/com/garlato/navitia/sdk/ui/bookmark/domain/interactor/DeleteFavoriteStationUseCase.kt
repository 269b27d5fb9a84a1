/*
 * Deletes a favorite station keyed by both a stop area id and a line id, through the injected
 * FavoriteRepository.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository

import javax.inject.Inject

class DeleteFavoriteStationUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : BaseAsyncUseCase<Unit, DeleteFavoriteStationUseCase.Params>() {

    override suspend fun execute(params: Params): Result<Unit> {
        // Both ids are passed in this order; swapping the Params fields would send a line id as
        // the stop area.
        favoriteRepository.deleteStation(params.stopAreaId, params.lineId)
        return Result.success()
    }

    data class Params(val stopAreaId: String, val lineId: String)
}
