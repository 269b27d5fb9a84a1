/*
 * Declares the history of autocompletion picks and of searched journeys. Each kind has a save
 * call, a fetch-all call and a delete-by-id call, all suspending and returning a Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.HistoryJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain

interface HistoryRepository {

    /**
     * coords is nullable, so an entry can be saved without a position.
     */
    suspend fun saveAutoCompletion(
        id: String,
        name: String,
        type: AutoCompletionType,
        address: String,
        coords: LatLng?,
        lines: List<LineDomain>
    ): Result<Unit>

    suspend fun fetchAutoCompletions(): Result<List<AutoCompletionItemDomain>>

    suspend fun deleteAutoCompletion(id: String): Result<Unit>

    suspend fun saveJourney(
        from: String,
        fromId: String,
        to: String,
        toId: String
    ): Result<Unit>

    suspend fun fetchJourneys(): Result<List<HistoryJourneyDomain>>

    /**
     * Journeys are deleted by historyId, not by the fromId or toId given to saveJourney.
     */
    suspend fun deleteJourney(historyId: String): Result<Unit>
}
