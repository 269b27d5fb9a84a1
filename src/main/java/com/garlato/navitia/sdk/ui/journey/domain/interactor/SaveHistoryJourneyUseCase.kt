/*
 * Records a journey in the history store: execute passes the four Params fields to
 * HistoryRepository.saveJourney in the same order and then returns Result.success().
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class SaveHistoryJourneyUseCase @Inject constructor(private val historyRepository: HistoryRepository) :
    BaseAsyncUseCase<Unit, SaveHistoryJourneyUseCase.Params>() {

    /**
     * Each end of the journey is given as a text plus an id, in the order saveJourney takes them.
     */
    data class Params(val from: String, val fromId: String, val to: String, val toId: String)

    override suspend fun execute(params: Params): Result<Unit> {
        historyRepository.saveJourney(
            params.from,
            params.fromId,
            params.to,
            params.toId
        )
        return Result.success()
    }
}
