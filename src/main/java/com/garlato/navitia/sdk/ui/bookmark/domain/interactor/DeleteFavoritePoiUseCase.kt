/*
 * Deletes one favorite poi by its poiId through the injected FavoriteRepository, returning a Unit
 * success from the suspending execute.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository

import javax.inject.Inject

class DeleteFavoritePoiUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : BaseAsyncUseCase<Unit, DeleteFavoritePoiUseCase.Params>() {

    override suspend fun execute(params: Params): Result<Unit> {
        favoriteRepository.deletePoi(params.poiId)
        // No outcome of deletePoi is inspected, so the Unit success is fixed.
        return Result.success()
    }

    data class Params(val poiId: String)
}
