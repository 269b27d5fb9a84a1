package group.flowbird.mpp.viewModel.account

import android.content.Intent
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
import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment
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
 * Loads, deletes and adds (PayPal) the customer's payment methods for the payment methods list.
 */
class PaymentMethodsRecyclerViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel(), ThirdPartyPaymentCallBack {

    /**
     * A loaded list; [isAfterDelete] and [isDefaultDeleted] tell whether it follows a deletion and
     * whether the deleted method was the default one.
     */
    data class PaymentMethodsData(
        val paymentMethods: ArrayList<PaymentMethodModel>?,
        val isAfterDelete: Boolean,
        val isDefaultDeleted: Boolean
    )

    /**
     * A failed deletion, whether the method to delete was the default one, and its uid.
     */
    data class RemoveMethodError(
        val error: ParkeonApiError?,
        val isDefaultDeleted: Boolean,
        val uid: String
    )

    private val paymentMethodsDataMutable = MutableLiveData<PaymentMethodsData>()
    val paymentMethodsData: LiveData<PaymentMethodsData> get() = paymentMethodsDataMutable

    private val onRemoveMethodErrorMutable = MutableLiveData<RemoveMethodError?>()
    val onRemoveMethodError: LiveData<RemoveMethodError?> get() = onRemoveMethodErrorMutable

    /** Type of a payment method just added through a third party (PayPal). */
    private val addMethodResultMutable = MutableLiveData<PaymentMethodType?>()
    val addMethodResult: LiveData<PaymentMethodType?> get() = addMethodResultMutable

    // Every channel here is a rendezvous channel read through receiveAsFlow: each value goes to
    // one collector once.
    private val errorChannel = Channel<ParkeonApiError>()
    val error: Flow<ParkeonApiError> get() = errorChannel.receiveAsFlow()

    private val responseErrorChannel = Channel<Int>()
    /** String resource ids of the third-party errors. */
    val responseError: Flow<Int> get() = responseErrorChannel.receiveAsFlow()

    private val addMethodIntentResultChannel = Channel<Intent?>()
    /** The result a pick screen returns once a method was added there. */
    val addMethodIntentResult: Flow<Intent?> get() = addMethodIntentResultChannel.receiveAsFlow()

    private val removeSuccessChannel = Channel<Boolean>()
    /** Emits, after each successful deletion, whether the deleted method was the default one. */
    val removeSuccessFlow: Flow<Boolean> get() = removeSuccessChannel.receiveAsFlow()

    private var interactionMode: PaymentMethodInteractionMode = PaymentMethodInteractionMode.ADD_N_EDIT

    /** Kept so the platform outlives the call while the PayPal flow reports back. */
    private var paymentPlatform: PayPalPaymentPlatform? = null

    /**
     * Loads the customer's payment methods from the server.
     */
    fun requestPaymentMethods(isAfterDelete: Boolean = false, isDefaultDeleted: Boolean = false) {
        viewModelScope.launch {
            when (val result = paymentMethodsRepository.requestPaymentMethods(true)) {
                is HttpResult.Success -> paymentMethodsDataMutable.value =
                    PaymentMethodsData(ArrayList(result.data), isAfterDelete, isDefaultDeleted)
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Deletes the payment account; [isForce] also deletes an account linked to an auto recharge.
     */
    fun deletePaymentAccount(uid: String, isDefault: Boolean, isForce: Boolean) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.deletePaymentAccount(uid, isForce) }) {
                is HttpResult.Success -> removeSuccessChannel.send(isDefault)
                is HttpResult.Error -> onRemoveMethodErrorMutable.value =
                    RemoveMethodError(result.parkeonApiError, isDefault, uid)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Gives the details of the PSP to [onResult], or null when they could not be loaded.
     */
    fun getPspData(pspId: String, onResult: (List<DefaultPaymentMethod>?) -> Unit) {
        val customer = repository.accountRepository.currentCustomer ?: return onResult(null)
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getPspDetails(pspId, customer) }) {
                is HttpResult.Success -> onResult(result.data)
                is HttpResult.Error -> {
                    errorChannel.send(result.parkeonApiError)
                    onResult(null)
                }
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Vaults a PayPal account of the given PSP; the account is then stored through
     * [storePaymentMethod]. Nothing happens without a PSP id or an activity.
     */
    fun createPayPalAcc(
        pspId: String?,
        mode: PaymentMethodInteractionMode,
        activity: AbstractActivity?,
        fragment: AbstractFragment
    ) {
        if (pspId == null || activity == null) return
        interactionMode = mode
        val platform = PayPalPaymentPlatform(activity, fragment, pspId, this)
        paymentPlatform = platform
        viewModelScope.launch {
            platform.getPayPalAccount(mode)
        }.manageProgressbarVisibility()
    }

    override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
        paymentPlatform = null
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.createPaymentAccount(paymentMethodModel) }) {
                is HttpResult.Success -> {
                    // A pick screen returns the added type to its caller once the list reloads.
                    if (interactionMode != PaymentMethodInteractionMode.ADD_N_EDIT) {
                        addMethodIntentResultChannel.send(
                            Intent().putExtra(BasePaymentMethodsRecyclerFragment.KEY_PAYMENT_METHOD_TYPE, PaymentMethodType.PAYPAL)
                        )
                    }
                    addMethodResultMutable.value = PaymentMethodType.PAYPAL
                }
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    override fun onError(@StringRes errorMessageId: Int, isTransactionError: Boolean) {
        paymentPlatform = null
        viewModelScope.launch { responseErrorChannel.send(errorMessageId) }
    }

    override fun onError(error: ParkeonApiError) {
        paymentPlatform = null
        viewModelScope.launch { errorChannel.send(error) }
    }

    // Adding an account confirms no order.
    override fun onSuccess(orderConfirmation: ConfirmationModel) = Unit

    override fun beforeSendingOrderToThirdPartySdk() = Unit

    override fun afterSendingOrderToThirdPartySdk() = Unit

    override fun startEnqueryRequest() = Unit
}
