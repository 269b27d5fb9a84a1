/*
 * Loads the customer's country when created, publishes the accepted payment methods through
 * LiveData, and creates or replaces third-party payment accounts. Each outcome of a create or
 * replace is sent as an HttpResult on a channel that the UI reads as a flow. Every coroutine
 * launched here is wrapped with manageProgressbarVisibility. Accepted methods come either from a
 * list the caller supplies or from a PSP details request built from the current customer's default
 * PSP references. Replacing an account deletes it and then reuses the create path, so the flow
 * receives at most one result per call.
 */
package group.flowbird.mpp.fragments.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PaymentTypeListViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private val countryRepository: CountryRepository,
) : ViewModel() {

    private val countryFlow = MutableStateFlow<Country?>(null)

    init {
        viewModelScope.launch {
            countryFlow.value = countryRepository.getCountry()
        }.manageProgressbarVisibility()
    }

    private val _acceptedPaymentMethods = MutableLiveData<List<PaymentMethodInterface>?>()
    val acceptedPaymentMethods: LiveData<List<PaymentMethodInterface>?> = _acceptedPaymentMethods
    /**
     * A channel created without a capacity is a rendezvous channel, so send suspends until a
     * collector takes the value. receiveAsFlow hands each result to only one collector.
     */
    private val thirdPartyPaymentUpdates = Channel<HttpResult<*>>()
    val thirdPartyPaymentUpdateListener = thirdPartyPaymentUpdates.receiveAsFlow()

    fun createThirdPartyPaymentAccount(
        paymentTypeUiModel: PaymentTypeUiModel,
        isPaymentMode: Boolean,
    ) {
        viewModelScope.launch {
            // With no current customer the coroutine ends without sending anything, so listeners
            // never receive a result for this call.
            val customer = repository.accountRepository.currentCustomer ?: return@launch
            val paymentType = paymentTypeUiModel.paymentType

            // Whatever HttpResult safeApiCall returns, success or error, is forwarded to
            // listeners.
            thirdPartyPaymentUpdates.send(BaseRepository.safeApiCall {
                val mostRecentMerchantOnboarding =
                    paymentTypeUiModel.defaultPaymentMethod
                // isDefault is always true for SMOOTH_PAYMENT. Otherwise it is true only outside
                // payment mode when the customer has no stored methods. For example, isPaymentMode
                // false with an empty list gives true, and isPaymentMode true gives false.
                // Recipient fields and currency stay null without a defaultPaymentMethod, and ssn
                // is set only for a SmoothPaymentUi.
                val paymentMethodModel = PaymentMethodModel(
                    customerId = customer.customerShortId,
                    isDefault = paymentTypeUiModel.paymentType == PaymentMethodType.SMOOTH_PAYMENT ||
                            (!isPaymentMode && repository.accountRepository.paymentMethods.isNullOrEmpty()),
                    data = PaymentMethodData(
                        recipient = mostRecentMerchantOnboarding?.recipient,
                        recipientName = mostRecentMerchantOnboarding?.recipientName,
                        pspId = paymentTypeUiModel.pspId,
                        customerCategory = customer.customerCategory.toString(),
                        type = paymentType.type,
                        currency = mostRecentMerchantOnboarding?.defaultCurrency,
                        ssn = (paymentTypeUiModel as? SmoothPaymentUi)?.socialSecurityNumber

                    ),
                    cls = paymentType.clsValue,
                    active = true
                )
                Rest.createPaymentAccount(paymentMethodModel)
            })

        }.manageProgressbarVisibility()
    }

    fun deleteAndCreatePaymentAccount(
        smoothPaymentUi: SmoothPaymentUi,
        isPaymentMode: Boolean,
    ) {
        viewModelScope.launch {
            val deleteResponse = BaseRepository.safeApiCall {
                // Requires a non-null uid. A null uid throws here, before any request is made.
                Rest.deletePaymentAccount(smoothPaymentUi.uid!!)
            }
            if (deleteResponse is HttpResult.Success) {
                NotificationCenter.notify(
                    NotificationCenter.ON_PAYMENT_METHOD_DELETED, smoothPaymentUi.uid
                )
                // The account was deleted, so its uid no longer refers to anything stored.
                smoothPaymentUi.uid = null
                // This launches a separate coroutine. The outer job finishes first, and the
                // create's result reaches the flow on its own.
                createThirdPartyPaymentAccount(smoothPaymentUi, isPaymentMode)
            } else thirdPartyPaymentUpdates.send(deleteResponse)
        }.manageProgressbarVisibility()
    }

    /**
     * Returns the uid of the first stored method whose data.psp equals the type's type string. It
     * returns null if there are no stored methods or none match. Every element must be a
     * PaymentMethodModel, or the cast throws.
     */
    fun getUidIfExist(paymentMethodType: PaymentMethodType): String? {
        return repository.accountRepository.paymentMethods
            ?.run {
                this.find {
                    val psp = (it as PaymentMethodModel).data.psp
                    psp == paymentMethodType.type
                }
            }
            ?.run { (this as PaymentMethodModel).uid }
    }

    fun initPaymentTypeUiList(
        paymentMethodList: List<PaymentMethodInterface>?,
    ) {
        viewModelScope.launch {

            // A supplied list is published as is and skips the network request.
            if (paymentMethodList != null) {
                _acceptedPaymentMethods.value = paymentMethodList
                return@launch
            }

            val customer = repository.accountRepository.currentCustomer
            if (customer == null) {
                _acceptedPaymentMethods.value = null
                return@launch
            }


            val pspReferences = customer.defaultPspReference
            if (pspReferences == null) {
                _acceptedPaymentMethods.value = null
                return@launch
            }

            // References are joined with commas, for example ["p1","p2"] becomes "p1,p2".
            val pspReference = pspReferences.joinToString(",")
            val paymentTypeMap = BaseRepository.safeApiCall {
                Rest.getPspDetails(
                    pspReference,
                    repository.accountRepository.currentCustomer!!,
                )
            }
            // A request error publishes null, the same value as a missing customer or missing
            // references, so observers cannot tell these cases apart.
            _acceptedPaymentMethods.run {
                value =
                    when (paymentTypeMap) {
                        is HttpResult.Success -> paymentTypeMap.data
                        is HttpResult.Error -> null
                    }
            }
        }.manageProgressbarVisibility()
    }
}
