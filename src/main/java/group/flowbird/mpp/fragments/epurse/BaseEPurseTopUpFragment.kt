/*
 * Drives an e-purse top-up screen. It waits for the view model to create a top-up order, then
 * renders each emitted payment method into a container that the subclass supplies. Tapping that
 * view opens the payment methods screen, and the chosen method is fed back into the view model.
 * Before paying, check3dsAndPay may ask the view model for a 3DS check. The security requirement
 * it emits either fetches a payment provider, opens card editing, or goes straight to the
 * subclass's paymentAction. topUpOrder and paymentMethodClickAction are lateinit and set only
 * after an order arrives, so paying or choosing before then throws.
 */
package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.fragments.AbstractSummaryFragment.PSPCallback
import group.flowbird.mpp.fragments.BasePayForParkingFragment
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch

abstract class BaseEPurseTopUpFragment : BaseEPurseFragment() {

    /**
     * Replaced on every emission of the view model's top-up method; null makes the view show the
     * empty cards layout and makes check3dsAndPay open the picker.
     */
    protected var selectedPaymentMethod: PaymentMethodModel? = null
    /**
     * Assigned only in getPaymentMethodView; choosePaymentMethod throws until that has run at
     * least once.
     */
    private lateinit var paymentMethodClickAction: () -> Unit
    protected lateinit var topUpOrder: OrderConfirmationJson

