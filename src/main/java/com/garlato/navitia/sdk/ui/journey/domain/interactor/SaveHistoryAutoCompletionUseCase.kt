/*
 * Records an auto-completion entry in the history repository, with its id, name, type, address,
 * optional coordinates and lines, and reports success once that call returns.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class SaveHistoryAutoCompletionUseCase @Inject constructor(private val historyRepository: HistoryRepository) :
    BaseAsyncUseCase<Unit, SaveHistoryAutoCompletionUseCase.Params>() {

    override suspend fun execute(params: Params): Result<Unit> {
        // The repository takes the fields as id, name, type, address, coords and lines, which is
        // not the order in which Params declares them.
        historyRepository.saveAutoCompletion(params.id, params.name, params.type, params.address, params.coords, params.lines)
        return Result.success()
    }

    data class Params(
        val address: String,
        val coords: LatLng?,
        val id: String,
        val lines: List<LineDomain>,
        val name: String,
        val type: AutoCompletionType
    )
}
