/*
 * Builds the user's favorite places from two repository reads: every saved address, and only the
 * POIs whose type is PoiType.OTHER.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.None
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoritePlacesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository

import javax.inject.Inject

/**
 * A use case used to fetch the user's favorite addresses
 */
class FetchFavoriteAddressesUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : BaseAsyncUseCase<FavoritePlacesDomain, None>() {

    override suspend fun execute(params: None): Result<FavoritePlacesDomain> =
        Result.success(
            FavoritePlacesDomain(
                addresses = favoriteRepository.fetchAddresses().get(),
                pois = favoriteRepository.fetchPois().get().filter { it.type == PoiType.OTHER }
            )
        )
}
