/*
 * Reports whether a journey is bookmarked by fetching it by travel id from the bookmark
 * repository.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class FetchIsJourneyBookmarkedUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) :
    BaseAsyncUseCase<Boolean, FetchIsJourneyBookmarkedUseCase.Params>() {

    /**
     * The answer is true only when get() yields a non-null journey, and this use case itself never
     * builds a failure Result.
     */
    override suspend fun execute(params: Params): Result<Boolean> =
        Result.success(bookmarkRepository.fetchJourney(params.travelId).get() != null)

    data class Params(val travelId: String)
}
