/*
 * Supplies a bookmark editor with payment methods, reminder settings and bookmark updates. Payment
 * methods come from the account repository's cached list, or from a request whose result is cached
 * there. Results are pushed into public MutableLiveData fields.
 */
package group.flowbird.mpp.viewModel.bookmark

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.rest.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class BookmarkEditViewModel @Inject constructor(
    private val bookmarkRepository: BookMarkRepository,
    private val flowbirdRepository: FlowbirdRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel() {

    val updatedBookmark = MutableLiveData<HttpResult<Bookmark>>()
    val paymentMethods = MutableLiveData<List<PaymentMethodModel>>()

    fun getPaymentMethods(isPCardEnabled: Boolean) {
        viewModelScope.launch {
            val customer = flowbirdRepository.accountRepository.currentCustomer ?: return@launch
            // Employees get no payment methods, so the LiveData stays unset.
            if (customer.customerCategory == CustomerCategory.EMPLOYEE) return@launch
            with(flowbirdRepository.accountRepository) {
                // Inside with, a bare paymentMethods is the repository's cache, so the ViewModel's
                // LiveData needs the labeled this.
                val pm = this.paymentMethods
                if (pm != null) {
                    this@BookmarkEditViewModel.paymentMethods.value = pm
                } else {
                    val response = paymentMethodsRepository.requestPaymentMethods()
                    if (response is HttpResult.Success) {
                        // Only an ArrayList is cached; any other list caches null, so the next
                        // call requests again, though the LiveData still receives it. A failed
                        // request changes nothing.
                        this.paymentMethods = (response.data as? ArrayList<PaymentMethodModel>)
                        (response.data as List<PaymentMethodModel>?)?.let { this@BookmarkEditViewModel.paymentMethods.value = it }
                    }
                }
            }
        }
    }

    fun getMppReminderModel() = flowbirdRepository.accountRepository.currentCustomer?.mpp

    fun getReminderDelayLongTerm() = flowbirdRepository.accountRepository.currentCustomer?.reminderDelayLongTermPush

    /**
     * Null when there is no customer or no hourly reminder delay.
     */
    fun getReminderDelayMinute() = flowbirdRepository.accountRepository.currentCustomer?.reminderDelayHourlyPush?.getMinute()

    fun updateBookmark(bookmark: Bookmark) {
        viewModelScope.launch {
            // Without a login nothing is sent; otherwise success and error results alike are
            // posted.
            flowbirdRepository.accountRepository.currentCustomer?.login?.let {
                updatedBookmark.value = bookmarkRepository.updateBookmark(it, bookmark)
            }
        }
    }

}
