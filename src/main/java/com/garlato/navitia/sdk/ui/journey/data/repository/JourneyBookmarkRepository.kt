/*
 * Adapts the bookmark store held by the JourneyUI singleton to the BookmarkRepository interface
 * used by the journey domain layer. Deletes and saves pass straight through to that store and
 * return a success Result. Fetches map stored bookmarks to domain models through the toFavorite
 * extension functions. Addresses are ordered home, work, other and then capped, POIs are capped in
 * store order, and journeys are returned uncapped, with the caps read once from the feature config
 * when the repository is built.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.core.AddressBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.bookmark.core.JourneyBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.SectionBookmark
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.data.toFavoriteAddressDomains
import com.garlato.navitia.sdk.ui.journey.data.toFavoriteJourneyDomains
import com.garlato.navitia.sdk.ui.journey.data.toFavoritePoiDomains
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType

import javax.inject.Inject

class JourneyBookmarkRepository @Inject constructor() : BookmarkRepository {

    /**
     * These three fields read JourneyUI.instance at construction, so that singleton must already
     * be set up when injection creates this class, and later config changes are not seen by this
     * instance.
     */
    private val bookmarkUi: BookmarkUI = JourneyUI.instance.bookmark
    private val maxBookmarkedAddresses = JourneyUI.instance.config.features.maxBookmarkedAddresses
    private val maxBookmarkedPois = JourneyUI.instance.config.features.maxBookmarkedPois

    companion object {
        // Orders bookmarks as home, then work, then other
        private fun AddressBookmark.compareByType(addressBookmark: AddressBookmark): Int {
            // Returns a negative value when the receiver should sort first, and 0 when either side
            // has a type other than HOME, WORK or OTHER; for example HOME against OTHER gives -1,
            // and OTHER against WORK gives 1.
            return when (this.type) {
                FavoriteType.HOME.value -> {
                    when (addressBookmark.type) {
                        FavoriteType.HOME.value -> 0
                        FavoriteType.WORK.value -> -1
                        FavoriteType.OTHER.value -> -1
                        else -> 0
                    }
                }
                FavoriteType.WORK.value -> {
                    when (addressBookmark.type) {
                        FavoriteType.HOME.value -> 1
                        FavoriteType.WORK.value -> 0
                        FavoriteType.OTHER.value -> -1
                        else -> 0
                    }
                }
                FavoriteType.OTHER.value -> {
                    when (addressBookmark.type) {
                        FavoriteType.HOME.value -> 1
                        FavoriteType.WORK.value -> 1
                        FavoriteType.OTHER.value -> 0
                        else -> 0
                    }
                }
                else -> 0
            }
        }

        private fun compareAddresses(
            addressBookmark1: AddressBookmark,
            addressBookmark2: AddressBookmark
        ): Int {
            return addressBookmark1.compareByType(addressBookmark2)
        }
    }

    /**
     * Reports success once the store call returns; an exception thrown by bookmarkUi is not caught
     * here and reaches the caller.
     */
    override suspend fun deleteAddress(id: String): Result<Unit> {
        bookmarkUi.deleteAddress(id)
        return Result.success()
    }

    override suspend fun deleteJourney(travelId: String): Result<Unit> {
        bookmarkUi.deleteJourney(travelId)
        return Result.success()
    }

    override suspend fun deletePoi(id: String): Result<Unit> {
        bookmarkUi.deletePoi(id)
        return Result.success()
    }

    override suspend fun fetchAddresses(): Result<List<FavoriteAddressDomain>> {
        // sortedWith is stable, so bookmarks of the same type keep the order in which
        // fetchAddresses returned them.
        val addresses = bookmarkUi.fetchAddresses().sortedWith(Comparator { address1, address2 ->
            compareAddresses(address1, address2)
        }).let {
            // A limit of 0 or less means no cap; with a limit of 3 the first 5 sorted entries are
            // kept, and take returns the whole list when it is shorter.
            if (maxBookmarkedAddresses > 0) {
                it.take(maxBookmarkedAddresses + 2) // + home and work
            } else {
                it
            }
        }

        return Result.success(addresses.toFavoriteAddressDomains())
    }

    override suspend fun fetchPois(): Result<List<FavoritePoiDomain>> {
        // POIs are not sorted, so the cap keeps the first maxBookmarkedPois in store order, and a
        // limit of 0 or less keeps them all.
        val pois = bookmarkUi.fetchPois().let {
            if (maxBookmarkedPois > 0) {
                it.take(maxBookmarkedPois)
            } else {
                it
            }
        }
        return Result.success(pois.toFavoritePoiDomains())
    }

    override suspend fun saveJourney(
        travelId: String,
        from: Pair<String, String>,
        to: Pair<String, String>,
        sectionBookmarks: List<SectionBookmark>,
        isBikeSpecific: Boolean
    ): Result<Unit> {
        // Each pair is passed second element first, so swapping these arguments would change which
        // value fills each JourneyBookmark slot.
        bookmarkUi.saveJourney(
            JourneyBookmark(
                travelId,
                from.second,
                from.first,
                to.second,
                to.first,
                sectionBookmarks,
                isBikeSpecific
            )
        )

        return Result.success()
    }

    /**
     * A journey that is not found still comes back as a success, wrapping whatever fetchJourney
     * returns, which may be null.
     */
    override suspend fun fetchJourney(travelId: String): Result<JourneyBookmark?> =
        Result.success(bookmarkUi.fetchJourney(travelId))

    override suspend fun fetchJourneys(): Result<List<FavoriteJourneyDomain>> {
        return Result.success(bookmarkUi.fetchJourneys().toFavoriteJourneyDomains())
    }
}
