/*
 * Deletes one favorite address by id through the injected FavoriteRepository, as a suspending use
 * case run with a Params value.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository

import javax.inject.Inject

class DeleteFavoriteAddressUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : BaseAsyncUseCase<Unit, DeleteFavoriteAddressUseCase.Params>() {

    override suspend fun execute(params: Params): Result<Unit> {
        favoriteRepository.deleteAddress(params.addressId)
        // Success is returned without checking the repository call; anything that call throws is
        // not caught here.
        return Result.success()
    }

    data class Params(val addressId: String)
}
