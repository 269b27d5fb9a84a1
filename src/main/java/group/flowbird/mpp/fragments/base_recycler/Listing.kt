package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * What a paging fragment gets from initPagedListBuilder: the paged list to show, the state of the
 * page loads, the state of the first load, and the actions behind swipe-refresh and the retry row.
 */
data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val initialLoad: LiveData<NetworkState>? = null,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
