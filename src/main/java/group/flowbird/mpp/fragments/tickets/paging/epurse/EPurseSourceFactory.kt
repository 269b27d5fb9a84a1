package group.flowbird.mpp.fragments.tickets.paging.epurse

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import kotlinx.coroutines.CoroutineScope

class EPurseSourceFactory(
    private val accountRepository: AccountRepository,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, EPurseOperationModel>() {

    val epurseLiveData = MutableLiveData<EPurseDataSource>()

    override fun create(): DataSource<Int, EPurseOperationModel> {
        val source = EPurseDataSource(accountRepository, scope)
        // Publishes each new source, one per invalidation; postValue because create may run off
        // the main thread.
        epurseLiveData.postValue(source)
        return source
    }
}
