/*
 * Fetches live data for bookmarks: departures and disruptions for a line at a stop area, and
 * availability for a point of interest.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.DisruptionDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.PoiAvailabilityDomain

interface LiveDataRepository {
    /**
     * lineId comes before stopAreaId, the reverse of FavoriteRepository.deleteStation.
     */
    suspend fun fetchDepartures(lineId: String, stopAreaId: String): Result<DeparturesDomain>
    suspend fun fetchDisruptions(lineId: String, stopAreaId: String): Result<List<DisruptionDomain>>
    suspend fun fetchPoiAvailability(id: String): Result<PoiAvailabilityDomain>
}
