package group.flowbird.mpp.fragments.tickets.paging.epurse

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.base_recycler.BasePositionalDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.fragments.epurse.EPurseSearchObject
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Operations of the e-purse account held by EPurseSearchObject, filtered by its operation type
 * (UNDEFINED asks for every type). Pages are 1-based and all have the size of the first one.
 */
class EPurseDataSource(private val accountRepository: AccountRepository, scope: CoroutineScope) :
    BasePositionalDataSource<EPurseOperationModel>(scope) {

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

    private fun operationType() = EPurseSearchObject.operationType.takeIf { it != EPurseOperationType.UNDEFINED }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<EPurseOperationModel>) {
        // With no customer or no account, the callback is never called and the list stays empty.
        val uid = EPurseSearchObject.paymentAccountUid ?: return
        if (accountRepository.currentCustomer == null) return
        initialLoad.postValue(NetworkState.LOADING)
        pageIndex = 1
        pageSize = params.requestedLoadSize
        initialLoadJob = scope.launch {
            val result = BaseRepository.safeApiCallPagedList {
                Rest.getOperationList(uid, pageIndex, pageSize, operationType())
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

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<EPurseOperationModel>) {
        val uid = EPurseSearchObject.paymentAccountUid ?: return
        // The last page reported by the server has been loaded: an empty result ends paging.
        if (pageIndex >= totalPages) {
            afterLoadComplete()
            callback.onResult(arrayListOf())
            return
        }
        networkState.postValue(NetworkState.LOADING)
        rangeLoadJob = scope.launch {
            val result = BaseRepository.safeApiCallPagedList {
                Rest.getOperationList(uid, pageIndex + 1, pageSize, operationType())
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
