package group.flowbird.mpp.fragments.tickets.paging.invoice

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchObject
import group.flowbird.mpp.fragments.base_recycler.BasePositionalDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Invoices of the signed-in customer that match InvoiceHistorySearchObject. Pages are 1-based and
 * all have the size of the first one.
 */
class InvoiceDataSource(private val accountRepository: AccountRepository, scope: CoroutineScope) :
    BasePositionalDataSource<InvoiceModel>(scope) {

    private var initialLoadJob: Job? = null
    private var rangeLoadJob: Job? = null
    private var pageIndex = 1
    private var pageSize = 0
    private var totalPages = 0

    /**
     * Both jobs are cancelled so a stale request cannot deliver into this invalidated source.
     */
    override fun invalidate() {
        initialLoadJob?.cancel()
        rangeLoadJob?.cancel()
        super.invalidate()
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<InvoiceModel>) {
        // With no customer, the callback is never called and the list stays empty.
        if (accountRepository.currentCustomer == null) return
        initialLoad.postValue(NetworkState.LOADING)
        pageIndex = 1
        pageSize = params.requestedLoadSize
        initialLoadJob = scope.launch {
            val result = BaseRepository.safeApiCallPagedList {
                Rest.searchInvoices(pageIndex, pageSize, InvoiceHistorySearchObject.requestParams.toMutableMap())
            }
            if (result is HttpResult.Success) {
                totalPages = result.data.totalPages
                initialLoadComplete()
                callback.onResult(result.data.list, 0)
            } else {
                retryInitial(params, callback, "error")
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<InvoiceModel>) {
        // The last page reported by the server has been loaded: an empty result ends paging.
        if (pageIndex >= totalPages) {
            afterLoadComplete()
            callback.onResult(arrayListOf())
            return
        }
        networkState.postValue(NetworkState.LOADING)
        rangeLoadJob = scope.launch {
            val result = BaseRepository.safeApiCallPagedList {
                Rest.searchInvoices(pageIndex + 1, pageSize, InvoiceHistorySearchObject.requestParams.toMutableMap())
            }
            if (result is HttpResult.Success) {
                // The page index advances only after a successful fetch, so a retry asks for the
                // same page again.
                ++pageIndex
                afterLoadComplete()
                callback.onResult(result.data.list)
            } else {
                retryAfter(params, callback, "")
            }
        }
    }
}
