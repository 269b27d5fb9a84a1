/*
 * Declares saving, fetching and deleting bookmarked journeys, and fetching and deleting bookmarked
 * POIs and addresses. Every call is a suspend function that returns a Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.core.JourneyBookmark
import com.garlato.navitia.sdk.ui.bookmark.core.SectionBookmark
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoritePoiDomain

interface BookmarkRepository {

    /**
     * from and to are each a pair of two strings. travelId is the key that fetchJourney and
     * deleteJourney take later.
     */
    suspend fun saveJourney(
        travelId: String,
        from: Pair<String, String>,
        to: Pair<String, String>,
        sectionBookmarks: List<SectionBookmark>,
        isBikeSpecific: Boolean
    ): Result<Unit>

    suspend fun fetchJourneys(): Result<List<FavoriteJourneyDomain>>

    /**
     * The nullable JourneyBookmark lets a successful Result carry no bookmark for the given
     * travelId.
     */
    suspend fun fetchJourney(travelId: String): Result<JourneyBookmark?>

    suspend fun deleteJourney(travelId: String): Result<Unit>

    suspend fun deletePoi(id: String): Result<Unit>

    suspend fun fetchPois(): Result<List<FavoritePoiDomain>>

    suspend fun deleteAddress(id: String): Result<Unit>

    suspend fun fetchAddresses(): Result<List<FavoriteAddressDomain>>
}
