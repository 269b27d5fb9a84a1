package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Position-based source whose loads report their state through networkState (later pages) and
 * initialLoad (first page). A failed load is kept so that retryAllFailed can run it again.
 */
abstract class BasePositionalDataSource<T>(protected val scope: CoroutineScope) : PositionalDataSource<T>() {

    /**
     * The failed load to run again; only the latest failure is kept.
     */
    private var retry: (() -> Unit)? = null

    val networkState = MutableLiveData<NetworkState>()

    val initialLoad = MutableLiveData<NetworkState>()

    fun retryAllFailed() {
        val prevRetry = retry
        retry = null
        prevRetry?.let { scope.launch { it.invoke() } }
    }

    protected fun initialLoadComplete() {
        retry = null
        networkState.postValue(NetworkState.LOADED)
        initialLoad.postValue(NetworkState.LOADED)
    }

    protected fun afterLoadComplete() {
        retry = null
        networkState.postValue(NetworkState.LOADED)
    }

    protected fun retryInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>, message: String?) {
        retry = { loadInitial(params, callback) }
        val error = NetworkState.error(message)
        networkState.postValue(error)
        initialLoad.postValue(error)
    }

    protected fun retryAfter(params: LoadRangeParams, callback: LoadRangeCallback<T>, message: String?) {
        retry = { loadRange(params, callback) }
        networkState.postValue(NetworkState.error(message))
    }
}
