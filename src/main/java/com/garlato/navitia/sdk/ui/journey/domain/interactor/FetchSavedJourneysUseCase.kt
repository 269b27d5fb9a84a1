/*
 * Loads the journey history and the bookmarked journeys in one call: history is read first, then
 * bookmarks, and the two lists come back together in one SavedJourneysDomain.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.None
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.SavedJourneysDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class FetchSavedJourneysUseCase @Inject constructor(
    private val historyRepository: HistoryRepository,
    private val bookmarkRepository: BookmarkRepository
) : BaseAsyncUseCase<SavedJourneysDomain, None>() {

    /**
     * The first failure of the two fetches is passed on; otherwise both lists are returned
     * together.
     */
    override suspend fun execute(params: None): Result<SavedJourneysDomain> {
        val history = historyRepository.fetchJourneys()
        if (history.hasFailed()) return Result.fail(history.failure())
        // Bookmarks are read only once the history fetch has succeeded, so a history failure skips
        // this second call.
        val favorites = bookmarkRepository.fetchJourneys()
        if (favorites.hasFailed()) return Result.fail(favorites.failure())
        // A success without a value gives an empty list for that part.
        return Result.success(
            SavedJourneysDomain(
                history = history.get() ?: emptyList(),
                favorites = favorites.get() ?: emptyList()
            )
        )
    }
}
