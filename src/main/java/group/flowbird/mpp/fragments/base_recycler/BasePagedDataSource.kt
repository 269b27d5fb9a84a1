package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Page-keyed source (keys are page numbers) whose loads report their state through networkState
 * (later pages) and initialLoad (first page). A failed load is kept so that retryAllFailed can run
 * it again.
 */
abstract class BasePagedDataSource<T>(protected val scope: CoroutineScope) : PageKeyedDataSource<Int, T>() {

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

    protected fun retryInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>, message: String?) {
        retry = { loadInitial(params, callback) }
        val error = NetworkState.error(message)
        networkState.postValue(error)
        initialLoad.postValue(error)
    }

    protected fun retryAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>, message: String?) {
        retry = { loadAfter(params, callback) }
        networkState.postValue(NetworkState.error(message))
    }
}
