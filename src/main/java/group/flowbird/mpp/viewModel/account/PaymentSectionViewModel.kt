/*
 * Fetches the signed-in customer's billing account over REST and publishes either the first
 * account or the API error through read-only LiveData. The progress bar's visibility follows the
 * launched request job.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaymentSectionViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
) : ViewModel() {

    private val billingAccount: MutableLiveData<BillingAccount?> = MutableLiveData()
    val billingAccountLiveData: LiveData<BillingAccount?> = billingAccount

    private val errorMessage = MutableLiveData<ParkeonApiError>()
    val errorMessageAccount: LiveData<ParkeonApiError> = errorMessage

    fun getBillingAccount() {
        // Without a current customer or login, no request is made and neither LiveData changes.
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        val job = viewModelScope.launch {
            when (val res = BaseRepository.safeApiCall { Rest.getBillingAccount(login) }) {
                is HttpResult.Success -> billingAccount.value = res.data?.firstOrNull()
                is HttpResult.Error -> errorMessage.value = res.parkeonApiError
            }
        }
        // manageProgressbarVisibility is an extension on Job declared inside ProgressBarJobUtils,
        // so it must be called within this with block.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
