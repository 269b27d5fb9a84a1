package group.flowbird.mpp.fragments.tickets.paging.invoice

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.invoice.InvoiceModel
import kotlinx.coroutines.CoroutineScope

class InvoiceSourceFactory(
    private val accountRepository: AccountRepository,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, InvoiceModel>() {

    val invoiceLiveData = MutableLiveData<InvoiceDataSource>()

    override fun create(): DataSource<Int, InvoiceModel> {
        val source = InvoiceDataSource(accountRepository, scope)
        // Publishes each new source, one per invalidation; postValue because create may run off
        // the main thread.
        invoiceLiveData.postValue(source)
        return source
    }
}
