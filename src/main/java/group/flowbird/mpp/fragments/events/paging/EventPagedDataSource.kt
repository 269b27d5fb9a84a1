/*
 * Loads events page by page from Rest.getListOfEvents for one park facility, with optional venue,
 * date (sent as UTC) and name filters. loadInitial requests page 1 and returns next key 2; each
 * loadAfter requests the page in its key and returns key + 1, so pages run 1, 2, 3 and onward.
 * Results arrive through Retrofit callbacks, which report progress through the inherited
 * initialLoad and networkState and pass failures to retryInitial or retryAfter. The in-flight
 * calls are kept so invalidate can cancel them, and no request is made while parkFacilityId is
 * null or empty.
 */
package group.flowbird.mpp.fragments.events.paging

import androidx.paging.PageKeyedDataSource
import group.flowbird.mpp.fragments.base_recycler.BasePagedDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.toUTC
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventPagedDataSource(
        private val parkFacilityId: String?,
        private val venueId: Int?,
        private val date: OffsetDateTime?,
        private val nameFilter: String?,
        scope: CoroutineScope
) : BasePagedDataSource<Event>(scope = scope) {

    /**
     * Kept only so invalidate can cancel the request; each new load overwrites the field with its
     * own call.
     */
    private var initialCall: Call<List<Event>>? = null
    private var afterCall: Call<List<Event>>? = null

    /**
     * The requests are cancelled before the base invalidation. A cancelled Retrofit call ends in
     * onFailure with isCanceled set, and the callbacks below skip their retry in that case.
     */
    override fun invalidate() {
        initialCall?.cancel()
        afterCall?.cancel()
        super.invalidate()
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {
        if (parkFacilityId != null && parkFacilityId.isNotEmpty()) {
            networkState.postValue(NetworkState.LOADING)
            afterCall =
                    Rest.getListOfEvents(
                            parkFacilityId,
                            venueId,
                            date?.toUTC(),
                            params.requestedLoadSize,
                            params.key,
                            nameFilter
                    )?.apply {
                        enqueue(object : Callback<List<Event>> {
                            override fun onFailure(call: Call<List<Event>>, t: Throwable) {
                                if (!call.isCanceled) {
                                    // A failure that is not a cancellation is handed to the base
                                    // retry with the same params and callback, so the retry asks
                                    // for the same page key again.
                                    retryAfter(params, callback, "")
                                }
                            }

                            override fun onResponse(
                                    call: Call<List<Event>>,
                                    response: Response<List<Event>>
                            ) {
                                if (response.isSuccessful) {
                                    afterLoadComplete()
                                    // A null body counts as an empty page. For example, with
                                    // params.key 2 this delivers page 2 and makes 3 the key of the
                                    // next loadAfter.
                                    callback.onResult(response.body()
                                            ?: emptyList(), params.key + 1)
                                } else {
                                    // A non-2xx response goes to the same retry path as a network
                                    // failure.
                                    retryAfter(params, callback, "")
                                }
                            }

                        })
                    }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Event>) {
        if (parkFacilityId != null && parkFacilityId.isNotEmpty()) {
            initialLoad.postValue(NetworkState.LOADING)

            // The page is fixed at 1 here rather than taken from params, so every initial load
            // starts from the first page of results.
            initialCall = Rest.getListOfEvents(
                    parkFacilityId,
                    venueId,
                    date?.toUTC(),
                    params.requestedLoadSize,
                    1,
                    nameFilter
            )?.apply {
                enqueue(object : Callback<List<Event>> {
                    override fun onFailure(call: Call<List<Event>>, t: Throwable) {
                        if (!call.isCanceled) {
                            retryInitial(params, callback, "error")
                        }
                    }

                    override fun onResponse(
                            call: Call<List<Event>>,
                            response: Response<List<Event>>
                    ) {
                        if (response.isSuccessful) {
                            initialLoadComplete()
                            // The previous key is null because nothing loads before page 1, and
                            // next key 2 becomes params.key in the first loadAfter.
                            callback.onResult(response.body() ?: emptyList(), null, 2)
                        } else {
                            retryInitial(params, callback, "error")
                        }
                    }

                })
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Event>) {
        // ignored, since we only ever append to our initial load
    }
}
