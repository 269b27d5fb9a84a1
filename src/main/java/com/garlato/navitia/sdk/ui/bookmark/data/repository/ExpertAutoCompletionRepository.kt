/*
 * Looks up address suggestions for a search string through the expert SDK places API, limited to
 * the configured coverage. A successful HTTP response body is mapped to AddressDomain values. An
 * SSLException becomes a NetworkFailure. Any other exception, or a non-successful response,
 * becomes a FetchAutoCompletionFailure.
 */
package com.garlato.navitia.sdk.ui.bookmark.data.repository

import com.garlato.navitia.sdk.data.expert.Places
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.bookmark.core.util.FetchAutoCompletionFailure
import com.garlato.navitia.sdk.ui.bookmark.data.toAddressDomains
import com.garlato.navitia.sdk.ui.bookmark.domain.AddressDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.AutoCompletionRepository

import javax.inject.Inject
import javax.net.ssl.SSLException

class ExpertAutoCompletionRepository @Inject constructor() : AutoCompletionRepository {

    private val resultLimit: Int = 20

    override suspend fun autoCompletion(search: String): Result<List<AddressDomain>> {
        return try {
            // The SDK and config are read from BookmarkUI on every call, so a change to the
            // coverage applies to the next search.
            val placesApi = BookmarkUI.getInstance().expertSdk.placesApi
            val coverage = BookmarkUI.getInstance().config.coverage
            // Only the "address" type is requested, and at most resultLimit (20) places are asked
            // for.
            val response = placesApi.getCoverageRegionPlaces(coverage, search, listOf("address"), resultLimit, null, 3)
            if (response.isSuccessful) {
                // If the body is null the cast throws, and the generic catch below turns that into
                // a FetchAutoCompletionFailure.
                val places = response.body() as Places
                Result.success(places.toAddressDomains())
            } else {
                Result.fail(FetchAutoCompletionFailure())
            }
        } catch (exception: SSLException) {
            Result.fail(NetworkFailure())
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.fail(FetchAutoCompletionFailure())
        }
    }

}
