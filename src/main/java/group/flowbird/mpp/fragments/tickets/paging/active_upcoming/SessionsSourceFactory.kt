/*
 * Builds a new SessionsDataSource each time the paging library asks for one, giving each the same
 * repository, modes, scope and widget callback. It publishes the newest source through LiveData so
 * that callers can observe it or retry its failed loads.
 */
package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.rest.ParkingSessionMode
import kotlinx.coroutines.CoroutineScope

class SessionsSourceFactory(
    private val accountRepository: AccountRepository,
    private val tabMode: ParkingSessionMode,
    private val requestMode: ParkingSessionMode,
    private val scope: CoroutineScope,
    private val updateWidgetData: (ParkingSessions) -> Unit
) : DataSource.Factory<Int, ParkingSessionRespModel>() {

    val bookingLiveDataSource = MutableLiveData<SessionsDataSource>()

    override fun create(): DataSource<Int, ParkingSessionRespModel> {
        val source = SessionsDataSource(
            accountRepository,
            tabMode,
            requestMode,
            scope,
            updateWidgetData
        )
        // postValue delivers on the main thread later, so the LiveData value may still hold the
        // previous source for a moment after create returns.
        bookingLiveDataSource.postValue(source)
        return source
    }

    /**
     * Runs again the failed load of the current source; does nothing before the first source.
     */
    fun retry() {
        bookingLiveDataSource.value?.retryAllFailed()
    }
}
