/*
 * Stores a journey as a bookmark through the bookmark repository, using its travel id, its origin
 * and destination pairs, its sections and whether it is bike specific.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.core.SectionBookmark
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class SaveFavoriteJourneyUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) : BaseAsyncUseCase<Unit, SaveFavoriteJourneyUseCase.Params>() {

    override suspend fun execute(params: Params): Result<Unit> {
        bookmarkRepository.saveJourney(
            params.travelId,
            params.from,
            params.to,
            params.sections,
            params.isBikeSpecific
        )

        // The return value of saveJourney is not read, so the result is a success whenever the
        // call returns without throwing.
        return Result.success()
    }

    data class Params(val travelId: String, val from: Pair<String, String>, val to: Pair<String, String>, val sections: List<SectionBookmark>, val isBikeSpecific: Boolean)
}
