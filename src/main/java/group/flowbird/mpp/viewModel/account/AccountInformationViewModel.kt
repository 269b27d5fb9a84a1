/*
 * Runs customer-update and postcode-lookup requests in viewModelScope and publishes each
 * HttpResult through read-only LiveData for observers. Every request goes through
 * BaseRepository.safeApiCall, and each launched job is handed to ProgressBarJobUtils, which
 * manages progress-bar visibility.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.rateplan.PostCodeResponse
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccountInformationViewModel @Inject constructor() : ViewModel() {

    /**
     * Both update methods write here, so observers get whichever call finished last, with no
     * marker of email or Facebook.
     */
    private val updatedCustomerMutable = MutableLiveData<HttpResult<CustomerModel>>()
    val updatedCustomer: LiveData<HttpResult<CustomerModel>> get() = updatedCustomerMutable

    private val postCodeMutable = MutableLiveData<HttpResult<PostCodeResponse>>()
    val postCode: LiveData<HttpResult<PostCodeResponse>> get() = postCodeMutable

    fun updateEmailCustomer(customer: CustomerModel) {
        val job = viewModelScope.launch {
            // Setting value directly relies on viewModelScope dispatching on the main thread.
            updatedCustomerMutable.value = BaseRepository.safeApiCall {
                Rest.updateEmailCustomer(customer)
            }
        }
        // The job is passed on right after launch so the progress bar follows the request's
        // lifetime.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    fun updateFacebookCustomer(customer: CustomerModel) {
        val job = viewModelScope.launch {
            updatedCustomerMutable.value = BaseRepository.safeApiCall {
                Rest.updateFacebookCustomer(customer)
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    fun getPostCode(country: String, state: String?, postalCode: String?) {
        val job = viewModelScope.launch {
            postCodeMutable.value = BaseRepository.safeApiCall {
                // A null state or postalCode goes to Rest unchanged.
                Rest.getPostCode(country, state, postalCode)
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
