/*
 * Gives an account screen the customer's latest data, the result of patching their reminder
 * settings, and any API error, each through its own LiveData. Each public action launches a
 * coroutine in viewModelScope, wraps its REST calls in BaseRepository.safeApiCall and branches on
 * Success or Error. Each launched job is passed to manageProgressbarVisibility from
 * ProgressBarJobUtils. Both actions share the account repository's currentCustomer: it supplies
 * the login for the reload and is overwritten with each customer fetched successfully.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccountNotificationViewModel @Inject constructor(private val flowbirdRepository: FlowbirdRepository) : ViewModel() {
    private val mutableLatestCustomer = MutableLiveData<CustomerModel>()
    val latestCustomer: LiveData<CustomerModel> get() = mutableLatestCustomer

    private val mutablePatchCustomer = MutableLiveData<CustomerModel>()
    val patchCustomer: LiveData<CustomerModel> get() = mutablePatchCustomer

    private val mutableRequestError = MutableLiveData<ParkeonApiError>()
    val requestError: LiveData<ParkeonApiError> get() = mutableRequestError

    /**
     * A successful patch is followed by a fetch of the customer by login, so two requests run in
     * sequence. If there is no current customer, or either response body is null, the coroutine
     * ends without emitting a value or an error.
     */
    fun patchCustomerReminders(customer: CustomerModel, changes: AccountNotificationData) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                when (val safeApiCall = BaseRepository.safeApiCall { Rest.patchCustomerReminders(customer, changes) }) {
                    is HttpResult.Success -> {
                        // Reload the customer so the cached copy reflects the patched reminders
                        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return@launch
                        when (val getCustomerResult = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(login) }) {
                            is HttpResult.Success -> {
                                // The repository is updated before patchCustomer emits, so
                                // observers reacting to it read the reloaded customer.
                                // patchCustomer itself carries the patch response body, not the
                                // reloaded customer.
                                flowbirdRepository.accountRepository.currentCustomer = getCustomerResult.data ?: return@launch
                                mutablePatchCustomer.value = safeApiCall.data ?: return@launch
                            }
                            is HttpResult.Error -> mutableRequestError.value = getCustomerResult.parkeonApiError
                        }
                    }
                    is HttpResult.Error -> mutableRequestError.value = safeApiCall.parkeonApiError
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Reloads the current customer from the server by login and caches the result. It returns
     * silently when no customer is stored.
     */
    fun getLatestCustomer() {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val login = getCurrentCustomer()?.login ?: return@launch
                when (val getCustomerResult = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(login) }) {
                    is HttpResult.Success -> {
                        flowbirdRepository.accountRepository.currentCustomer = getCustomerResult.data ?: return@launch
                        mutableLatestCustomer.value = getCustomerResult.data ?: return@launch
                    }
                    is HttpResult.Error -> mutableRequestError.value = getCustomerResult.parkeonApiError
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Reads the cached value only and makes no request; it is null when no customer is stored.
     */
    fun getCurrentCustomer(): CustomerModel? = flowbirdRepository.accountRepository.currentCustomer

}
