package group.flowbird.mpp.searchDelegate

import kotlinx.coroutines.flow.Flow

/**
 * Searches as the user types: queries go in through [emitQuery], results come out of the flow
 * given by [subscribeOnSearchResult].
 */
interface SearchDelegate<Result> {

    /**
     * The results of the queries, each computed by [transformLatest]; a new query cancels the
     * search still running.
     */
    fun subscribeOnSearchResult(transformLatest: suspend (String) -> Result): Flow<Result>

    suspend fun emitQuery(query: String)
}
