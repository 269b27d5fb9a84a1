/*
 * Returns the user's saved favorite journeys from the favorite repository as a successful Result,
 * with no filtering and no parameters.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.None
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository

import javax.inject.Inject

class FetchFavoriteJourneysUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : BaseAsyncUseCase<List<FavoriteJourneyDomain>, None>() {

    /**
     * The repository Result is unwrapped with get() and wrapped again, so the list keeps the
     * repository's contents and order.
     */
    override suspend fun execute(params: None): Result<List<FavoriteJourneyDomain>> =
        Result.success(favoriteRepository.fetchJourneys().get())
}
