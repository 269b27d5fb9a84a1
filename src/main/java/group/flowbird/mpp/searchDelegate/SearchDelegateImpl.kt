/*
 * Turns queries pushed through emitQuery into results for each collector of
 * subscribeOnSearchResult. The pipeline waits for input to pause, skips repeated queries and runs
 * the transform on the IO dispatcher.
 */
package group.flowbird.mpp.searchDelegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class SearchDelegateImpl<Result>(
    private val debounce: Long
) : SearchDelegate<Result> {
    /**
     * With no replay or buffer, a query emitted while nobody collects is dropped, and otherwise
     * emit suspends until collectors take it.
     */
    private val queries = MutableSharedFlow<String>()

    override fun subscribeOnSearchResult(
        transformLatest: suspend (String) -> Result
    ): Flow<Result> {
        return queries
            .debounce(debounce)
            .distinctUntilChanged()
            .mapLatest(transformLatest)
            .flowOn(Dispatchers.IO)
    }

    override suspend fun emitQuery(query: String) {
        queries.emit(query)
    }
}