    /**
     * Both launchers are registered as field initializers so registration happens before the
     * fragment is created; results are routed to companion functions with this fragment.
     */
    private val threeDsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onThreeDsResult(this, result) }

    private val paymentMethodsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onPaymentMethodResult(this, result) }

    /**
     * With a non-empty provider name, fetches the provider in the activity's lifecycle scope and
     * shows the progress bar while the job runs. On success the callback gets the created
     * provider, or null when the response has no data. On error only onUnSuccessResponse runs and
     * the callback is never called. With a null or empty name the callback is called at once with
     * no argument.
     */
    private fun requestPaymentProvider(
        activity: AbstractActivity,
        callback: PSPCallback,
        paymentSystemProviderName: String?
    ) {
        if (!paymentSystemProviderName.isNullOrEmpty()) {
            with(ProgressBarJobUtils) {
                activity.lifecycleScope.launch {
                    when (val result = BaseRepository.safeApiCall {
                        Rest.getPaymentServiceProvider(
                            paymentSystemProviderName,
                            flowbirdRepository.accountRepository.getCurrentCustomer()!!
                        )
                    }) {
                        is HttpResult.Success ->
                            callback.call(
                                result.data?.let {
                                    PaymentProviderFactory.create(
                                        activity,
                                        it
                                    )
                                }
                            )

                        is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                    }
                }.manageProgressbarVisibility()
            }

        } else {
            callback.call()
        }
    }

    private fun handleSecurityRequirement(secReq: PaymentSecurityRequirement) {
        // Does nothing once the fragment is detached from its activity.
        val activity = this.activity as AbstractActivity? ?: return
        val pspId = selectedPaymentMethod?.data?.pspId
        when (secReq) {
            PaymentSecurityRequirement.THREE_D_SECURE -> {
                requestPaymentProvider(activity, object : PSPCallback {
                    override fun call(paymentProvider: PaymentProvider?) {
                        // Pays when a provider was obtained, or when the method has no pspId and
                        // so needs none; a pspId whose lookup returned no data stops here
                        // silently.
                        if (paymentProvider != null || pspId.isNullOrEmpty()) {
                            paymentAction()
                        }
                    }

                }, pspId)
            }

            // Opens card editing for the selected method; onThreeDsResult then re-enters this
            // function with THREE_D_SECURE. Does nothing when no method is selected.
            PaymentSecurityRequirement.CVV_UPDATE -> {
                selectedPaymentMethod?.let {
                    threeDsResultLauncher.launch(
                        CreditCardRegistrationActivity.getIntentForEdit(activity, it)
                    )
                }
            }

            else -> {
                paymentAction()
            }
        }
    }


    /**
     * A null method list opens nothing.
     */
    internal fun openPaymentMethods(
        activity: AbstractActivity,
        topUpMethods: List<PaymentMethodInterface>?
    ) {
        topUpMethods?.let {
            paymentMethodsLauncher.launch(
                PaymentMethodsActivity.getIntent(
                    activity,
                    topUpMethods,
                    PaymentMethodInteractionMode.ADD_N_PICK_EPURSE
                )
            )
        }
    }

    /**
     * Matches status exactly "missing_token". For example, with statuses "ok" and "missing_token"
     * and a method selected, check3DS gets the second method's accepted card types. With no such
     * method, or no method selected, the picker opens instead.
     */
    protected fun check3dsAndPay() {
        var currentPaymentMethodNotValid =
            topUpOrder?.lastOrder?.topUpOrderResponse?.paymentMethods?.find { it ->
                it.status == "missing_token"
            }

        if (selectedPaymentMethod != null && currentPaymentMethodNotValid != null) {
            viewModel.check3DS(
                selectedPaymentMethod!!,
                currentPaymentMethodNotValid.cardTypeAccepted
            )
        } else {
            choosePaymentMethod()
        }
    }

    /**
     * Returns null until the view model holds an e-purse method. E-purse entries and methods whose
     * status contains "missing_token" are dropped, and the rest are built with the e-purse
     * recipient and currency. The result is the one flagged default, or else the first. For
     * example, with an e-purse, card A marked missing_token and card B, the result is B.
     */
    protected fun getDefaultPaymentMethod(): PaymentMethodModel? {
        val ePursePaymentMethod = viewModel.ePursePaymentMethod.value
        val paymentMethods = if (ePursePaymentMethod != null) {
            topUpOrder
                .lastOrder
                ?.topUpOrderResponse
                ?.paymentMethods
                ?.filter { !it.isEPurse && it.status?.contains("missing_token") != true }
                ?.map { paymentMethodJson ->
                    PaymentMethodModel.create(
                        topUpOrder.customer ?: "",
                        ePursePaymentMethod.data.recipient,
                        ePursePaymentMethod.data.recipientName,
                        ePursePaymentMethod.data.currency,
                        paymentMethodJson
                    )
                }
        } else {
            null
        }
        return paymentMethods?.find(PaymentMethodModel::isDefault)
            ?: paymentMethods?.firstOrNull()
    }

    /**
     * Rebinds the click action on every call so the picker always lists the methods of the order
     * passed in, even when the empty layout is returned.
     */
    protected fun getPaymentMethodView(context: AbstractActivity, order: OrderConfirmationJson?): View {
        paymentMethodClickAction = {
            order?.lastOrder?.topUpOrderResponse?.paymentMethods?.let {
                openPaymentMethods(context, it)
            }
        }
        return selectedPaymentMethod?.let {
            // Falls back to BANK_CARD when the method's type cannot be found.
            val pmType = PaymentMethodType.findForPaymentMethod(it)
                ?: PaymentMethodType.BANK_CARD
            val viewModel = BasePayForParkingFragment.PaymentMethodViewModel(
                pmType,
                BasePayForParkingFragment.getPaymentMethodViewModelTitle(context, it),
                it.data.expiryDate?.let { expiryDate ->
                    BasePayForParkingFragment.formatExpireDate(
                        context,
                        expiryDate
                    )
                },
                resourceHelper.getPspIcon(
                    it.data.cardType ?: it.cls,
                    true,
                    uiParams.primary100,
                    uiParams.primaryIcon100
                )
            )
            BasePayForParkingFragment.initPaymentMethodView(
                context,
                viewModel,
                false,
                paymentMethodClickAction

            )
        } ?: run {
            // Shown when no method is selected; tapping it still opens the picker.
            BasePayForParkingFragment.getEmptyCardsLayout(context)
        }
    }

    /**
     * Supplied by the subclass; holds only the current payment method view.
     */
    abstract val paymentMethodContainer: ViewGroup

    protected fun insertPaymentMethodView(view: View) {
        // Clearing first keeps at most one payment method view in the container.
        paymentMethodContainer.removeAllViews()
        paymentMethodContainer.addView(view)
    }

    /**
     * Card and bank card selections are ignored here. Any other type uses the supplied model, or
     * has the view model build a third-party model for that type.
     */
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            // notification carrying a PaymentTypeSelectionData
            NotificationCenter.ON_EPURSE_PAYMENT_TYPE_SELECTED -> {
                // Unchecked cast; any other payload for this id throws.
                val data = `object` as PaymentTypeSelectionData
                when (data.paymentType) {
                    PaymentMethodType.PCARD, PaymentMethodType.BANK_CARD -> {}
                    else -> data.paymentMethodModel?.let {
                        viewModel.setTopUpMethod(it)
                    } ?: let {
                        viewModel.initThirdPartyPaymentMethodModel(data.paymentType)
                    }
                }
            }

            else -> {
                //  noop
            }
        }
    }

    /**
     * Called once the security requirement is satisfied, whether directly, after a provider
     * lookup, or after card editing.
     */
    abstract fun paymentAction()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity as AbstractActivity? ?: return
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                viewModel.threeDSRequirement.collect { secReq ->
                    handleSecurityRequirement(secReq)
                }
            }
        }
        // Null orders are ignored.
        viewModel.topUpOrderCreated.observe(viewLifecycleOwner) { order ->
            onOrderConfirmed(this, activity, order ?: return@observe)
        }
        viewModel.progressDialog.observe(viewLifecycleOwner) { progressDialog ->
            if (progressDialog) {
                displayProgressDialog(
                    false,
                    if (activity.uiParams.isPaymentLoadingMessageEnabled)
                        R.string.access_barrier_processing else null
                )
            } else {
                hideProgressDialog()
            }
        }
    }

    protected fun choosePaymentMethod() {
        this.paymentMethodClickAction.invoke()
    }


    companion object {

        private fun onThreeDsResult(fragment: BaseEPurseTopUpFragment, result: ActivityResult) {
            // Any result other than RESULT_OK does nothing, so payment does not continue after
            // editing is cancelled.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    (data.getParcelableExtra<PaymentMethodModel>("chosen_payment_method"))?.let {
                        fragment.viewModel.setTopUpMethod(it)
                    }
                }
                // Runs even when no method came back, so the 3DS provider path always follows a
                // successful edit.
                fragment.handleSecurityRequirement(PaymentSecurityRequirement.THREE_D_SECURE)
            }
        }

        private fun onPaymentMethodResult(fragment: BaseEPurseTopUpFragment, result: ActivityResult) {
            // Any result other than RESULT_OK, including cancel, is reported to the view model as
            // a cancelled selection.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.extras?.let { extras ->
                    (extras.getParcelable<PaymentMethodModel>("chosen_payment_method"))?.let {
                        fragment.viewModel.setTopUpMethod(it)
                    }

                }
            } else {
                fragment.viewModel.onSetTopUpMethodCancelled()
            }
        }

        private fun onOrderConfirmed(
            fragment: BaseEPurseTopUpFragment,
            activity: AbstractActivity,
            json: OrderConfirmationJson
        ) {
            // Stored before observing, because rendering and getDefaultPaymentMethod read it.
            fragment.topUpOrder = json
            fragment.viewModel.topUpPaymentMethod
                .observe(fragment.viewLifecycleOwner) { model ->
                    onPaymentMethodSelected(fragment, activity, json, model)
                }
            // Loading saved methods eventually emits the top-up method that the observer above
            // renders.
            fragment.viewModel.getSavedPaymentMethods()
        }

        private fun onPaymentMethodSelected(
            fragment: BaseEPurseTopUpFragment,
            activity: AbstractActivity,
            json: OrderConfirmationJson,
            model: PaymentMethodModel?
        ) {
            // Stored before the view is rebuilt, because getPaymentMethodView reads it.
            fragment.selectedPaymentMethod = model
            fragment.insertPaymentMethodView(fragment.getPaymentMethodView(activity, json))
        }
    }
}
