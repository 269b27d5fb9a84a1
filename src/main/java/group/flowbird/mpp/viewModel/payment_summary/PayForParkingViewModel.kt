/*
 * Drives the pay-for-parking screen. It works out which payment method to preselect for a parking
 * order, starts arrival or duplicate-ticket parking orders, and hands payment to a third-party
 * payment platform. Results reach the screen through LiveData fields (selected method, errors,
 * confirmation) and through a buffered channel exposed as a Flow for arrival outcomes. The order
 * confirmation held by the account repository is the shared state the selection helpers read. The
 * saved payment methods list is refreshed by getInitialPaymentMethod before
 * findDefaultPaymentMethod and findEPurseFromPaymentMethods read it. Background work runs in
 * viewModelScope, and each launched job is passed to
 * ProgressBarJobUtils.manageProgressbarVisibility.
 */
package group.flowbird.mpp.viewModel.payment_summary

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentPlatforms
import group.flowbird.mpp.payment.thirdParties.alipay.AliPayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.fps.FPSPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayHelper
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.octopus.OctopusPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.paypal.PayPalPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.unionpay.UnionPayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.vipps.VippsPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.wechatpay.WeChatPaymentPlatform
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Implements ThirdPartyPaymentCallBack so it can pass itself as the callback to each platform
 * built in payViaThirdParty. storePaymentMethod, both onError overloads and onSuccess then feed
 * the same LiveData fields the screen observes.
 */
