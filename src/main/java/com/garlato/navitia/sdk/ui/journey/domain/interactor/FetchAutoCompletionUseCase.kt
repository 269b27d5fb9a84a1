/*
 * Builds autocompletion suggestions for a search field. An empty query reads history entries, and
 * any other query asks the autocompletion repository. When the bookmark feature flag is on, saved
 * addresses and points of interest are added as two separate lists; otherwise both lists are
 * empty. Both return paths wrap the result as a success.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class FetchAutoCompletionUseCase @Inject constructor(
    private val autoCompletionRepository: AutoCompletionRepository,
    private val historyRepository: HistoryRepository,
    private val bookmarkRepository: BookmarkRepository
) : BaseAsyncUseCase<AutoCompletionDomain, FetchAutoCompletionUseCase.Params>() {

    data class Params(val search: String)

    override suspend fun execute(params: Params): Result<AutoCompletionDomain> {
        val autoCompletions = if (params.search.isEmpty()) {
            historyRepository.fetchAutoCompletions().get()
        } else {
            val result = autoCompletionRepository.autoComplete(params.search)
            // A failed autocompletion becomes an empty list rather than a failure, so bookmarks
            // can still be shown next to it.
            if (result.hasFailed()) emptyList() else result.get()
        }

        /**
         * The flag is read from the global JourneyUI config on every call, so changing it affects
         * the next search.
         */
        if (!JourneyUI.instance.config.features.bookmarkMode) {
            return Result.success(AutoCompletionDomain(autoCompletions, emptyList(), emptyList()))
        }

        val bookmarkAddresses = bookmarkRepository.fetchAddresses().get()
        val bookmarkPois = bookmarkRepository.fetchPois().get()

        return Result.success(AutoCompletionDomain(autoCompletions, bookmarkAddresses, bookmarkPois))
    }
}
