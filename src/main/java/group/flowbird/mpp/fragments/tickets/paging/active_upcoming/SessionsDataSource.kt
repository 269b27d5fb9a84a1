/*
 * Pages parking sessions from the REST API into a positional paged list and keeps a shared copy of
 * everything loaded in the account repository. loadInitial fetches from offset 0, replaces that
 * copy and records the server's total. loadRange then fetches later pages by start position and
 * appends them to the copy, until the loaded count reaches the total. On the active tab, every
 * successful load also passes the accumulated sessions to the widget callback.
 */
package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.base_recycler.BasePositionalDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SessionsDataSource(
    private var accountRepository: AccountRepository,
    private val tabMode: ParkingSessionMode,
    private val requestMode: ParkingSessionMode,
    scope: CoroutineScope,
    private val updateWidgetData: (ParkingSessions) -> Unit
) : BasePositionalDataSource<ParkingSessionRespModel>(scope) {

    /**
     * Cancels the in-flight requests first, so that their failure callbacks see isCanceled and do
     * not schedule a retry on a dead source.
     */
    override fun invalidate() {
        loadInitialCall?.cancel()
        loadRangeCall?.cancel()
        super.invalidate()
    }

    /**
     * Set from the server only on the first page, so it stays 0 until then; while it is 0,
     * loadRange returns an empty page.
     */
    private var totalCount = 0

    /**
     * Number of items received so far, compared with totalCount to decide whether any page is
     * left.
     */
    private var loadedCount = 0

    private var loadInitialCall: Call<ParkingSessions>? = null

    private var loadRangeCall: Call<ParkingSessions>? = null

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<ParkingSessionRespModel>
    ) {
        initialLoad.postValue(NetworkState.LOADING)

        loadInitialCall =
            Rest.getParkingSessions(0, params.requestedLoadSize, requestMode = requestMode)
        loadInitialCall?.enqueue(object :
            Callback<ParkingSessions> {
            override fun onFailure(call: Call<ParkingSessions>, t: Throwable) {
                if (!call.isCanceled)
                    retryInitial(params, callback, "error")
            }

            override fun onResponse(
                call: Call<ParkingSessions>,
                response: Response<ParkingSessions>
            ) {
                if (response.isSuccessful) {
                    // Cleared first, so that a successful response with a null body leaves no
                    // stale sessions in the repository.
                    accountRepository.setParkingSessions(null)
                    initialLoadComplete()

                    val responseData = ArrayList<ParkingSessionRespModel>()
                    response.body()?.let { parkingSessions ->
                        accountRepository.setParkingSessions(parkingSessions)
                        if (tabMode == ParkingSessionMode.ACTIVE)
                            updateWidgetData(parkingSessions)
                        totalCount = parkingSessions.getTotalCount()
                        responseData.addAll(parkingSessions.listOfResponses)
                    }

                    // For example, with a total of 45 and a first page of 20, loadedCount becomes
                    // 20 and later range loads keep fetching.
                    loadedCount = responseData.size

                    // The position is 0 because this page starts the list, and no total count is
                    // passed, so the list grows as ranges arrive.
                    callback.onResult(responseData, 0)
                } else {
                    retryInitial(params, callback, "error")
                }
            }
        })
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<ParkingSessionRespModel>
    ) {
        // Once every reported item is loaded, this marks loading done and delivers an empty page
        // instead of requesting past the server total.
        if (loadedCount >= totalCount) {
            afterLoadComplete()
            return callback.onResult(ArrayList())
        }

        networkState.postValue(NetworkState.LOADING)

        loadRangeCall =
            Rest.getParkingSessions(params.startPosition, params.loadSize, requestMode = requestMode)
        loadRangeCall?.enqueue(object :
            Callback<ParkingSessions> {

            override fun onFailure(call: Call<ParkingSessions>, t: Throwable) {
                if (!call.isCanceled)
                    retryAfter(params, callback, "")
            }

            override fun onResponse(
                call: Call<ParkingSessions>,
                response: Response<ParkingSessions>
            ) {
                if (response.isSuccessful) {
                    afterLoadComplete()

                    val responseData = response.body()?.listOfResponses ?: ArrayList()

                    // Appends to the list stored by loadInitial, so the repository holds every
                    // loaded session; nothing is added if no list is stored.
                    accountRepository.getParkingSessions()?.listOfResponses?.addAll(responseData)

                    // The widget gets the whole accumulated list, not only this page.
                    if (tabMode == ParkingSessionMode.ACTIVE)
                        accountRepository.getParkingSessions()?.let { parkingSessions ->
                            updateWidgetData(parkingSessions)
                        }

                    // Continuing the example, a second page of 20 gives 40, so one more range
                    // runs; at 45 the check above stops further requests.
                    loadedCount += responseData.size
                    callback.onResult(responseData)
                } else {
                    retryAfter(params, callback, "")
                }
            }
        })
    }
}
