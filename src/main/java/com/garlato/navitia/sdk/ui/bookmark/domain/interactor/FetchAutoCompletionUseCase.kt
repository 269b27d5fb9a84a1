/*
 * Returns address suggestions for a search text: blank input short-circuits to an empty list,
 * otherwise the AutoCompletionRepository result is rewrapped into this use case's own Result.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.AddressDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.AutoCompletionRepository

import javax.inject.Inject

class FetchAutoCompletionUseCase @Inject constructor(
    private val autoCompletionRepository: AutoCompletionRepository
) : BaseAsyncUseCase<List<AddressDomain>, FetchAutoCompletionUseCase.Params>() {

    override suspend fun execute(params: Params): Result<List<AddressDomain>> {
        // Text that is empty or only whitespace, such as "  ", never reaches the repository.
        if (params.search.isBlank()) {
            return Result.success(emptyList())
        }
        val result = autoCompletionRepository.autoCompletion(params.search)
        // A repository failure is passed on unchanged, and on success its list is rewrapped as is.
        return if (result.hasFailed()) Result.fail(result.failure()) else Result.success(result.get())
    }

    data class Params(val search: String)
}
