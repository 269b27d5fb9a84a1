/*
 * Drives the e-purse screen: it loads the e-purse payment method, creates and confirms top-up
 * orders, updates auto top-up settings and deletes the e-purse. Each action launches a coroutine
 * in viewModelScope and calls the REST layer, either through BaseRepository.safeApiCall or through
 * PaymentMethodsRepository. Results go to LiveData, while errors and one-time signals go through
 * rendezvous channels exposed as flows. Top-up follows a fixed order: topUpOrderCreate stores the
 * created order, initThirdPartyPaymentMethodModel builds a payment method from it, and
 * topUpOrderConfirm confirms it either directly or through Swish. The Swish path feeds its outcome
 * back through swishPaymentCallback into the same LiveData and channels.
 */
package group.flowbird.mpp.viewModel.epurse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ThirdPartyTokenResponse
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.ThreeDSecureChecker
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.model.customer.CardPayment
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The SavedStateHandle keeps the selected account uid under the key "payment_account"; the two
 * repositories supply the customer and the payment-method requests.
 */
class EPurseViewModel @Inject constructor(
    private val repository: FlowbirdRepository,
    private val savedStateHandle: SavedStateHandle,
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel() {
    // ============================================================
    // E-Purse Details
    // ============================================================
    val ePursePaymentMethod: LiveData<PaymentMethodModel?>
        get() = ePursePaymentMethodData
    /**
     * Written by getInitialEPursePaymentMethod, updateAutoPaymentMethod and getUpdatedEPurseData;
     * a successful response with null data skips the write, so the previous value stays.
     */
    private val ePursePaymentMethodData: MutableLiveData<PaymentMethodModel?> =
        MutableLiveData()

    val updatedEPurseData: LiveData<PaymentMethodModel?> get() = updatedEPurseDataMutable
    /**
     * Written only by getUpdatedEPurseData, so it changes on an explicit refresh and not on the
     * initial load or on auto top-up updates.
     */
    private val updatedEPurseDataMutable: MutableLiveData<PaymentMethodModel?> =
        MutableLiveData()

    // Emits each refreshed e-purse data once.
    val updatedEPurseFlow: Flow<PaymentMethodModel?>
        get() = updatedEPurseChannel.receiveAsFlow()
    /**
     * Channel() has no buffer, so send suspends the launching coroutine until a collector takes
     * the value, and receiveAsFlow hands each value to a single collector.
     */
    private var updatedEPurseChannel: Channel<PaymentMethodModel?> =
        Channel<PaymentMethodModel?>()

    // Emits the e-purse data returned by the auto top-up update.
    val updatedEPurseAutoTopUp: Flow<PaymentMethodModel?>
        get() = updatedEPurseAutoTopUpChannel.receiveAsFlow()
    private var updatedEPurseAutoTopUpChannel: Channel<PaymentMethodModel?> =
        Channel<PaymentMethodModel?>()

    private val topUpPaymentMethodMutable: MutableLiveData<PaymentMethodModel?> =
        MutableLiveData()
    val topUpPaymentMethod: LiveData<PaymentMethodModel?> = topUpPaymentMethodMutable

    private val savedPaymentMethodsMutable: MutableLiveData<List<PaymentMethodModel>?> =
        MutableLiveData()
    val savedPaymentMethods: LiveData<List<PaymentMethodModel>?> = savedPaymentMethodsMutable

    val operationList: LiveData<List<EPurseOperationModel>> =
        MutableLiveData<List<EPurseOperationModel>>()

    val deleteEPurse: LiveData<Boolean> get() = deleteEPurseMutable
    private val deleteEPurseMutable: MutableLiveData<Boolean> = MutableLiveData()

    val callError: Flow<ParkeonApiError>
        get() = callErrorChannel.receiveAsFlow()
    /**
     * Shared by every request method and by the Swish callback, so one collector receives API
     * errors from all of them.
     */
    private var callErrorChannel: Channel<ParkeonApiError> = Channel()

    // Emits error message resource ids from the Swish payment callback.
    val callErrorResId: Flow<Int>
        get() = callErrorResIdChannel.receiveAsFlow()
    private var callErrorResIdChannel: Channel<Int> = Channel()

    val topUpOrderCreated: LiveData<OrderConfirmationJson?>
        get() = topUpOrderCreatedMutable
    /**
     * Filled by topUpOrderCreate and read by initThirdPartyPaymentMethodModel, which does nothing
     * until an order has been stored here.
     */
    private var topUpOrderCreatedMutable: MutableLiveData<OrderConfirmationJson?> =
        MutableLiveData()

    val topUpOrderConfirmed: LiveData<Any?> get() = _topUpOrderConfirmed
    /**
     * Typed Any? because it receives either the ConfirmationModel from the Swish callback or
     * whatever object the direct confirmation call returns; resetOrderConfirmData sets it back to
     * null.
     */
    private val _topUpOrderConfirmed = MutableLiveData<Any?>()

    /**
     * Starts false; setTopUpMethod sets it true and a successful updateAutoPaymentMethod sets it
     * back to false.
     */
    private var _topUpDataChanged = MutableLiveData(false)
    val isTopUpDataChanged: LiveData<Boolean> get() = _topUpDataChanged

    /**
     * Updated only when a delete succeeds, and before deleteEPurseMutable is set, so deleteEPurse
     * observers read the matching flag.
     */
    var isDefaultPaymentMethod = false
        private set

    private var threeDSRequirementChannel: Channel<PaymentSecurityRequirement> = Channel()
    val threeDSRequirement: Flow<PaymentSecurityRequirement>
        get() = threeDSRequirementChannel.receiveAsFlow()

    // ============================================================
    // Progress bar
    // ============================================================
    /**
     * Handles Progress bar.
     */
    private val progressDialogMutable: MutableLiveData<Boolean> = MutableLiveData()
    val progressDialog: LiveData<Boolean> = progressDialogMutable

    /**
     * Only onSetTopUpMethodCancelled sends here, and it always sends false.
     */
    private var autoTopUpSwitchFeedbackChannel: Channel<Boolean> = Channel()
    val autoTopUpSwitchFeedback: Flow<Boolean>
        get() = autoTopUpSwitchFeedbackChannel.receiveAsFlow()

    /**
     * Receives true after a successful auto top-up update and false after a failed one.
     */
    private var autoDataUpdatedChannel: Channel<Boolean> = Channel()
    val autoDataUpdated: Flow<Boolean>
        get() = autoDataUpdatedChannel.receiveAsFlow()

    /**
     * Handed to SwishPaymentPlatform in topUpOrderConfirm; its methods write LiveData through
     * .value, which LiveData requires to run on the main thread.
     */
    private val swishPaymentCallback = object : ThirdPartyPaymentCallBack {


        override fun afterSendingOrderToThirdPartySdk() {
            progressDialogMutable.value = true
        }

        override fun beforeSendingOrderToThirdPartySdk() {
            progressDialogMutable.value = false
        }


        // The error overloads hide the progress bar and then launch a coroutine, because channel
        // send is suspending and these callback methods are not.
        override fun onError(errorMessageId: Int, isTransactionError: Boolean) {
            progressDialogMutable.value = false
            viewModelScope.launch {
                callErrorResIdChannel.send(errorMessageId)
            }
        }


        override fun onError(error: ParkeonApiError) {
            progressDialogMutable.value = false
            viewModelScope.launch {
                callErrorChannel.send(error)
            }
        }

        // Publishes through the same LiveData as onTransactionResponse, so an observer handles a
        // Swish result and a direct result in one place.
        override fun onSuccess(orderConfirmation: ConfirmationModel) {
            _topUpOrderConfirmed.value = orderConfirmation
        }

        override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
            topUpPaymentMethodMutable.value = paymentMethodModel
        }

        override fun startEnqueryRequest() {
            progressDialogMutable.value = true
        }
    }

    /**
     * Verifies if 3DS is required.
     *
     * @param selectedPaymentMethod the payment method to evaluate.
     * @param typesAccepted the list of accepted types.
     */
    fun check3DS(selectedPaymentMethod: PaymentMethodModel, typesAccepted: List<CardPayment>){
        // Sends one requirement per call; with the rendezvous channel, the job stays suspended
        // until the requirement is collected.
        viewModelScope.launch {
            val checker = ThreeDSecureChecker(selectedPaymentMethod, typesAccepted)
            threeDSRequirementChannel.send(checker.getSecurityRequirement())
        }.manageProgressbarVisibility()
    }

    /**
     * Sends request to delete e-purse.
     *
     * @param uid is the ID to specify the payment account.
     * @param isDefault specifies if e-purse is the default payment method.
     */
    fun deleteEPurse(uid: String, isDefault: Boolean){
        viewModelScope.launch {
            val rs = BaseRepository.safeApiCall { Rest.deletePaymentAccount(uid, true) }
            if (rs is HttpResult.Success) {
                isDefaultPaymentMethod = isDefault
                deleteEPurseMutable.value = true
            } else if (rs is HttpResult.Error) {
                callErrorChannel.send(rs.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    fun getInitialEPursePaymentMethod(uid: String) {
        viewModelScope.launch {
            val httpResult = paymentMethodsRepository.requestPaymentMethod(uid)
            // A success with null data changes nothing and emits no error.
            if (httpResult is HttpResult.Success<PaymentMethodModel?>) {
                httpResult.data?.let {
                    ePursePaymentMethodData.value = it
                }
            } else if (httpResult is HttpResult.Error) {
                callErrorChannel.send(httpResult.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    fun initThirdPartyPaymentMethodModel(paymentMethodType: PaymentMethodType) {
        // Returns silently when no order has been created or the order lacks lastOrder or
        // topUpOrderResponse.
        val orderConfirmationJson = topUpOrderCreatedMutable.value ?: return
        val topUpOrderResponseJson = orderConfirmationJson.lastOrder?.topUpOrderResponse ?: return
        // Takes the first offered method whose psp maps through findByPSP to the requested type;
        // if none matches, the top-up method stays as it was.
        val paymentMethodJson =
            topUpOrderResponseJson.paymentMethods?.firstOrNull { paymentMethodType == PaymentMethodType.findByPSP(it.psp) }

        if (paymentMethodJson != null) {
            // When there is no current customer, the customer id falls back to an empty string.
            val paymentMethodModel = PaymentMethodModel.create(
                repository.accountRepository.currentCustomer?.customerId ?: "",
                orderConfirmationJson,
                paymentMethodJson,
                null,
                paymentMethodType.type
            )
            // Going through setTopUpMethod also flags the data as changed and hides the progress
            // bar.
            setTopUpMethod(paymentMethodModel)
        }
    }

    fun onSetTopUpMethodCancelled() {
        viewModelScope.launch{
            autoTopUpSwitchFeedbackChannel.send(false)
        }
    }

    /**
     * Sets top Up method.
     */
    fun setTopUpMethod(paymentMethodModel: PaymentMethodModel?) {
        // Stays set until updateAutoPaymentMethod succeeds, which lets observers of
        // isTopUpDataChanged tell that a chosen method has not yet been saved.
        _topUpDataChanged.value = true
        topUpPaymentMethodMutable.value = paymentMethodModel
        progressDialogMutable.value = false
    }

    fun topUpOrderConfirm(
        activity: EPurseActivity,
        orderId: String,
        shortOrderId: String,
        paymentMethod: PaymentMethodModel,
        amount: Double,
        secureV2Params: SecureV2Params
    ) {
        viewModelScope.launch {
            val result = BaseRepository.safeApiCall {
                // BANK_CARD, PCARD and SMOOTH_PAYMENT confirm with the full payment method; every
                // other type goes to the third-party endpoint with the pspId (an empty string when
                // null) and the uid.
                when(PaymentMethodType.findForPaymentMethod(paymentMethod)){
                     PaymentMethodType.BANK_CARD,
                        PaymentMethodType.PCARD,
                        PaymentMethodType.SMOOTH_PAYMENT,
                    ->
                        Rest.topUpOrderConfirm(
                        orderId,
                        shortOrderId,
                        paymentMethod,
                        amount,
                        secureV2Params
                    )
                    else ->{
                        Rest.topUpOrderConfirmThirdParty(
                        orderId, shortOrderId,
                        paymentMethod.data.pspId?:"",
                        paymentMethod.uid,
                        amount,
                        secureV2Params
                    ) }

                }
            }

            if (result is HttpResult.Success<Any?>) {
                result.data?.let {
                   // A ThirdPartyTokenResponse means the payment still has to be completed in
                   // Swish, and its outcome arrives later through swishPaymentCallback; any other
                   // object is published at once. A null body does nothing.
                   when (it){
                        is ThirdPartyTokenResponse ->{
                              SwishPaymentPlatform(activity,paymentMethod.data.pspId?:"",swishPaymentCallback).topUpEWallet(it.paymentToken)
                        }
                        else -> onTransactionResponse(it)
                    }


                }
            } else if (result is HttpResult.Error) {
                callErrorChannel.send(result.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    fun topUpOrderCreate(topUpReqModel: CreateOrderTopUpReqModel) {
        viewModelScope.launch {
            val httpResult = BaseRepository.safeApiCall { Rest.topUpOrderCreate(topUpReqModel) }
            // A null body on success keeps the previously created order.
            if (httpResult is HttpResult.Success<OrderConfirmationJson?>) {
                httpResult.data?.let { data ->
                    topUpOrderCreatedMutable.value = data
                }
            } else if (httpResult is HttpResult.Error) {
                callErrorChannel.send(httpResult.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    fun updateAutoPaymentMethod(uid: String, patch: List<PatchReqModel>) {
        viewModelScope.launch {
            val httpResult =
                paymentMethodsRepository.updatePaymentMethod(uid, patch)
            if (httpResult is HttpResult.Success<PaymentMethodModel?>) {
                // Order on success: clear the changed flag, update the main e-purse data, signal
                // true, then emit on the auto top-up flow only when data is non-null. Each send
                // waits for its collector before the next runs.
                _topUpDataChanged.value = false
                val updatedData = httpResult.data
                updatedData?.let{
                    ePursePaymentMethodData.value = updatedData
                }
                autoDataUpdatedChannel.send(true)
                updatedData?.let { updatedEPurseAutoTopUpChannel.send(it) }
            } else if (httpResult is HttpResult.Error) {
                // The error is sent before false, so a collector of autoDataUpdated gets false
                // only after the error has been taken.
                callErrorChannel.send(httpResult.parkeonApiError)
                autoDataUpdatedChannel.send(false)
            }
        }.manageProgressbarVisibility()
    }

    fun getSavedPaymentMethods() {
        viewModelScope.launch {
            val httpResult = paymentMethodsRepository.requestPaymentMethods()
            if (httpResult is HttpResult.Success<MutableList<PaymentMethodModel>?>) {
                // Unlike the other loaders, a success with null data is written as-is, so
                // savedPaymentMethods becomes null.
                savedPaymentMethodsMutable.value = httpResult.data
            } else if (httpResult is HttpResult.Error) {
                callErrorChannel.send(httpResult.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * The value comes from the saved-state entry written by setAccUID, so it survives process
     * recreation and updates whenever setAccUID runs.
     */
    val accUID: LiveData<String?> get() = savedStateHandle.getLiveData("payment_account")

    fun getTopUpPaymentMethod(uid: String?, token: String) {
        viewModelScope.launch {
            // Only bank cards are requested; the one whose token equals the given token becomes
            // the top-up method. When none matches, the method is set to null and any previous
            // selection is replaced.
            val httpResult = paymentMethodsRepository.requestPaymentMethods(
                uid, arrayOf(PaymentMethodType.BANK_CARD)
            )

            if (httpResult is HttpResult.Success<MutableList<PaymentMethodModel>?>) {
                topUpPaymentMethodMutable.value = httpResult.data?.firstOrNull {
                    it.data.token == token
                }
            } else if (httpResult is HttpResult.Error) {
                callErrorChannel.send(httpResult.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    fun setAccUID(uid: String) {
        savedStateHandle["payment_account"] = uid
    }

    fun resetOrderConfirmData() {
        // Clears the confirmation so topUpOrderConfirmed observers see null until the next result.
        _topUpOrderConfirmed.value = null
    }

    /**
     * Publishes the top-up transaction response.
     *
     * @param response the response.
     */
    fun onTransactionResponse(response: Any) {
        // Called by topUpOrderConfirm for responses that are not third-party tokens.
        _topUpOrderConfirmed.value = response
    }

    fun getUpdatedEPurseData(uid: String) {
        // On success with data, the refresh writes the main LiveData, then updatedEPurseData, then
        // sends on the channel, where it suspends until the value is collected.
        viewModelScope.launch {
            val httpResult = paymentMethodsRepository.requestPaymentMethod(uid)
            if (httpResult is HttpResult.Success<PaymentMethodModel?>) {
                httpResult.data?.let {
                    ePursePaymentMethodData.value = it
                    updatedEPurseDataMutable.value = it
                    updatedEPurseChannel.send(it)
                }
            } else if (httpResult is HttpResult.Error) {
                callErrorChannel.send(httpResult.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }
}
