/*
 * Supports the direct debit payment step with two independent requests: the current customer's
 * legal entity and the list of payment methods. The legal entity goes through the REST call
 * wrapped in safeApiCall, and the payment methods through the repository. Each request runs in
 * viewModelScope, and its Job is passed to ProgressBarJobUtils through
 * manageProgressbarVisibility. A legal entity success goes to legalEntityLiveData and a failure to
 * errorMessage. Payment method results, errors included, go unchanged to paymentMethodLiveData.
 */
package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.launch
import javax.inject.Inject

class PaymentStepViewModel @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val flowbirdRepository: FlowbirdRepository
): ViewModel() {
    private val mutablePaymentMethods = MutableLiveData<HttpResult<List<PaymentMethodModel>>>()
    val paymentMethodLiveData: LiveData<HttpResult<List<PaymentMethodModel>>> = mutablePaymentMethods

    private val mutableLegalEntity = MutableLiveData<LegalEntity>()
    val legalEntityLiveData: LiveData<LegalEntity> = mutableLegalEntity

    /**
     * If there is no current customer, no person or no legalEntityId, the method returns without
     * making a request or touching the progress bar.
     */
    fun getLegalEntity(){
        var id: String?=null
        flowbirdRepository.accountRepository.currentCustomer?.let {
            it.person?.legalEntityId?.let {
                id = it
            }
        }
        id?.let {
            with(ProgressBarJobUtils) { viewModelScope.launch {
                    when (val legalResult = BaseRepository.safeApiCall {
                        Rest.getLegalEntity(
                            legalEntityId = it
                        )
                    }){
                        is HttpResult.Success -> {
                            mutableLegalEntity.value = legalResult.data
                        }
                        is HttpResult.Error -> {
                            mutableErrorMessage.value = legalResult.parkeonApiError
                        }
                    }
                }.manageProgressbarVisibility() }
        }

    }
    /**
     * Although declared below getLegalEntity, this is initialised when the instance is built, so
     * it exists before any method runs. Only the legal entity path writes to it.
     */
    private val mutableErrorMessage = MutableLiveData<ParkeonApiError>()
    val errorMessage: LiveData<ParkeonApiError>
        get() = mutableErrorMessage

    fun getPaymentMethods() {
        with(ProgressBarJobUtils) { viewModelScope.launch {
                var mPayment = paymentMethodsRepository.requestPaymentMethods()
                mutablePaymentMethods.value = mPayment
            }.manageProgressbarVisibility() }

    }

}
