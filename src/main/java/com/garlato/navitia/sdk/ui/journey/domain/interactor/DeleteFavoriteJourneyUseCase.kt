/*
 * Removes one bookmarked journey by passing its travel id to BookmarkRepository.deleteJourney and
 * returning that call's Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class DeleteFavoriteJourneyUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) :
    BaseAsyncUseCase<Unit, DeleteFavoriteJourneyUseCase.Params>() {

    /**
     * The repository's result is passed on unchanged.
     */
    override suspend fun execute(params: Params): Result<Unit> =
        bookmarkRepository.deleteJourney(params.travelId)

    /**
     * travelId names the bookmarked journey to delete; it is passed to the repository as it is.
     */
    data class Params(val travelId: String)
}
