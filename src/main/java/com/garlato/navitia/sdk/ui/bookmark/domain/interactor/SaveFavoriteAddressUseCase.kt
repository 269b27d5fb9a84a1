/*
 * Saves or updates one favourite address. execute takes a Params bundle and passes its fields to
 * FavoriteRepository, calling either updateAddress or saveAddress depending on the database id.
 * The use case keeps no state of its own.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository
import javax.inject.Inject

class SaveFavoriteAddressUseCase @Inject constructor(
    private val repository: FavoriteRepository
) :
    BaseAsyncUseCase<Unit, SaveFavoriteAddressUseCase.Params>() {

    /**
     * Returns the repository's Result, so a failed save or update is reported as such.
     */
    override suspend fun execute(params: Params): Result<Unit> {

        // A positive database id means the address is already stored and gets updated
        return if (params.databaseId > 0) {
            repository.updateAddress(
                params.databaseId,
                params.id,
                params.name,
                params.houseNumber,
                params.roadName,
                params.postalCode,
                params.city,
                params.type
            )
        } else {
            // A databaseId of zero or below (for example 0 for an address not yet stored) selects
            // saveAddress, which takes no database id and so drops that field.
            repository.saveAddress(
                params.id,
                params.name,
                params.houseNumber,
                params.roadName,
                params.postalCode,
                params.city,
                params.type
            )
        }
    }

    /**
     * Input for execute: databaseId picks the branch, and the other fields reach the repository
     * unchanged and in the same order.
     */
    data class Params(
        val databaseId: Long,
        val id: String,
        val name: String,
        val houseNumber: Int,
        val roadName: String,
        val postalCode: String,
        val city: String,
        val type: String
    )
}
