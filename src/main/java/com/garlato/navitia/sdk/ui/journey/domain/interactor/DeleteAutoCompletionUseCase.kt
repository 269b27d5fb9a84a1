/*
 * Deletes one auto-completion entry from the history repository, keyed by the id carried in
 * Params. The repository's Result is passed straight through.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

/**
 * The Unit result type means callers learn only success or failure, with no returned value.
 */
class DeleteAutoCompletionUseCase @Inject constructor(private val historyRepository: HistoryRepository) :
    BaseAsyncUseCase<Unit, DeleteAutoCompletionUseCase.Params>() {

    /**
     * The repository's result is passed on unchanged.
     */
    override suspend fun execute(params: Params): Result<Unit> =
        historyRepository.deleteAutoCompletion(params.id)

    /**
     * Holds the id that is forwarded unchanged to deleteAutoCompletion.
     */
    data class Params(val id: String)
}
