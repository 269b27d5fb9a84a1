/*
 * Deletes one favorite journey, identified by its travel id, through the injected
 * FavoriteRepository as a suspending use case.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository

import javax.inject.Inject

class DeleteFavoriteJourneyUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : BaseAsyncUseCase<Unit, DeleteFavoriteJourneyUseCase.Params>() {

    override suspend fun execute(params: Params): Result<Unit> {
        // The success below is reached only after this call returns; an exception from it skips
        // that return.
        favoriteRepository.deleteJourney(params.travelId)
        return Result.success()
    }

    data class Params(val travelId: String)
}
