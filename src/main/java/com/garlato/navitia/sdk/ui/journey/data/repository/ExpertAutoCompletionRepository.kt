/*
 * Asks the remote places API for suggestions in the configured coverage and maps the response to
 * domain items. Every outcome is wrapped in Result: a successful response gives the mapped places,
 * an unsuccessful response or any other exception gives AutoCompletionFailure, and an SSL error
 * gives NetworkFailure.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionFailure
import com.garlato.navitia.sdk.ui.journey.data.toAutoCompletionDomains
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository

import javax.inject.Inject
import javax.net.ssl.SSLException

class ExpertAutoCompletionRepository @Inject constructor(): AutoCompletionRepository {

    private val resultLimit = 20

    override suspend fun autoComplete(search: String): Result<List<AutoCompletionItemDomain>> {

        return try {
            // Types are sent only when stop-point search is enabled; then they are address,
            // administrative_region, poi and stop_point. Otherwise type is left null.
            val defaultFilter = listOf("address", "administrative_region", "poi")
            val placesResponse = JourneyUI.instance.expertSdk.placesApi
                .getCoverageRegionPlaces(
                    region = JourneyUI.instance.config.coverage,
                    filter = search,
                    type = if (JourneyUI.instance.config.features.stopPointSearch) defaultFilter + "stop_point" else null,
                    level = 3,
                    count = resultLimit
                )

            if (placesResponse.isSuccessful) {
                // The body is asserted non-null. A null body throws, and the handler below turns
                // that into AutoCompletionFailure.
                Result.success(placesResponse.body()!!.places.toAutoCompletionDomains())
            } else {
                Result.fail(AutoCompletionFailure())
            }
        } catch (e: SSLException) {
            Result.fail(NetworkFailure())
        } catch (e: Exception) {
            // Any other error, including a mapping error, is printed and turned into
            // AutoCompletionFailure, so callers get a Result instead of an exception.
            e.printStackTrace()
            Result.fail(AutoCompletionFailure())
        }
    }
}
