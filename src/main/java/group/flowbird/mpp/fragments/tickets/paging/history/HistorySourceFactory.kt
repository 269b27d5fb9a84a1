/*
 * Builds a new HistoryDataSource with the shared repository and coroutine scope on each create
 * call, and posts it to historyLiveData so observers can reach the newest source.
 */
package group.flowbird.mpp.fragments.tickets.paging.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.history.model.HistoryJson
import kotlinx.coroutines.CoroutineScope

class HistorySourceFactory(private val accountRepository: AccountRepository,
                           private val scope: CoroutineScope) : DataSource.Factory<Int, HistoryJson>() {
    val historyLiveData = MutableLiveData<HistoryDataSource>()
    override fun create(): DataSource<Int, HistoryJson> {
        val historyDataSource = HistoryDataSource(accountRepository, scope)
        // postValue delivers asynchronously on the main thread, so observers see the source after
        // create has returned it.
        historyLiveData.postValue(historyDataSource)
        return historyDataSource
    }
}
