/*
 * Deletes one saved address from the bookmarks: execute hands the id to
 * BookmarkRepository.deleteAddress and returns that call's Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class DeleteFavoriteAddressUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) :
    BaseAsyncUseCase<Unit, DeleteFavoriteAddressUseCase.Params>() {

    /**
     * The repository's result is passed on unchanged.
     */
    override suspend fun execute(params: Params): Result<Unit> =
        bookmarkRepository.deleteAddress(params.addressId)

    /**
     * Holds the id of the address to delete; it is passed on with no check here.
     */
    data class Params(val addressId: String)
}
