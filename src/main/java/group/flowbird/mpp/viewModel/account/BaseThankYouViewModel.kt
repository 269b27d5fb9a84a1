package group.flowbird.mpp.viewModel.account

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.paypal.PayPalPaymentPlatform
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The thank-you screen after registration: adds a first payment method through a third party
 * (PayPal) and removes a leftover e-purse.
 */
open class BaseThankYouViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel(), ThirdPartyPaymentCallBack {

    // A rendezvous channel read through receiveAsFlow: each error goes to one collector once.
    private val errorChannel = Channel<ParkeonApiError>()
    val error: Flow<ParkeonApiError> get() = errorChannel.receiveAsFlow()

    /** Type of the payment method just added through a third party. */
    private val addThirdPartyMethodResultMutable = MutableLiveData<PaymentMethodType?>()
    val addThirdPartyMethodResult: LiveData<PaymentMethodType?> get() = addThirdPartyMethodResultMutable

    /** Kept so the platform outlives the call while the PayPal flow reports back. */
    private var paymentPlatform: PayPalPaymentPlatform? = null

    /**
     * Deletes the payment account, then reloads the stored payment methods.
     */
    fun deletePaymentMethod(uid: String) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.deletePaymentAccount(uid) }) {
                is HttpResult.Success -> paymentMethodsRepository.requestPaymentMethods(true)
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Reloads the stored payment methods from the server, as a pending e-wallet transfer may have
     * changed them; a failed request reports its error.
     */
    fun updatePaymentMethods() {
        viewModelScope.launch {
            val result = paymentMethodsRepository.requestPaymentMethods(true)
            if (result is HttpResult.Error) errorChannel.send(result.parkeonApiError)
        }.manageProgressbarVisibility()
    }

    /**
     * Gives the details of the PSP to [onResult]; a failed request reports its error and gives
     * nothing.
     */
    fun getPspData(pspId: String, onResult: (List<DefaultPaymentMethod>?) -> Unit) {
        val customer = repository.accountRepository.currentCustomer ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getPspDetails(pspId, customer) }) {
                is HttpResult.Success -> onResult(result.data)
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Vaults a PayPal account of the given PSP as the customer's first payment method. Nothing
     * happens without a PSP id or an activity.
     */
    fun createPayPalAcc(pspId: String?, activity: AbstractActivity?, fragment: AbstractFragment) {
        if (pspId == null || activity == null) return
        val platform = PayPalPaymentPlatform(activity, fragment, pspId, this)
        paymentPlatform = platform
        viewModelScope.launch {
            platform.getPayPalAccount(PaymentMethodInteractionMode.ADD_INITIAL)
        }.manageProgressbarVisibility()
    }

    override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.createPaymentAccount(paymentMethodModel) }) {
                is HttpResult.Success -> {
                    paymentMethodsRepository.requestPaymentMethods(true)
                    addThirdPartyMethodResultMutable.value = PaymentMethodType.PAYPAL
                }
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    override fun onError(@StringRes errorMessageId: Int, isTransactionError: Boolean) {
        viewModelScope.launch { errorChannel.send(ParkeonApiError("", 0, errorMessageId)) }
    }

    override fun onError(error: ParkeonApiError) {
        viewModelScope.launch { errorChannel.send(error) }
    }

    // Adding an account confirms no order.
    override fun onSuccess(orderConfirmation: ConfirmationModel) = Unit

    override fun beforeSendingOrderToThirdPartySdk() = Unit

    override fun afterSendingOrderToThirdPartySdk() = Unit

    override fun startEnqueryRequest() = Unit
}
