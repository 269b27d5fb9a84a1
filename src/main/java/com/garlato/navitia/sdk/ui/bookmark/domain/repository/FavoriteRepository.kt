/*
 * Declares storage for bookmarked points of interest, stations, journeys and addresses. Each list
 * can be fetched, addresses can be saved or updated, and each kind can be deleted. Every member
 * suspends and wraps its outcome in Result, which callers check for failure.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteStationDomain

interface FavoriteRepository {
    suspend fun fetchPois(): Result<List<FavoritePoiDomain>>
    suspend fun fetchStations(): Result<List<FavoriteStationDomain>>
    suspend fun fetchJourneys(): Result<List<FavoriteJourneyDomain>>
    suspend fun fetchAddresses(): Result<List<FavoriteAddressDomain>>
    /**
     * This method has no database id parameter; SaveFavoriteAddressUseCase calls it when its
     * databaseId is not positive.
     */
    suspend fun saveAddress(
        id: String,
        name: String,
        houseNumber: Int,
        roadName: String,
        postalCode: String,
        city: String,
        type: String
    ): Result<Unit>

    suspend fun updateAddress(
        databaseId: Long,
        id: String,
        name: String,
        houseNumber: Int,
        roadName: String,
        postalCode: String,
        city: String,
        type: String
    ): Result<Unit>

    suspend fun deletePoi(id: String): Result<Unit>
    /**
     * A station favourite is removed by the pair of stop area id and line id, given in that order.
     */
    suspend fun deleteStation(stopAreaId: String, lineId: String): Result<Unit>
    suspend fun deleteAddress(id: String): Result<Unit>
    suspend fun deleteJourney(travelId: String): Result<Unit>
}
