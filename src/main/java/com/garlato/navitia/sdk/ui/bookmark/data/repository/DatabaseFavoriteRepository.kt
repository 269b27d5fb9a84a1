/*
 * Forwards every favorite operation to the BookmarkUI instance captured at construction,
 * translating its bookmark records into domain objects for reads and wrapping writes in an empty
 * success. Fetch methods pass BookmarkUI's lists through the to...Domains extension functions.
 * Nothing here builds a failed Result, so any exception thrown by BookmarkUI reaches the caller
 * instead of becoming a failure. Save and update both build an AddressBookmark from the same
 * fields, but only update supplies a databaseId.
 */
package com.garlato.navitia.sdk.ui.bookmark.data.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.core.AddressBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.bookmark.data.toFavoriteAddressDomains
import com.garlato.navitia.sdk.ui.bookmark.data.toFavoriteJourneyDomains
import com.garlato.navitia.sdk.ui.bookmark.data.toFavoritePoiDomains
import com.garlato.navitia.sdk.ui.bookmark.data.toFavoriteStationDomains
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteStationDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository

import javax.inject.Inject

class DatabaseFavoriteRepository @Inject constructor() : FavoriteRepository {
    /**
     * Read once when the repository is built, so BookmarkUI.getInstance() must already be set by then.
     */
    private val bookmarkUI = BookmarkUI.getInstance()
    /**
     * Success is returned as soon as deletePoi returns; whether the id matched a stored bookmark
     * is not checked here.
     */
    override suspend fun deletePoi(id: String): Result<Unit> {
        bookmarkUI.deletePoi(id)
        return Result.success()
    }

    override suspend fun deleteJourney(travelId: String): Result<Unit> {
        bookmarkUI.deleteJourney(travelId)
        return Result.success()
    }

    /**
     * A station favorite is keyed by the stop area and line pair, so both ids are forwarded
     * together.
     */
    override suspend fun deleteStation(stopAreaId: String, lineId: String): Result<Unit> {
        bookmarkUI.deleteStation(stopAreaId, lineId)
        return Result.success()
    }

    override suspend fun deleteAddress(id: String): Result<Unit> {
        bookmarkUI.deleteAddress(id)
        return Result.success()
    }

    /**
     * The list from BookmarkUI is mapped in one pass; an empty store gives a successful empty list
     * rather than a failure.
     */
    override suspend fun fetchAddresses(): Result<List<FavoriteAddressDomain>> {
        val addresses = bookmarkUI.fetchAddresses()
        return Result.success(addresses.toFavoriteAddressDomains())
    }

    override suspend fun fetchPois(): Result<List<FavoritePoiDomain>> {
        val pois = bookmarkUI.fetchPois()
        return Result.success(pois.toFavoritePoiDomains())
    }

    override suspend fun fetchJourneys(): Result<List<FavoriteJourneyDomain>> {
        val journeys = bookmarkUI.fetchJourneys()
        return Result.success(journeys.toFavoriteJourneyDomains())
    }

    override suspend fun fetchStations(): Result<List<FavoriteStationDomain>> {
        val stations = bookmarkUI.fetchStations()
        return Result.success(stations.toFavoriteStationDomains())
    }

    override suspend fun saveAddress(
        id: String,
        name: String,
        houseNumber: Int,
        roadName: String,
        postalCode: String,
        city: String,
        type: String
    ): Result<Unit> {
        // The database id is left to its default so that a new record is created
        bookmarkUI.saveAddress(
            AddressBookmark(
                id = id,
                name = name,
                houseNumber = houseNumber,
                roadName = roadName,
                postalCode = postalCode,
                city = city,
                type = type
            )
        )
        return Result.success()
    }

    override suspend fun updateAddress(
        databaseId: Long,
        id: String,
        name: String,
        houseNumber: Int,
        roadName: String,
        postalCode: String,
        city: String,
        type: String
    ): Result<Unit> {
        // Unlike saveAddress, the caller's databaseId is carried in the bookmark, so BookmarkUI
        // can tell which stored record the new field values belong to.
        bookmarkUI.updateAddress(
            AddressBookmark(
                databaseId = databaseId,
                id = id,
                name = name,
                houseNumber = houseNumber,
                roadName = roadName,
                postalCode = postalCode,
                city = city,
                type = type
            )
        )
        return Result.success()
    }
}
