/*
 * Backs an add-direct-debit flow by fetching the country, the customer's legal entity, a payment
 * service provider, saved payment methods and an IBAN validation result, and publishing each
 * through a read-only LiveData. Every fetch launches one coroutine in viewModelScope and branches
 * on the HttpResult. On success it writes the data to that fetch's LiveData; on failure it writes
 * the ParkeonApiError to the one shared error LiveData. Each launched job goes straight to
 * ProgressBarJobUtils.manageProgressbarVisibility. The fetches are independent, and those needing
 * the current customer read it from the account repository at call time.
 */
package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import javax.inject.Inject

import kotlinx.coroutines.launch

class AddDirectDebitViewModel @Inject constructor(
    internal val flowbirdRepository: FlowbirdRepository,
    paymentMethodsRep: PaymentMethodsRepository,
    private val countryRepository: CountryRepository,
) : ViewModel() {
    /**
     * Stored as a private field because the constructor parameter is not a property;
     * getPaymentMethods is its only reader.
     */
    private val paymentMethodsRepository: PaymentMethodsRepository =
        paymentMethodsRep
    /**
     * Each private MutableLiveData below is paired with a public LiveData view of the same object,
     * so only this view model writes; every new result replaces the previous value.
     */
    private val country = MutableLiveData<Country?>()
    val countryLiveData: LiveData<Country?> = country
    private val legalEntity = MutableLiveData<LegalEntity?>()
    val legalEntityLiveData: LiveData<LegalEntity?> = legalEntity
    private val paymentProvider = MutableLiveData<PaymentServiceProvider?>()
    val paymentProviderLiveData: LiveData<PaymentServiceProvider?> = paymentProvider
    private val iBanRedirect = MutableLiveData<IBanRedirect?>()
    val iBanValidationLiveData: LiveData<IBanRedirect?> = iBanRedirect
    private val paymentMethods = MutableLiveData<List<PaymentMethodModel?>>()
    val paymentMethodsLiveData: LiveData<List<PaymentMethodModel?>> = paymentMethods
    /**
     * Shared by all fetches, so whichever call fails last sets the value observers see; a later
     * success does not clear it.
     */
    private val error = MutableLiveData<ParkeonApiError?>()
    val errorMessage: LiveData<ParkeonApiError?> = error

    fun getCountry() {
        // viewModelScope runs on the main dispatcher, so LiveData values are set directly with
        // value rather than postValue.
        val job = viewModelScope.launch {
            country.value = countryRepository.getCountry()
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    fun getLegalEntity() {
        // When the customer, its person or its legalEntityId is null, nothing is launched and no
        // error is posted, so observers keep their old values.
        flowbirdRepository.accountRepository.currentCustomer?.person?.legalEntityId?.let { legalEntityId ->
            val job = viewModelScope.launch {
                when (val httpResult =
                        BaseRepository.safeApiCall {
                            Rest.getLegalEntity(legalEntityId)
                        }) {
                    is HttpResult.Success -> {
                        legalEntity.value = httpResult.data
                    }

                    is HttpResult.Error -> {
                        error.value = httpResult.parkeonApiError
                    }
                }
            }

            with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
        }
    }

    /**
     * psp goes to Rest.getPaymentServiceProvider along with the current customer, which must be
     * set before calling because it is read with !!.
     */
    fun getPSPReference(psp: String) {
        val job = viewModelScope.launch {
            when (val httpResult = BaseRepository.safeApiCall {
                Rest.getPaymentServiceProvider(
                        psp,
                        flowbirdRepository.accountRepository.currentCustomer!!,
                    )
            }) {
                is HttpResult.Success -> {
                    this@AddDirectDebitViewModel.paymentProvider.value = httpResult.data
                }

                is HttpResult.Error -> {
                    error.value = httpResult.parkeonApiError
                }
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /**
     * A null refresh is treated as false; nothing runs when there is no customer or the customer
     * has no login.
     */
    fun getPaymentMethods(refresh: Boolean? = null) {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        if (currentCustomer == null || currentCustomer.login == null) return
        val job = viewModelScope.launch {
            when (val httpResult =
                    paymentMethodsRepository.requestPaymentMethods(refresh = refresh ?: false)) {
                is HttpResult.Success -> {
                    paymentMethods.value = httpResult.data
                }

                is HttpResult.Error -> {
                    error.value = httpResult.parkeonApiError
                }
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /**
     * The model is sent unchanged to Rest.performIBAN, and the returned IBanRedirect lands in
     * iBanValidationLiveData.
     */
    fun performIBanValidation(paymentMethodModel: PaymentMethodModel) {
        val job = viewModelScope.launch {
            when (val httpResult =
                    BaseRepository.safeApiCall {
                        Rest.performIBAN(paymentMethodModel)
                    }) {
                is HttpResult.Success -> {
                    iBanRedirect.value = httpResult.data
                }

                is HttpResult.Error -> {
                    error.value = httpResult.parkeonApiError
                }
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
