/*
 * Fetches real-time data for bookmarked items from the expert SDK: next departures and disruption
 * reports for a line at a stop area, and availability for a POI. Each call reads the SDK and
 * coverage from BookmarkUI and checks whether the response succeeded. It then maps the body with a
 * to...Domain extension. Failures follow the same split in all three methods: an SSLException
 * gives NetworkFailure, while HTTP errors and other exceptions give a method-specific failure
 * carrying the ids.
 */
package com.garlato.navitia.sdk.ui.bookmark.data.repository

import com.garlato.navitia.sdk.data.expert.Departures
import com.garlato.navitia.sdk.data.expert.LineReports
import com.garlato.navitia.sdk.data.expert.Pois
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.bookmark.core.util.FetchDeparturesFailure
import com.garlato.navitia.sdk.ui.bookmark.core.util.FetchDisruptionFailure
import com.garlato.navitia.sdk.ui.bookmark.core.util.FetchPoiAvailabilityFailure
import com.garlato.navitia.sdk.ui.bookmark.data.toDeparturesDomain
import com.garlato.navitia.sdk.ui.bookmark.data.toDisruptionDomains
import com.garlato.navitia.sdk.ui.bookmark.data.toPoiAvailabilityDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.PoiAvailabilityDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository

import javax.inject.Inject
import javax.net.ssl.SSLException

import org.joda.time.LocalDateTime

class ExpertLiveDataRepository @Inject constructor() : LiveDataRepository {

    private val dataFreshness = "realtime"

    override suspend fun fetchDepartures(lineId: String, stopAreaId: String): Result<DeparturesDomain> {
        return try {
            val nextDeparturesApi = BookmarkUI.getInstance().expertSdk.nextDeparturesApi
            val coverage = BookmarkUI.getInstance().config.coverage
            // The path "stop_areas/{stopAreaId}/lines/{lineId}" narrows departures to one line at
            // one stop area, starting from the device's current local time. The last argument asks
            // for realtime rather than scheduled data.
            val response =
                nextDeparturesApi.getCoverageRegionUriDepartures(coverage, "stop_areas/$stopAreaId/lines/$lineId",
                        null, LocalDateTime.now(), null, null, null,
                        null,
                        null, null, null,
                        null, null, null,
                        dataFreshness)
            if (response.isSuccessful) {
                // A null body makes this cast throw, which is reported below as
                // FetchDeparturesFailure with the same ids.
                val departures = response.body() as Departures
                return Result.success(departures.toDeparturesDomain())
            } else {
                Result.fail(FetchDeparturesFailure(lineId, stopAreaId))
            }
        } catch (exception: SSLException) {
            Result.fail(NetworkFailure())
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.fail(FetchDeparturesFailure(lineId, stopAreaId))
        }
    }

    override suspend fun fetchDisruptions(lineId: String, stopAreaId: String): Result<List<DisruptionDomain>> {
        return try {
            val lineReportsApi = BookmarkUI.getInstance().expertSdk.lineReportsApi
            val coverage = BookmarkUI.getInstance().config.coverage
            // Uses the same stop-area/line path as fetchDepartures, so disruptions match the pair
            // shown for a station favorite.
            val response =
                lineReportsApi.getCoverageRegionUriLineReports(coverage, "stop_areas/$stopAreaId/lines/$lineId",
                        null, null, null, null,
                        null, null, null,
                        null)
            if (response.isSuccessful) {
                val lineReports = response.body() as LineReports
                // The ids are passed into the mapping so that each DisruptionDomain can record
                // which line and stop area it belongs to.
                return Result.success(lineReports.toDisruptionDomains(lineId, stopAreaId))
            } else {
                Result.fail(FetchDisruptionFailure(lineId, stopAreaId))
            }
        } catch (exception: SSLException) {
            Result.fail(NetworkFailure())
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.fail(FetchDisruptionFailure(lineId, stopAreaId))
        }
    }

    override suspend fun fetchPoiAvailability(id: String): Result<PoiAvailabilityDomain> {
        return try {
            val poisApi = BookmarkUI.getInstance().expertSdk.poisApi
            val coverage = BookmarkUI.getInstance().config.coverage
            // Only the coverage and the POI id are set; every optional query parameter is left
            // null.
            val response = poisApi.getCoverageRegionPoisId(coverage, id, null, null, null,
                    null, null,
                    null, null, null,
                    null, null, null,
                    null, null, null,
                    null, null, null,
                    null)
            if (response.isSuccessful) {
                val pois = response.body() as Pois
                // A null body makes the cast throw, and the catch turns that into
                // FetchPoiAvailabilityFailure(id).
                Result.success(pois.toPoiAvailabilityDomain())
            } else {
                Result.fail(FetchPoiAvailabilityFailure(id))
            }
        } catch (exception: SSLException) {
            Result.fail(NetworkFailure())
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.fail(FetchPoiAvailabilityFailure(id))
        }
    }
}
