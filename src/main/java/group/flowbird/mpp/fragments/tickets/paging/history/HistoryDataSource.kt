/*
 * Pages the current customer's order history from Rest.searchOrders into a PositionalDataSource,
 * and loads nothing when there is no customer with a login. loadInitial fetches page 1 with ten
 * items, stores the server's total count in HistoryTicketSearchObject and sets loadedCount.
 * loadRange then fetches the page after pageIndex, adds to loadedCount and advances pageIndex
 * until loadedCount reaches that total. Both load jobs share loadedCount, pageIndex and the shared
 * total, and invalidate cancels both jobs and resets the total.
 */
package group.flowbird.mpp.fragments.tickets.paging.history

import androidx.paging.PositionalDataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.base_recycler.BasePositionalDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PaginatedList
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryDataSource(private val accountRepository: AccountRepository, scope: CoroutineScope) : BasePositionalDataSource<HistoryJson>(scope) {

    /**
     * Items delivered so far; loadRange compares it with the shared total to decide when paging
     * has ended.
     */
    private var loadedCount = 0
    private var initialLoadJob: Job? = null
    private var rangeLoadJob: Job? = null
    /**
     * One-based number of the last page fetched; loadInitial resets it to 1 and each successful
     * range load advances it by one.
     */
    internal var pageIndex = 1
    /**
     * Zeroes the shared total and cancels both load jobs before the base invalidation runs.
     */
    override fun invalidate() {
        HistoryTicketSearchObject.totalSizeOfHistoryList = 0
        initialLoadJob?.cancel()
        rangeLoadJob?.cancel()
        super.invalidate()
    }

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<HistoryJson>) {
        val currentCustomer = accountRepository.getCurrentCustomer()
        // Without a login, neither LOADING is posted nor the callback called.
        if (currentCustomer != null && currentCustomer.login != null) {
            initialLoad.postValue(NetworkState.LOADING)
            pageIndex = 1
            initialLoadJob = scope.launch {
                val result = BaseRepository.safeApiCallPagedList { Rest.searchOrders(pageIndex, 10, HistoryTicketSearchObject.getRequestParams()) }
                if (result is HttpResult.Success<*>) {
                    val headers = result.headers
                    val totalCount: Int
                    // A missing header or an unparsable value gives a total of 0, so the first
                    // loadRange sees loadedCount >= 0 and ends paging at once.
                    if (headers != null) {
                        val xTotalCount = headers["X-Pagination-Total-Count"]
                        totalCount = try {
                            xTotalCount!!.toInt()
                        } catch (exception: Exception) {
                            0
                        }
                    } else {
                        totalCount = 0
                    }
                    // The total is stored before the callback runs, so any loadRange it triggers
                    // already sees the new value.
                    HistoryTicketSearchObject.totalSizeOfHistoryList = totalCount
                    initialLoadComplete()
                    val paginatedList = result.data as PaginatedList<HistoryJson>?
                    if (paginatedList != null) {
                        // loadedCount takes the size actually returned, not the requested ten; a
                        // null list leaves the callback uncalled.
                        paginatedList.list?.let {
                            loadedCount = it.size
                            callback.onResult(it, 0)
                        }
                    }
                } else if (result is HttpResult.Error) {
                    // On error, the same params and callback go to retryInitial.
                    retryInitial(params, callback, "error")
                }
            }
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<HistoryJson>) {
        val currentCustomer = accountRepository.getCurrentCustomer()
        if (currentCustomer != null && currentCustomer.login != null) {
            // Example: total 25 and loadedCount 10 fetches page 2; ten more items make 20 < 25, so
            // page 3 is fetched; five more make 25 >= 25, so an empty list ends paging.
            if (loadedCount >= HistoryTicketSearchObject.totalSizeOfHistoryList) {
                afterLoadComplete()
                callback.onResult(arrayListOf())
            } else {
                networkState.postValue(NetworkState.LOADING)
                rangeLoadJob = scope.launch {
                    val result = BaseRepository.safeApiCallPagedList { Rest.searchOrders(pageIndex + 1, params.loadSize, HistoryTicketSearchObject.getRequestParams()) }
                    if (result is HttpResult.Success<*>) {
                        val paginatedList = result.data as PaginatedList<HistoryJson>?
                        var historyList: List<HistoryJson>? = null
                        if (paginatedList != null) {
                            historyList = paginatedList.list
                        }
                        // Null data or a null list counts as an empty page, yet pageIndex still
                        // advances.
                        if (historyList == null) {
                            historyList = emptyList()
                        }
                        val fetchedCount = historyList.size
                        loadedCount += fetchedCount
                        ++pageIndex
                        afterLoadComplete()
                        callback.onResult(historyList)
                    } else if (result is HttpResult.Error) {
                        // On error, pageIndex and loadedCount are left unchanged, so the retry
                        // asks for the same page.
                        retryAfter(params, callback, "")
                    }
                }
            }
        }
    }
}