class PayForParkingViewModel @Inject constructor(
        private val flowbirdRepository: FlowbirdRepository,
        private val dynamicUiParamsManager: DynamicUiParamsManager,
        private val paymentMethodsRep: PaymentMethodsRepository,
        private val countryRepository: CountryRepository,
        private val parkingInteractor: ParkingInteractor
): ViewModel(), ThirdPartyPaymentCallBack {

    /**
     * Starts as null and stays null until the init coroutine stores the country returned by the
     * repository.
     */
    private val countryFlow = MutableStateFlow<Country?>(null)

    /**
     * Outcomes of an arrival or duplicate-ticket request that the screen must act on once, so they
     * travel through the channel rather than through LiveData.
     */
    sealed interface ArriveParkingResult {
        // Carries every value initDuplicateTicketParking needs, so the screen can retry with the
        // same pos, vehicle, location and isForce after the user confirms.
        data class ShowDuplicateTicketFound(val pos: Pos, val vehicle: IdentifiedVehicle, val currentLocation: Location?, val isForce: Boolean) : ArriveParkingResult
        object OrderCreated : ArriveParkingResult
    }

    /**
     * BUFFERED capacity lets send from the coroutine finish without a waiting collector.
     * receiveAsFlow hands each element to only one collector, so a result is consumed once and not
     * delivered again to a later collector.
     */
    private val arriveParkingChannel = Channel<ArriveParkingResult>(Channel.BUFFERED)
    private val arriveParkingFlow = arriveParkingChannel.receiveAsFlow()

    /**
     * Runs once per ViewModel instance, and the progress bar follows this job until the country is
     * loaded.
     */
    init {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                countryFlow.value = countryRepository.getCountry()
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Reads the flow's current value on every access, so callers get null before the init
     * coroutine has finished.
     */
    val countryData
    get() = countryFlow.value

    /**
     * Readable from outside but set only by payViaThirdParty. Each call reassigns it, and it
     * becomes null when the requested type has no matching platform.
     */
    var paymentPlatform: ThirdPartyPaymentPlatforms? = null
        private set

    /**
     * Fed by initArriveParking, initDuplicateTicketParking, getInitialPaymentMethod and the
     * onError(ParkeonApiError) callback.
     */
    private val callErrorLiveData = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = callErrorLiveData
    val arriveParkingResult: Flow<ArriveParkingResult> get() = arriveParkingFlow

    /**
     * Holds the method to preselect. Null means nothing is preselected, and the wallet
     * availability checks also write null when the wallet cannot be used. The cast on the next
     * line exposes it read-only.
     */
    private val initialPaymentMethodLiveData = MutableLiveData<PaymentMethodModel?>()
    val initialPaymentMethod = initialPaymentMethodLiveData as LiveData<PaymentMethodModel?>

    /**
     * Set only by onSuccess, when a third-party platform reports a completed order.
     */
    private val confirmationLiveData = MutableLiveData<ConfirmationModel>()
    val onConfirmationRequestSuccess: LiveData<ConfirmationModel> = confirmationLiveData

    /**
     * First is a string resource id for the message, second says whether it was a transaction
     * error. Both are set together by onError(Int, Boolean).
     */
    private val errorLiveData = MutableLiveData<Pair<Int, Boolean>>()
    val onConfirmationRequestError: LiveData<Pair<Int, Boolean>> = errorLiveData

    val displayMessage: LiveData<Int> = MutableLiveData<Int>()

    /**
     * Queries the Samsung Pay client's status asynchronously. It publishes
     * savedInitialPaymentMethod only when Samsung Pay is ready and, if the order restricts card
     * types, the wallet holds a card of an accepted brand; each other outcome it handles clears
     * the selection and enables card change. The result arrives in listeners, so
     * getInitialPaymentMethod returns null for this branch and the real value lands in
     * initialPaymentMethodLiveData later.
     */
    private fun checkSamsungPayAvailability(
            abstractActivity: AbstractActivity,
            ticketMode: TicketMode,
            initialPaymentMethod: PaymentMethodInterface?,
            savedInitialPaymentMethod: PaymentMethodModel?
                                           ) {
        // With nothing to check against, it returns without touching the LiveData or
        // ticketMode.cardChangeEnabled.
        if (initialPaymentMethod == null || savedInitialPaymentMethod == null) {
            return
        }
        // The !! makes a non-null merchantId a precondition; a null value throws
        // NullPointerException before any SDK call.
        val merchantId = initialPaymentMethod.merchantId!!
        SamsungPayHelper.getSamsungPayClient(abstractActivity, merchantId)
                        .getSamsungPayStatus(object : StatusListener {
                            // A failed status query is treated as Samsung Pay being unusable: card
                            // change is enabled and the selection is cleared.
                            override fun onFail(errorCode: Int, bundle: Bundle?) {
                                ticketMode.cardChangeEnabled = true
                                initialPaymentMethodLiveData.value = null
                            }

                            override fun onSuccess(status: Int, bundle: Bundle?) {
                                // When not ready, the two reasons the user can resolve send them
                                // to update or activate Samsung Pay and then clear the selection.
                                // Any other reason hits the else branch, which returns from
                                // onSuccess before the also block runs, leaving the LiveData and
                                // cardChangeEnabled unchanged.
                                if (status == SpaySdk.SPAY_NOT_READY) {
                                    val samsungPay = SamsungPayHelper.getSamsungPayClient(abstractActivity, merchantId)
                                    when(bundle?.getInt(SpaySdk.EXTRA_ERROR_REASON)) {
                                        SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE -> {samsungPay.goToUpdatePage()}
                                        SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED -> {samsungPay.activateSamsungPay()}
                                        else -> return
                                    }.also {
                                        ticketMode.cardChangeEnabled = true
                                        initialPaymentMethodLiveData.value = null
                                    }
                                } else if (status == SpaySdk.SPAY_READY) {
                                    // Entries are read either as CardPayment, using cardName, or
                                    // cast to String, as the brand lambda below does.
                                    val acceptedCardTypes = initialPaymentMethod.cardTypeAccepted
                                    // A null or empty accepted list means no brand restriction, so
                                    // the saved method is kept without asking for the wallet's
                                    // cards.
                                    if (!acceptedCardTypes.isNullOrEmpty()) {
                                        SamsungPayHelper.getPaymentManager(abstractActivity, merchantId)
                                                        .requestCardInfo(
                                                                bundleOf(),
                                                                object :
                                                                        PaymentManager.CardInfoListener {
                                                                    override fun onResult(cardInfo: MutableList<CardInfo>?) {
                                                                        // The saved method is kept if any wallet card's
                                                                        // brand equals the Samsung brand mapped from any
                                                                        // accepted type. For example, accepted types [A, B]
                                                                        // and a wallet holding one card whose brand maps
                                                                        // from B keep the selection; a null or empty card
                                                                        // list, or no brand match, clears it.
                                                                        if (cardInfo?.firstOrNull { card ->
                                                                                    acceptedCardTypes.any {
                                                                                        SamsungPayHelper.getSamsungCardBrand(if (it is CardPayment) it.cardName else it as String) == card.brand
                                                                                    }
                                                                                } != null) {
                                                                            // When the wallet method is usable, whether the card
                                                                            // may be changed follows the white-brand setting
                                                                            // instead of being forced on.
                                                                            ticketMode.cardChangeEnabled = uiParams.isChangeCardOnExtensionEnabled
                                                                            initialPaymentMethodLiveData.value = savedInitialPaymentMethod
                                                                        } else {
                                                                            ticketMode.cardChangeEnabled = true
                                                                            initialPaymentMethodLiveData.value = null
                                                                        }
                                                                    }

                                                                    // A failed card query is treated the same as finding
                                                                    // no card of an accepted brand.
                                                                    override fun onFailure(
                                                                            errorCode: Int,
                                                                            errorData: Bundle?
                                                                    ) {
                                                                        ticketMode.cardChangeEnabled = true
                                                                        initialPaymentMethodLiveData.value = null
                                                                    }
                                                                }
                                                                 )
                                    } else {
                                        ticketMode.cardChangeEnabled = uiParams.isChangeCardOnExtensionEnabled
                                        initialPaymentMethodLiveData.value = savedInitialPaymentMethod
                                    }
                                } else {
                                    // Any status other than ready or not ready clears the
                                    // selection and enables card change.
                                    ticketMode.cardChangeEnabled = true
                                    initialPaymentMethodLiveData.value = null
                                }
                            }
                        })
    }

    /**
     * Builds an ePurse model directly from the order confirmation. It requires a logged-in
     * customer and a non-null payment method list, and it uses the first method in that list
     * whatever its type. A missing customerId becomes an empty string, and an empty list makes
     * first() throw NoSuchElementException.
     */
    private fun findEPursePaymentMethod(): PaymentMethodModel? {
        return if (flowbirdRepository.accountRepository.currentCustomer?.login == null
                || currentOrderConfirmation()?.paymentMethods == null) {
            null
        } else
            PaymentMethodModel.create(
                    customerId = flowbirdRepository.accountRepository.currentCustomer?.customerId
                            ?: "",
                    confirmationModel = currentOrderConfirmation()!!,
                    initialPaymentMethod = currentOrderConfirmation()?.paymentMethods!!.first(),
                    ticketMode = null,
                    paymentMethodName = "ePurse"
                                     )
    }

    /**
     * Returns the saved method whose uid matches the order's ePurse entry. It returns null when
     * the confirmation is not an OrderConfirmationJson, has no ePurse entry, has no payment
     * methods, or when no saved method has that uid.
     */
    private fun findEPurseFromPaymentMethods(): PaymentMethodModel? {
        val savedPaymentMethods = flowbirdRepository.accountRepository.paymentMethods
        val paymentMethodsFromConfirmation = (currentOrderConfirmation() as? OrderConfirmationJson)?.paymentMethods
                ?: return null
        val paymentMethodFromConfirmation = paymentMethodsFromConfirmation.firstOrNull { it.isEPurse }
                ?: return null
        return savedPaymentMethods?.firstOrNull { it.uid == paymentMethodFromConfirmation.uid }
    }

    /**
     * Fallback selection, tried in this order: a preferred type from the last parking ticket, then
     * the ePurse-only case, then the saved default (or first saved) method if the order lists its
     * uid, and finally the first saved method whose uid appears among the order's methods.
     */
    private fun findDefaultPaymentMethod(): PaymentMethodModel? {
        val preferredPaymentMethodType =
                (currentOrderConfirmation() as? OrderConfirmationJson)?.lastParkingTicketResponse?.preferredPaymentMethod
        val paymentMethodsFromOrder = flowbirdRepository.accountRepository.orderConfirmation?.paymentMethods
        val savedPaymentMethods = flowbirdRepository.accountRepository.paymentMethods
        // Takes the saved default, else the first saved method. For example, saved [A,
        // B(isDefault)] gives B, saved [A, B] with no default gives A, and a null saved list gives
        // null.
        val defaultPaymentMethod = savedPaymentMethods?.firstOrNull { it.isDefault } ?: savedPaymentMethods?.firstOrNull()
        // Any non-empty preferred type returns here, so if it resolves to null the later rules are
        // never tried.
        if (preferredPaymentMethodType.isNotNullOrEmpty()) {
            return resolvePreferredPaymentMethod(
                    preferredPaymentMethodType,
                    defaultPaymentMethod
                                                )
        }
        if (isEPurseOnly()) {
            // In ePurse-only orders, the saved ePurse is preferred; only if none matches is a
            // model built from the order's first payment method.
            return findEPurseFromPaymentMethods() ?: findEPursePaymentMethod()
        }
        // For example, default B with order methods [B, C] returns B. With order methods [C], it
        // falls to the search below and returns the first saved method with uid C, or null if none
        // has it.
        if (defaultPaymentMethod != null &&
                (!paymentMethodsFromOrder.isNullOrEmpty()) && paymentMethodsFromOrder.any { it.uid == defaultPaymentMethod.uid }) {
            return defaultPaymentMethod
        } else {
            return savedPaymentMethods?.find { paymentMethodsFromOrder != null && paymentMethodsFromOrder.any { pm -> pm.uid == it.uid } }
        }
    }

    /**
     * Returns the saved ePurse only when the preferred type equals the EPURSE type string and the
     * ePurse has no cancellation date. Otherwise it returns the given method if that one has no
     * cancellation date, else null. For example, any other preferred type skips the ePurse and
     * yields the default if it is not cancelled.
     */
    private fun resolvePreferredPaymentMethod(
            preferredPaymentMethodType: String?,
            paymentMethod: PaymentMethodModel?
                                             ): PaymentMethodModel? {
        return (findEPurseFromPaymentMethods()?.takeIf {
            (preferredPaymentMethodType == PaymentMethodType.EPURSE.type &&
                    it.data.cancellationDate == null
                    )
        }
                ?: paymentMethod?.takeIf { it.data.cancellationDate == null })
    }

    /**
     * Asks the interactor for an arrival order with no current location. Creation and duplicate
     * outcomes go through the channel for one-time handling. ShowCreationExpiredError and
     * ShowErrorWording are copied field by field into a new ParkeonApiError, ShowError already
     * carries one, and any other result becomes a default ParkeonApiError on callError.
     */
    fun initArriveParking(pos: Pos, vehicle: IdentifiedVehicle, force: Boolean) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = parkingInteractor.initArriveParking(pos = pos, vehicle = vehicle, currentLocation = null, isForce = force)
                when (result) {
                    is ParkingOrderResult.GoToArriveParking -> arriveParkingChannel.send(ArriveParkingResult.OrderCreated)
                    is ParkingOrderResult.ShowDuplicateTicketFound -> arriveParkingChannel.send(
                            ArriveParkingResult.ShowDuplicateTicketFound(
                                    pos = result.pos,
                                    vehicle = result.vehicle,
                                    currentLocation = result.currentLocation,
                                    isForce = result.isForce
                                                                        )
                                                                                                )

                    is ParkingOrderResult.ShowCreationExpiredError -> callErrorLiveData.value = ParkeonApiError(
                            rawMessage = result.error.message,
                            responseErrorCode = result.error.code,
                            specMessageId = result.error.messageId
                                                                                                               )

                    is ParkingOrderResult.ShowError -> callErrorLiveData.value = result.parkeonApiError
                    is ParkingOrderResult.ShowErrorWording -> callErrorLiveData.value = ParkeonApiError(
                            rawMessage = result.error.message,
                            responseErrorCode = result.error.code,
                            specMessageId = result.error.messageId
                                                                                                       )

                    else -> callErrorLiveData.value = ParkeonApiError()
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Follow-up after the duplicate-ticket prompt, fed with the values carried in
     * ShowDuplicateTicketFound. Only order creation and ShowError are told apart; every other
     * result, including another duplicate outcome, becomes a default error.
     */
    fun initDuplicateTicketParking(pos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?, isForce: Boolean) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = parkingInteractor.initDuplicateTicketParking(pos = pos, vehicle = vehicle, currentLocation = currentLocation, isForce = isForce)
                when (result) {
                    is ParkingOrderResult.GoToArriveParking -> arriveParkingChannel.send(ArriveParkingResult.OrderCreated)
                    is ParkingOrderResult.ShowError -> callErrorLiveData.value = result.parkeonApiError
                    else -> callErrorLiveData.value = ParkeonApiError()
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Publishes a model for the first order payment method whose mapped type equals
     * paymentMethodType. If there is no confirmation, no payment methods or no match, the LiveData
     * keeps its previous value.
     */
    fun initThirdPartyPaymentMethodModel(paymentMethodType: PaymentMethodType, ticketMode: TicketMode) {
        currentOrderConfirmation()?.paymentMethods?.firstOrNull { methodModel ->
            var psp = when (paymentMethodType) {
                PaymentMethodType.SAMSUNG_PAY -> methodModel.type
                PaymentMethodType.GOOGLE_PAY -> methodModel.type
                PaymentMethodType.PAYPAL -> methodModel.type
                else -> methodModel.psp
            }
            // Samsung Pay, Google Pay and PayPal match on the method's type field, all other
            // requested types on its psp. A value findByPSP does not recognise counts as
            // BANK_CARD, so requesting BANK_CARD also matches the first method with an unknown
            // psp.
            paymentMethodType == (PaymentMethodType.findByPSP(psp) ?: PaymentMethodType.BANK_CARD)
        }?.let { paymentMethodFromOrder ->
            initialPaymentMethodLiveData.value = PaymentMethodModel.create(
                    customerId = flowbirdRepository.accountRepository.currentCustomer?.customerId
                            ?: "",
                    confirmationModel = currentOrderConfirmation()!!,
                    initialPaymentMethod = paymentMethodFromOrder,
                    ticketMode = ticketMode,
                    paymentMethodName = paymentMethodType.type
                                                                          )
        }
    }

    /**
     * Returns true only when the white-brand ePurse flag is on and the order's payment modes hold
     * exactly one entry, EPURSE. For example, [EPURSE] gives true, while [EPURSE, any other] or an
     * empty list gives false; a confirmation that is not an OrderConfirmationJson also gives
     * false.
     */
    fun isEPurseOnly(): Boolean {
        val confirmationModel = (currentOrderConfirmation() as? OrderConfirmationJson)
                ?: return false
        return uiParams.isEPurseEnabled &&
                confirmationModel.paymentModes.size < 2 &&
                confirmationModel.paymentModes.contains(PaymentMethodType.EPURSE)
    }

    /**
     * Called by a payment platform; replaces the current selection with the model the platform
     * supplies.
     */
    override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
        initialPaymentMethodLiveData.value = paymentMethodModel
    }

    /**
     * Platform API errors go to the same LiveData as the parking and payment-method request
     * errors.
     */
    override fun onError(error: ParkeonApiError) {
        callErrorLiveData.value = error
    }

    override fun beforeSendingOrderToThirdPartySdk() {
        //nothing
    }

    override fun startEnqueryRequest(){
        //nothing
    }

    override fun afterSendingOrderToThirdPartySdk() {
        //nothing
    }

    /**
     * Distinct from the ParkeonApiError overload: this one reports through
     * onConfirmationRequestError instead of callError.
     */
    override fun onError(errorMessageId: Int, isTransactionError: Boolean) {
        errorLiveData.value = Pair(errorMessageId, isTransactionError)
    }

    /**
     * Completion of a third-party payment publishes the confirmation for the screen.
     */
    override fun onSuccess(orderConfirmation: ConfirmationModel) {
        confirmationLiveData.value = orderConfirmation
        println("heap dump (check if PayPalPaymentPlatform were collected)")
    }

    /**
     * Builds the platform for paymentMethodType and starts its payment. It does nothing when the
     * model has no pspId or the fragment has no activity. The result launcher goes only to the
     * Octopus, UnionPay, FPS and Vipps platforms; Vipps is the only one built without a pspId.
     */
    fun payViaThirdParty(
            fragment: AbstractFragment,
            getPaymentPlatformResult: WeakReference<ActivityResultLauncher<Intent>>,
            paymentMethodModel: PaymentMethodModel?,
            paymentMethodType: PaymentMethodType,
            isForceAntiDuplicate: Boolean
                        ) {
        val pspId = paymentMethodModel?.data?.pspId ?: return
        // A null activity gives null through the nullable cast and returns. A non-null activity
        // that is not an AbstractActivity would throw ClassCastException.
        val activity = fragment.activity as AbstractActivity?
                ?: return
        // Assigned before the null check below, so an unsupported type also drops the platform
        // from an earlier call.
        paymentPlatform = when (paymentMethodType) {
            PaymentMethodType.SAMSUNG_PAY -> SamsungPaymentPlatform(activity, pspId, this)
            PaymentMethodType.GOOGLE_PAY -> GooglePayPaymentPlatform(activity, pspId, this)
            PaymentMethodType.PAYPAL -> PayPalPaymentPlatform(activity, fragment, pspId, this)
            PaymentMethodType.SWISH -> SwishPaymentPlatform(activity, pspId, this)
            PaymentMethodType.OCTOPUS -> OctopusPaymentPlatform(activity, pspId, getPaymentPlatformResult, this)
            PaymentMethodType.ALIPAY -> AliPayPaymentPlatform(activity, pspId, this)
            PaymentMethodType.UPOP -> UnionPayPaymentPlatform(activity, pspId, getPaymentPlatformResult, this)
            PaymentMethodType.WECHATPAY -> WeChatPaymentPlatform(activity, pspId, this)
            PaymentMethodType.FPS -> FPSPaymentPlatform(activity, pspId, getPaymentPlatformResult, this)
            PaymentMethodType.VIPPS -> VippsPaymentPlatform(activity, getPaymentPlatformResult, this)
            else -> null
        }

        paymentPlatform?.let {
            // Platforms that require an app check whether it is installed first. If it is missing,
            // the user goes to the fallback link, with an outbound analytics event, or to the
            // store for the package, and payment is not started.
            if (it.checkIfAppInstalled) {
                // Resolved before the install check so it is ready for openStoreIfAppNotInstalled.
                // It is null when the platform defines no message id.
                val messageToDisplayIfNotInstalled = it.messageIdIfAppNotInstalled?.let { activity.getTranslatedString(it)}
                if (!activity.checkThirdPartyAppInstalled(it.packageName)) {
                    if (it.fallbackLinkIfAppNotInstalled != null) {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(it.fallbackLinkIfAppNotInstalled)
                        }
                        activity.startActivity(intent)
                        activity.trackEvent(activity.getString(R.string.analytics_tag_outbound_select), null)
                    } else {
                        // With no fallback link and no package name, nothing is opened, but the
                        // method still returns without paying.
                        it.packageName?.let { packageName ->
                            activity.openStoreIfAppNotInstalled(packageName, messageToDisplayIfNotInstalled)
                        }
                    }
                    return
                }
                // pay runs inside a viewModelScope coroutine, so it stops being awaited when the
                // ViewModel is cleared. isForceAntiDuplicate is forwarded unchanged on both
                // branches.
                with(ProgressBarJobUtils) {
                    viewModelScope.launch {
                        it.pay(isForceAntiDuplicate)
                    }.manageProgressbarVisibility()
                }
            } else
                with(ProgressBarJobUtils) {
                    viewModelScope.launch {
                        it.pay(isForceAntiDuplicate)
                    }.manageProgressbarVisibility()
                }
        }
    }

    /**
     * Entry point for preselection, and it does work only for a logged-in customer; otherwise
     * nothing is published and no error is raised. It reloads the saved methods, stores them in
     * the account repository for the fallback helpers, picks an order payment method, and
     * publishes the matching saved model. Wallet types resolve later through the availability
     * checks, and other third-party types go through initThirdPartyPaymentMethodModel.
     */
    fun getInitialPaymentMethod(activity: AbstractActivity, ticketMode: TicketMode) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                if (flowbirdRepository.accountRepository.currentCustomer?.login != null) {
                    when (val response = paymentMethodsRep.requestPaymentMethods()) {
                        is HttpResult.Success -> {
                            // The !! makes non-null data a precondition of Success. The list is
                            // copied into an ArrayList before being stored in the repository.
                            val paymentMethods = ArrayList(response.data!!)
                            flowbirdRepository.accountRepository.paymentMethods = paymentMethods
                            val lastPaymentMethodUid = currentOrderConfirmation()?.lastConfirmedTransaction?.uid
                            val paymentMethodsFromOrder: List<PaymentMethodJson>? = currentOrderConfirmation()?.paymentMethods
                            // For example, for order methods [A(missing_token), B, C(default)], a
                            // last confirmed uid of B gives B, and no last uid gives C. If A is
                            // the only method, the filtered list is empty and the result is null.
                            var defaultPaymentMethod: PaymentMethodJson? = paymentMethodsFromOrder?.filter {
                                it.status != "missing_token"
                                                                        }?.let { filterPaymentMethods ->
                                //if previous transaction filter is not null and refer an existing payment method select it by default
                                filterPaymentMethods.firstOrNull {lastPaymentMethodUid != null && it.uid == lastPaymentMethodUid}
                                        ?: //select default payment method
                                        filterPaymentMethods.find { it.isDefault } ?:
                                        //select anyone return od payment method select null
                                        filterPaymentMethods.firstOrNull()
                            }
                            // Case of extension on Error with only one payment method with error we select by default this one
                            if (defaultPaymentMethod == null && ticketMode == TicketMode.EXTEND && paymentMethodsFromOrder != null && paymentMethodsFromOrder.size == 1) {
                                // This bypasses the missing_token filter, so an extension can
                                // preselect a method whose token is missing.
                                defaultPaymentMethod = paymentMethodsFromOrder.first()
                            }
                            // Finds the missing_token method whose class equals the first
                            // transaction's method. With no first transaction, it compares against
                            // null and so matches a missing_token method with a null
                            // paymentMethodClass.
                            var paymentMethodFromOrderWithError: PaymentMethodJson? = null
                            val firstTransaction = currentOrderConfirmation()?.firstTransaction
                            if (paymentMethodsFromOrder != null) {
                                paymentMethodFromOrderWithError = paymentMethodsFromOrder.find { payment -> payment.status == "missing_token" && payment.paymentMethodClass == firstTransaction?.method }
                            }
                            // Maps the chosen order method to the saved model with the same uid.
                            // The result is null when no method was chosen or the freshly loaded
                            // list lacks that uid.
                            val paymentMethod =
                                    defaultPaymentMethod?.uid?.let { uid -> paymentMethods.find { payment -> payment.uid == uid } }
                            // The type comes from the chosen method's psp, else from the errored
                            // method's type field, else BANK_CARD. For example, with no chosen
                            // method and no errored method the type is BANK_CARD.
                            val paymentMethodType = PaymentMethodType.findByPSP(defaultPaymentMethod?.psp) ?: PaymentMethodType.findByPSP(paymentMethodFromOrderWithError?.type) ?: PaymentMethodType.BANK_CARD

                            when (paymentMethodType) {
                                // These five types are resolved from saved methods here. Every
                                // other type is handed to initThirdPartyPaymentMethodModel, which
                                // reads only the order confirmation.
                                PaymentMethodType.SAMSUNG_PAY, PaymentMethodType.GOOGLE_PAY, PaymentMethodType.PAYPAL, PaymentMethodType.BANK_CARD, PaymentMethodType.EPURSE -> {
                                    val selectedPaymentMethodFinal: PaymentMethodModel? =
                                            when (ticketMode) {
                                                // When stopping, non-wallet types lock card change
                                                // and use the mapped saved method, which may be
                                                // null.
                                                TicketMode.STOP -> {
                                                    when (paymentMethodType) {
                                                        PaymentMethodType.SAMSUNG_PAY -> {
                                                            checkSamsungPayAvailability(
                                                                    activity,
                                                                    ticketMode,
                                                                    defaultPaymentMethod,
                                                                    paymentMethod
                                                                                       )
                                                            // The null returned here is published at once by the
                                                            // assignment below, and the availability listener
                                                            // overwrites it later.
                                                            null
                                                        }

                                                        PaymentMethodType.GOOGLE_PAY -> {
                                                            checkGooglePayAvailability(
                                                                    activity,
                                                                    ticketMode,
                                                                    defaultPaymentMethod,
                                                                    paymentMethod
                                                                                      )
                                                            null
                                                        }

                                                        else -> {
                                                            ticketMode.cardChangeEnabled = false
                                                            paymentMethod
                                                        }
                                                    }
                                                }

                                                // When extending, PayPal is built from the errored
                                                // order method even without a saved match. Other
                                                // non-wallet types keep the mapped saved method with
                                                // card change following the UI setting, or fall back
                                                // to findDefaultPaymentMethod with card change
                                                // enabled.
                                                TicketMode.EXTEND -> {
                                                    when (paymentMethodType) {
                                                        PaymentMethodType.SAMSUNG_PAY -> {
                                                            checkSamsungPayAvailability(
                                                                    activity,
                                                                    ticketMode,
                                                                    defaultPaymentMethod,
                                                                    paymentMethod
                                                                                       )
                                                            null
                                                        }

                                                        PaymentMethodType.GOOGLE_PAY -> {
                                                            checkGooglePayAvailability(
                                                                    activity,
                                                                    ticketMode,
                                                                    defaultPaymentMethod,
                                                                    paymentMethod
                                                                                      )
                                                            null
                                                        }

                                                        PaymentMethodType.PAYPAL -> {
                                                            // Null when no missing_token method matched, so a
                                                            // PayPal extension then publishes null.
                                                            paymentMethodFromOrderWithError?.let { methodModel ->
                                                                PaymentMethodModel.create(
                                                                        customerId = flowbirdRepository.accountRepository.currentCustomer?.customerId ?: "",
                                                                        confirmationModel = currentOrderConfirmation()!!,
                                                                        initialPaymentMethod = methodModel,
                                                                        ticketMode = ticketMode,
                                                                        paymentMethodName = paymentMethodType.type
                                                                                         )
                                                            }
                                                        }

                                                        else -> {
                                                            paymentMethod?.let {
                                                                ticketMode.cardChangeEnabled = uiParams.isChangeCardOnExtensionEnabled
                                                                paymentMethod
                                                            } ?: run {
                                                                ticketMode.cardChangeEnabled = true
                                                                findDefaultPaymentMethod()
                                                            }
                                                        }
                                                    }
                                                }

                                                else -> {
                                                    // Any other ticket mode ignores the order-based
                                                    // choice, uses only the fallback rules, and leaves
                                                    // cardChangeEnabled unchanged.
                                                    findDefaultPaymentMethod()
                                                }
                                            }
                                    initialPaymentMethodLiveData.value = selectedPaymentMethodFinal
                                }

                                else -> {
                                    initThirdPartyPaymentMethodModel(paymentMethodType, ticketMode)
                                }
                            }
                        }
                        is HttpResult.Error -> {
                            // On a failed request, only the error is published; the selection and
                            // the stored saved methods keep their previous values.
                            callErrorLiveData.value = response.parkeonApiError
                        }
                        else -> {
                            // Any other HttpResult variant is reported with the default error.
                            callErrorLiveData.value = ParkeonApiError.defaultError
                        }
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Fetched from the manager on each access instead of being cached in this class.
     */
    val uiParams: UiParams get() = dynamicUiParamsManager.retrieveUiParams()

    /**
     * Follows the same contract as checkSamsungPayAvailability. It returns at once without changes
     * if either argument is null, publishes the saved method when GooglePayHelper reports the
     * order's method ready to pay, and otherwise clears the selection and enables card change.
     */
    private fun checkGooglePayAvailability(
            abstractActivity: AbstractActivity,
            ticketMode: TicketMode,
            initialPaymentMethod: PaymentMethodInterface?,
            savedInitialPaymentMethod: PaymentMethodModel?,
                                          ) {
        if (initialPaymentMethod == null || savedInitialPaymentMethod == null) {
            return
        }
        GooglePayHelper.checkIsReadyToPayTask(abstractActivity, initialPaymentMethod) { isReady ->
            if (isReady) {
                ticketMode.cardChangeEnabled = uiParams.isChangeCardOnExtensionEnabled
                initialPaymentMethodLiveData.value = savedInitialPaymentMethod
            } else {
                ticketMode.cardChangeEnabled = true
                initialPaymentMethodLiveData.value = null
            }
        }
    }

    /**
     * Reads the repository field on every call instead of holding a copy; it is the single source
     * of the confirmation for every lookup above.
     */
    private fun currentOrderConfirmation() = flowbirdRepository.accountRepository.orderConfirmation
}
