/*
 * Runs the shared part of the pay-for-parking screen for every subclass. It shows the selected
 * payment method, keeps the purchase total, and turns a purchase button press into a direct
 * payment, an add-method flow, a top-up or a third-party payment. On view creation it reads the
 * arguments, subscribes the payment container's visibility to the total, lets the subclass compute
 * the total and asks the view model for an initial payment method. Assigning `paymentMethodModel`
 * from any path re-renders the method view and recomputes the total; these paths are the view
 * model observer, notifications and activity results. The order confirmation and customer live in
 * the account repository, so every screen that reads or writes them sees the same objects. The
 * companion builds the card, e-purse and empty-state views so other screens can reuse them.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.dialogs.DayCardWarningDialog
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.enumeration.TicketMode.CREATE
import group.flowbird.mpp.enumeration.TicketMode.EXTEND
import group.flowbird.mpp.enumeration.TicketMode.OFFSTREET_EXTEND
import group.flowbird.mpp.enumeration.TicketMode.STOP
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.RedirectModelJson
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.PushAlert
import group.flowbird.mpp.rest.SmsAlert
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.SafeStringFormat
import group.flowbird.mpp.utils.formatExpiryDate
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/*
    Manages common parking fragment view logic (options, purchase if not user input requested)
    Purchase can also be extended to handle user input and perform after custom checks
*/
abstract class BasePayForParkingFragment(
    override val trackScreenNameResId:
    Int? = R.string.screen_name_pay_for_parking,
) : HeaderAbstractFragment() {

    /**
     * Display-ready form of a payment method, built by `createPaymentMethodViewModel` and rendered
     * by `initPaymentMethodView`. Only the e-purse branch fills `balance`, and `icon` is the only
     * mutable field.
     */
    data class PaymentMethodViewModel(
        val paymentType: PaymentMethodType,
        val title: String? = null,
        val expiryDate: String? = null,
        var icon: Drawable? = null,
        val balance: Float? = null,
        val currency: Currency? = null
    )

    var reminderDelay: String? = null
        protected set
    /**
     * Extra amount added on top of whatever `initTotalAmount` leaves in `totalAmount`.
     * `updateTotalAmount` resets it to 0 before each recomputation, so a subclass has to set it
     * again on every pass.
     */
    protected var addAmount = 0f

    /**
     * Selected payment method, derived sub-classes can change it.
     * Setting it forces the fragment to update the view of selected payment method.
     */
    var paymentMethodModel: PaymentMethodModel? = null
        /**
         * Every assignment, including null, first rebuilds the payment method view and then
         * recomputes the total. As a result, the view built here still reads the total from before
         * the recomputation.
         */
        protected set(value) {
            field = value
            updateCreditCardView()
            updateTotalAmount()
        }

    /**
     * Host for the payment method view, looked up in `onViewCreated` under either of two ids. When
     * neither id exists it stays null, and `showPaymentMethodView` then does nothing.
     */
    private var creditCardContainer: ViewGroup? = null
    /**
     * Kept so the previous subscription can be disposed before `onViewCreated` subscribes again,
     * and disposed once more in `onDestroy`.
     */
    private var paymentSubscription: Disposable? = null

    /**
     * Total cost of the purchase, observers are notified when it changes.
     */
    protected var totalAmount = 0f
        set(value) {
            // The value is stored before it is emitted, so subscribers that read `totalAmount` or
            // `isFreeTransaction()` see the new total.
            field = value
            // Emits on every assignment, even when the value is unchanged. `updateTotalAmount` can
            // therefore emit twice per call.
            totalAmountSubject.onNext(value)
        }

    /**
     * Created through the fragment's `viewModelFactory` and scoped to this fragment. Its LiveData
     * is observed in `initObservers`.
     */
    protected val viewModel: PayForParkingViewModel by viewModels { viewModelFactory }

    /**
     * Subclass-provided purchase button binding. Every access is null-safe, so a subclass may have
     * no purchase button at all.
     */
    protected abstract val buttonPurchase: PurchaseButtonBinding?

    protected abstract val buttonLabel: String?

    private val calendar = Calendar.getInstance()

    /**
     * A `PublishSubject` only delivers values emitted after subscription. That is why
     * `onViewCreated` subscribes before calling `initTotalAmount`.
     */
    private val totalAmountSubject: Subject<Float> = PublishSubject.create()

    /**
     * `readArguments` can switch this to EXTEND. `isBalanceInsufficient`, `isCardChangeRequired`,
     * `updatePurchaseButton` and the payment method view all branch on it.
     */
    protected open var ticketMode: TicketMode = CREATE
        set(value) {
            field = value
        }

    /**
     * Read from `uiParams` once, when the property is initialised. It is the background color
     * `applyDefaultButtonStyle` applies.
     */
    protected open val purchaseButtonColor: Int = uiParams.primary100

    /**
     * Comes from the force_antiduplicate argument and defaults to false. It is handed to the view
     * model for third-party payments.
     */
    protected var isForceAntiDuplicate: Boolean = false

    /**
     * Activity result launchers have to be registered before the fragment is created, hence the
     * field initialisers. Results from card registration and e-purse top-up arrive here and resume
     * the purchase.
     */
    private val addPaymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCreditCardResult(result)
        }

    /**
     * Results from the saved payment methods list arrive here. They only change the selection and
     * do not start a purchase.
     */
    private val paymentMethodsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPaymentMethodsResult(result)
        }

    /**
     * Passed to the view model behind a `WeakReference` for third-party payment flows. Its result
     * goes to the payment platform's parser.
     */
    private val thirdPartyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPurchaseActivityResult(result)
        }

    /**
     * Handles only the Google Pay request code, parsing the result in a coroutine while the
     * progress bar shows. Every other request code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /* result of a third party payment platform */
        if (requestCode == Constants.RequestCode.GOOGLE_PAY_APP_REQUEST_CODE) {
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    viewModel.paymentPlatform?.parseResult(resultCode, data)
                }.manageProgressbarVisibility()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Called first in `onBuyButtonClick`, so that the subclass can update `orderConfirmation`
     * before any payment decision is made.
     */
    protected abstract fun prepareOrderConfirmation()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an `AbstractActivity` host the method returns here. Observers, arguments, the
        // total and the initial payment method are then all left unset.
        val context = activity as AbstractActivity? ?: return
        initObservers()
        // The notification is sent only on a fresh creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null)
            NotificationCenter.notify(NotificationCenter.ON_PRECISE_PARKING_TIME_PICKED, null)
        // Runs before the initial payment method request, so an EXTEND mode taken from the
        // arguments is the mode passed to the view model.
        readArguments()
        creditCardContainer = view.findViewById(R.id.creditCardLayout) ?: view.findViewById(R.id.credit_card_container)
        // `onViewCreated` can run again when the view is recreated. Disposing first keeps only one
        // subscription alive on the subject.
        paymentSubscription?.dispose()
        paymentSubscription = totalAmountSubject.subscribe { updateViewVisibility(creditCardContainer, it) }
        // Called after subscribing, so a total that the subclass assigns here reaches
        // `updateViewVisibility` and sets the container's visibility.
        initTotalAmount()

        buttonPurchase?.apply {
            payButtonText.text = getPurchaseButtonTitle(paymentMethodModel)
            // A click first goes through the day-card warning, which calls `onBuyButtonClick`
            // directly or after the user confirms.
            buttonLayout.setOnClickListener { showDayCardWarningPopup() }
        }

        val orderConfirmationJson = orderConfirmation as? OrderConfirmationJson
        orderConfirmationJson?.let { confirmation ->
            view.findViewById<TextView>(R.id.inc_endTimeChanged)?.let { messageTextView ->
                messageTextView.text = getTranslatedString(R.string.ticket_end_modified_message_text)
                // The message appears only when the last ticket's end time changed and no day card
                // is active. In every other case it is hidden.
                val shouldShowMessage = confirmation.lastParkingTicketResponse?.endTimeChanged == true &&
                        confirmation.isDayCardActive.not()
                messageTextView.visibility = if (shouldShowMessage) View.VISIBLE else View.GONE
            }
        }
        // Only requested when nothing is selected, so a selection made before the view was
        // recreated is not replaced. The answer arrives through the `initialPaymentMethod`
        // observer.
        if (paymentMethodModel == null) {
            viewModel.getInitialPaymentMethod(context, ticketMode)
        }
    }

    private fun initObservers() {
        // Every observer is bound to `viewLifecycleOwner`, so each one is removed when the view is
        // destroyed and registered again on the next `onViewCreated`.
        viewModel.callError.observe(viewLifecycleOwner) { onUnSuccessResponse(it) }
        // Assigning the property runs its setter, which renders the method view and recomputes the
        // total.
        viewModel.initialPaymentMethod.observe(viewLifecycleOwner) { paymentMethodModel = it }
        viewModel.onConfirmationRequestSuccess.observe(viewLifecycleOwner) { absOnConfirmRequestSuccess(it) }
        viewModel.onConfirmationRequestError.observe(viewLifecycleOwner) { absOnConfirmRequestError(it.first, it.second) }
        viewModel.displayMessage.observe(viewLifecycleOwner) { displayMessage(it) }
    }

    /**
     * Style used when the selected method's type is GOOGLE_PAY. It tints the background black,
     * shows the Google Pay icon and replaces the title with the add-payment text.
     */
    private fun applyAddButtonStyle(buttonLayout: LinearLayout) {
        val context = activity as AbstractActivity? ?: return
        val buttonTextView = buttonLayout.findViewById<MTextView>(R.id.payButtonText)
        val addIconImageView = buttonLayout.findViewById<AppCompatImageView>(R.id.addIconImageView)
        buttonTextView.applyTextColor(uiParams.white100)
        buttonTextView.text = getTranslatedString(R.string.button_addpayment)
        // The `!!` throws if the drawable cannot be loaded.
        val icon = AppCompatResources.getDrawable(context, R.drawable.ic_google_pay)!!
        val background = buttonLayout.background
        background.applyTintColorOnDrawable(uiParams.black100)
        addIconImageView.setImageDrawable(icon)
        addIconImageView.isVisible = true
    }

    /**
     * Resets the state the other two styles change: the title goes back to the purchase label (or
     * the insufficient-balance label) and the add icon is hidden.
     */
    private fun applyDefaultButtonStyle(buttonLayout: LinearLayout) {
        val buttonTextView = buttonLayout.findViewById<MTextView>(R.id.payButtonText)
        val addIconImageView = buttonLayout.findViewById<AppCompatImageView>(R.id.addIconImageView)
        buttonTextView.text = getPurchaseButtonTitle(paymentMethodModel)
        buttonLayout.applyColorOnButton(purchaseButtonColor)
        buttonTextView.applyTextColor(uiParams.primaryButton100)
        addIconImageView.isVisible = false
    }

    /**
     * PayPal variant of the add style: PayPal background color, black text and the under-button
     * icon.
     */
    private fun applyPayPalButtonStyle(buttonLayout: LinearLayout) {
        val context = activity as AbstractActivity? ?: return
        val buttonTextView: TextView = buttonLayout.findViewById<MTextView>(R.id.payButtonText)
        val addIconImageView: AppCompatImageView = buttonLayout.findViewById(R.id.addIconImageView)
        buttonTextView.applyTextColor(uiParams.black100)
        buttonTextView.text = getTranslatedString(R.string.button_addpayment)
        val icon = AppCompatResources.getDrawable(context, R.drawable.ic_payment_under_button)!!
        val background = buttonLayout.background
        background.applyTintColorOnDrawable(uiParams.payPalButtonColor)
        addIconImageView.setImageDrawable(icon)
        addIconImageView.isVisible = true
    }

    /**
     * Opens the e-purse activity through `addPaymentLauncher`, so a successful top-up resumes the
     * purchase. The uid is sent only when the selected method is an e-purse.
     */
    private fun launchEPurseActivity() {
        val activity = activity as AbstractActivity? ?: return
        // The hard cast needs `orderConfirmation` to be a non-null `OrderConfirmationJson`; any
        // other value makes it throw.
        val (paymentMethodUid, posId) = Pair(
            if (paymentMethodModel?.isEPurse == true) paymentMethodModel?.uid else null,
            (orderConfirmation as OrderConfirmationJson).firstOrder?.parkingTicketOrder?.pos
        )
        addPaymentLauncher.launch(EPurseActivity.getIntent(activity, true, paymentMethodUid, posId))
    }

    /**
     * Reuses the shared `calendar` field. `Calendar.MONTH` is zero-based, which is fine because
     * both dates compared go through this same function.
     */
    private fun toYearMonth(date: Date): Pair<Int, Int> {
        calendar.time = date
        return Pair(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
    }

    /**
     * Requires a `NoTitleActivity` host and does nothing otherwise. It launches card registration
     * for an unsaved method, and the result resumes the purchase via `onCreditCardResult`.
     */
    private fun openCreditCardRegistration(pspId: String?) {
        val activity = activity as? NoTitleActivity ?: return
        val confirmation = orderConfirmation
        val intent: Intent = CreditCardRegistrationActivity.getIntent(
                activity,
                CreditCardAction.GET_UNSAVED_PAYMENT_METHOD,
                (confirmation as? OrderConfirmationJson)?.paymentMethods,
                pspId,
                confirmation?.orderId,
                confirmation?.productType?.name
        )
        addPaymentLauncher.launch(intent)
        // The button drops any PayPal or Google Pay styling while the registration screen is open.
        buttonPurchase?.buttonLayout?.let { applyDefaultButtonStyle(it) }
    }

    /**
     * Picks the add-method route from the account's methods and the order's methods; the check
     * order is given at the `when` below.
     */
    protected fun addPaymentMethod() {
        trackPspFormScreen()
        // True only when the account holds exactly one method and that method has a cancellation
        // date. A null list counts as false.
        val hasOneCancelledPaymentMethod = flowbirdRepository.accountRepository.paymentMethods?.let {
            it.size == 1 && it.first().data.cancellationDate != null
        } ?: false
        val orderPaymentMethods = orderConfirmation?.paymentMethods
        // Keeps methods whose status is missing_token, compared case-insensitively. PCARD and
        // SWISH entries count only when their feature flag is on.
        val missingTokenPaymentMethods = orderPaymentMethods?.filter {
            "missing_token".equals(it.status, true) &&
                    when (PaymentMethodType.findByPSP(it.psp)) {
                        PaymentMethodType.PCARD -> uiParams.isPCardEnabled
                        PaymentMethodType.SWISH -> uiParams.isPaymentTypeSwishEnabled
                        else -> true
                    }
        }
        /* several payment types to choose from, or a single one that isn't a bank card */
        val needsPaymentTypeChoice = if ((missingTokenPaymentMethods?.size ?: 0) <= 1) {
            (PaymentMethodType.findByPSP(missingTokenPaymentMethods?.firstOrNull()?.type)
                ?: PaymentMethodType.BANK_CARD) != PaymentMethodType.BANK_CARD
        } else {
            // With two or more missing-token methods the user always has to choose a type. With
            // zero or one, a choice is needed only when the single type resolves to something
            // other than a bank card; no entry or an unknown type counts as a bank card.
            true
        }
        // Any order method with a non-empty uid is treated as already saved.
        val isAlreadySavedPaymentMethod = orderPaymentMethods?.any { it.uid.isNotNullOrEmpty() } ?: false

        // First match wins: a saved method opens the methods list, a cancelled method or a needed
        // type choice opens the type list, and only otherwise does card registration open. That
        // last route needs `additionalPspData` to be non-null because of the `!!`.
        when {
            isAlreadySavedPaymentMethod -> goToPaymentMethodsList()
            hasOneCancelledPaymentMethod || needsPaymentTypeChoice -> openPaymentTypeList()
            else -> openCreditCardRegistration(orderConfirmation!!.additionalPspData!!.pspId)
        }
    }

    /**
     * Logs the PSP form event, then records the extension or creation screen name depending on
     * `isExtendMode()`.
     */
    private fun trackPspFormScreen() {
        trackEvent(
            getString(R.string.firebase_analytics_categpry_app),
            getString(R.string.firebase_analytics_action_display_psp_form),
            null,
            null
        )
        if (isExtendMode()) {
            trackScreen(getString(R.string.stats_ticket_extension_PSP_form))
        } else {
            trackScreen(getString(R.string.stats_ticket_creation_payment_PSP_form))
        }
    }

    protected open fun onBuyButtonClick() {
        /* no activity, nothing to do */
        activity as AbstractActivity? ?: return

        // Runs before the checks below, so they see the confirmation as the subclass prepared it.
        prepareOrderConfirmation()
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        // Checked in order. Free, employee, billing-account or saved-PayPal purchases pay without
        // looking at the method. A missing method starts the add flow, an expired card shows the
        // alert, an e-purse pays or is topped up, and everything else is routed by payment type.
        when {
            isFreeTransaction() || currentCustomer?.customerCategory == CustomerCategory.EMPLOYEE ||
                    isBillingAccount() || paymentMethodModel?.let { isSavedPayPal(it) } == true -> performPayment()
            paymentMethodModel == null -> addPaymentMethod()
            isCardExpired() -> showExpiredCardAlert()
            paymentMethodModel?.isEPurse == true ->
                if (paymentMethodModel?.let { isEPurseInsufficient(it) } == false) {
                    performPayment()
                } else {
                    launchEPurseActivity()
                }

            else -> when (val paymentType = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
                ?: PaymentMethodType.BANK_CARD) {
                // Types without a recognised match count as BANK_CARD. Card-style types and smooth
                // payment go to `performPayment`; every other type is handed to the view model's
                // third-party flow.
                PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD, PaymentMethodType.SMOOTH_PAYMENT -> performPayment()
                else -> viewModel.payViaThirdParty(
                        this,
                        WeakReference(thirdPartyLauncher),
                        paymentMethodModel,
                        paymentType,
                        isForceAntiDuplicate
                )
            }
        }
    }

    /**
     * Shows the insufficient-balance label when the selected e-purse cannot cover the total. In
     * all other cases, including a null method, it shows the subclass's `buttonLabel`.
     */
    protected fun getPurchaseButtonTitle(paymentMethod: PaymentMethodModel?): String? = when {
        paymentMethod != null && isBalanceInsufficient(paymentMethod) -> getTranslatedString(R.string.button_insufficientplance)
        else -> buttonLabel
    }

    private fun isBalanceInsufficient(paymentMethod: PaymentMethodModel): Boolean {
        return when (ticketMode) {
            CREATE, EXTEND, OFFSTREET_EXTEND -> {
                // A null balance counts as 0, so any positive total is insufficient. Example:
                // balance 1.5 and total 2.0 gives true. The check is skipped for STOP mode.
                paymentMethod.isEPurse && (paymentMethod.data.balance ?: 0f) < totalAmount
            }
            else -> false
        }
    }

    /**
     * Same comparison as `isBalanceInsufficient`, but without the ticket mode check. It decides
     * between paying and topping up in `onBuyButtonClick`.
     */
    private fun isEPurseInsufficient(paymentMethod: PaymentMethodModel): Boolean {
        if (paymentMethod.isEPurse) {
            if ((paymentMethod.data.balance ?: 0f) < totalAmount) return true
        }
        return false
    }

    /**
     * Subclass hook that actually pays. `onBuyButtonClick` reaches it once a payment can proceed
     * without user input.
     */
    protected abstract fun performPayment()

    /**
     * True both when there is no last confirmed transaction and when that transaction has a null
     * uid.
     */
    private fun hasNoConfirmedTransaction(): Boolean = orderConfirmation?.lastConfirmedTransaction?.uid == null

    private fun isDifferentFromLastTransaction(selectedPaymentMethod: PaymentMethodModel): Boolean {
        return selectedPaymentMethod.uid != orderConfirmation?.lastConfirmedTransaction?.uid
    }

    private fun isCardChangeRequired(selectedPaymentMethod: PaymentMethodModel): Boolean {
        // Only EXTEND is checked here; OFFSTREET_EXTEND and the other modes always return false.
        if (ticketMode == TicketMode.EXTEND) {
            val type = PaymentMethodType.findByPSP(orderConfirmation?.lastConfirmedTransaction?.cardType)
                ?: PaymentMethodType.BANK_CARD

            // A card change is forced when the last transaction used a bank card, or a card type
            // that resolves to nothing, and either there is no confirmed transaction or the
            // selected method differs from it.
            return type == PaymentMethodType.BANK_CARD && (hasNoConfirmedTransaction() || isDifferentFromLastTransaction(selectedPaymentMethod))
        } else {
            return false
        }
    }

    protected fun isExtendMode(): Boolean = ticketMode == EXTEND || ticketMode == OFFSTREET_EXTEND

    override fun onNotification(id: Int, arg: Any?) {
        super.onNotification(id, arg)
        when (id) {
            /* a payment type was picked */
            NotificationCenter.ON_PAYMENT_TYPE_SELECTED -> {
                // Arguments that are not `PaymentTypeSelectionData` are ignored.
                val paymentTypeSelectionData = arg as? PaymentTypeSelectionData
                paymentTypeSelectionData?.let {
                    when (it.paymentType) {
                        PaymentMethodType.PCARD, PaymentMethodType.BANK_CARD -> {
                            // If the order already holds a saved method, the expression ends with
                            // no action. Otherwise card registration opens for the picked PSP.
                            orderConfirmation?.paymentMethods?.firstOrNull { paymentMethod -> paymentMethod.uid.isNotNullOrEmpty() }
                                ?: openCreditCardRegistration(it.pspId)
                        }
                        PaymentMethodType.EPURSE -> {
                            // For an e-purse that still needs a token, the top-up activity opens.
                            // Otherwise a model is built for the e-purse and selected, which
                            // re-renders the view.
                            orderConfirmation?.let { confirmation ->
                                confirmation.paymentMethods?.firstOrNull { paymentMethod -> paymentMethod.isEPurse }?.let { paymentMethod ->
                                    if ("missing_token".equals(paymentMethod.status, true)) {
                                        launchEPurseActivity()
                                    } else {
                                        // Without a current customer the owner id is an empty
                                        // string.
                                        val ownerId: String = customer?.customerId ?: ""
                                        val updatedPaymentMethodModel = PaymentMethodModel.create(
                                            ownerId,
                                            confirmation,
                                            paymentMethod,
                                            ticketMode,
                                            PaymentMethodType.EPURSE.type
                                        )
                                        paymentMethodModel = updatedPaymentMethodModel
                                    }
                                }
                            }
                        }
                        PaymentMethodType.SMOOTH_PAYMENT -> {
                            // Smooth payment uses the model carried in the notification when there
                            // is one, and otherwise lets the view model build one.
                            it.paymentMethodModel
                                ?.also { paymentMethodModel -> this.paymentMethodModel = paymentMethodModel }
                                ?: viewModel.initThirdPartyPaymentMethodModel(it.paymentType, ticketMode)
                        }
                        else -> {
                            viewModel.initThirdPartyPaymentMethodModel(it.paymentType, ticketMode)
                        }
                    }
                }
            }
            /* a payment method was removed */
            NotificationCenter.ON_PAYMENT_METHOD_DELETED -> {
                // Clears the selection when the deleted uid matches. If the argument is not a
                // String, the comparison is against null, so a selection with a null uid is
                // cleared too.
                if (paymentMethodModel?.uid == arg as? String) {
                    paymentMethodModel = null
                }
            }
        }
    }

    /**
     * Third-party results are parsed in a coroutine while the progress bar is shown.
     */
    private fun onPurchaseActivityResult(activityResult: ActivityResult) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                viewModel.paymentPlatform?.parseResult(activityResult.resultCode, activityResult.data)
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Called to update the creditCard view.
     */
    private fun updatePaymentMethodView() {
        val activity = activity as AbstractActivity? ?: run {
            return
        }
        // With no selection, STOP mode shows the last transaction's method read-only, and every
        // other mode shows the tappable empty state that starts `addPaymentMethod`.
        if (paymentMethodModel == null) {
            when (ticketMode) {
                /* STOP mode: show the payment method of the last transaction */
                STOP -> {
                    /* create a view that disables payment method */
                    val transaction = orderConfirmation?.lastConfirmedTransaction
                    // Label fallback chain: masked PAN, then recipient name, then the translated
                    // name of the transaction's method type, then null.
                    val cardNumber =
                            transaction?.formattedMaskedPan ?: transaction?.recipientName ?: PaymentMethodType.findByPSP(
                                    transaction?.method
                            )?.let {
                                getTranslatedString(
                                        it.displayNameId
                                )
                            }
                    /* create and show payment method view */
                    val icon = resourceHelper.getPspIcon(
                            transaction?.cardType ?: transaction?.method,
                            false,
                            uiParams.primaryIcon100,
                            uiParams.primaryIcon100
                    )
                    // Built with selection disabled, so it is greyed out and has no chevron.
                    val v = createCardView(activity, false, uiParams, cardNumber, null, icon)
                    showPaymentMethodView(v)
                }
                else -> showPaymentMethodView(getEmptyCardsLayout(activity, { addPaymentMethod() }))
            }
        } else {
            /* normal use cases */
            val selectedPaymentMethod = paymentMethodModel ?: return

            // Selection is allowed when the mode permits card change, the single-method feature is
            // off and the account is not e-purse-only. `isCardChangeRequired` can enable it
            // regardless of those three conditions.
            val cardSelectionEnabled = (ticketMode.isCardChangeEnabled && !uiParams.isOnlyPaymentMethodFeatureEnabled &&
                    !viewModel.isEPurseOnly()) || isCardChangeRequired(
                    selectedPaymentMethod
            )
            /* create and show payment method view */

            val paymentMethodView = initPaymentMethodView(
                activity,
                createPaymentMethodViewModel(activity, selectedPaymentMethod, cardSelectionEnabled),
                cardSelectionEnabled,
                { addPaymentMethod() },
                totalAmount,
                ticketMode
            )
            // Replaces whatever the container showed before, such as the empty state.
            showPaymentMethodView(paymentMethodView)

            /* payment button title & color depends on selected payment method */
            updatePurchaseButton(selectedPaymentMethod.data.method ?: selectedPaymentMethod.cls)
        }
    }

    /**
     * `isPurchasing` is true only for card registration and e-purse results, so the purchase
     * continues right after the new method is shown.
     */
    private fun updateCreditCardView(isPurchasing: Boolean = false) {
        updatePaymentMethodView()
        if (isPurchasing) {
            onBuyButtonClick()
        }
    }

    /**
     * Only one payment method view is ever shown, because earlier children are removed first.
     */
    private fun showPaymentMethodView(view: View) {
        creditCardContainer?.run {
            removeAllViews()
            addView(view)
        }
    }

    private fun updatePurchaseButton(type: String?) {
        // Only CREATE and EXTEND restyle the button; STOP and OFFSTREET_EXTEND keep whatever style
        // it has.
        if (ticketMode == CREATE || ticketMode == EXTEND) {
            buttonPurchase?.buttonLayout?.let {
                when (PaymentMethodType.findByPSP(type)) {
                    PaymentMethodType.PAYPAL -> applyPayPalButtonStyle(it)
                    PaymentMethodType.GOOGLE_PAY -> applyAddButtonStyle(it)
                    else -> applyDefaultButtonStyle(it)
                }
            }
        }
    }

    protected fun getPaymentMethodType(): PaymentMethodType? {
        // Null when nothing is selected or when the type cannot be resolved.
        return paymentMethodModel?.let { PaymentMethodType.findForPaymentMethod(it) }
    }

    protected fun getSelectedPaymentMethodPspId(): String? {
        return paymentMethodModel?.data?.pspId
    }

    /**
     * Update the total amount of the purchase and notify observers
     */
    @CallSuper
    protected open fun updateTotalAmount() {
        // Example: if `initTotalAmount` sets `totalAmount` to 2.5 and `addAmount` to 0.3, the
        // total ends at 2.8, and each assignment notifies the subject. If `initTotalAmount` leaves
        // `totalAmount` unchanged, the old total is kept plus `addAmount`.
        addAmount = 0f
        initTotalAmount()
        totalAmount = totalAmount + addAmount
    }

    protected abstract fun initTotalAmount()

    /**
     * This method performs two step
     * (1) to alert the user if a day card is activated.
     * (2) to start the payment.
     */
    protected fun showDayCardWarningPopup() {
        val activity = activity as AbstractActivity? ?: run {
            return
        }
        // With an active day card the purchase waits for the dialog. Continue calls
        // `onBuyButtonClick`, and cancel ends the flow without paying.
        if (orderConfirmation != null && orderConfirmation?.isDayCardActive == true) {
            // The `!!` is covered by the non-null check just above. The amount shown is the
            // current `totalAmount` in the order's currency.
            val formattedAmount = ParkeonUtils.getFormattedOrFreeAmount(activity, totalAmount, orderConfirmation!!.currency)
            val title = SafeStringFormat.format(
                    getTranslatedString(R.string.ticket2daycard_warning_popup_title_text),
                    "($formattedAmount)"
            )
            DayCardWarningDialog(
                activity,
                uiParams,
                title,
                getTranslatedString(R.string.ticket2daycard_warning_popup_message_text)
            ).also { popup ->
                popup.setNegativeButton(R.string.button_cancel)
                // The dialog calls `onBuyButtonClick` directly, so the day-card check is not
                // repeated.
                popup.setPositiveButton(R.string.continue_button_label, { _, _ -> onBuyButtonClick() })
                popup.show()
            }
        } else {
            onBuyButtonClick()
        }
    }

    /**
     * Opens the [PaymentMethodsActivity]
     */
    protected open fun goToPaymentMethodsList() {
        // Does nothing without an activity. A successful pick comes back through
        // `onPaymentMethodsResult` and only changes the selection.
        activity?.let {
            paymentMethodsLauncher.launch(
                PaymentMethodsActivity.getIntent(
                    it,
                    orderConfirmation?.paymentMethods
                )
            )
        }
    }

    private fun openPaymentTypeList() {
        // Opens the type list in ADD_N_PICK mode with a copy of the order's payment methods. The
        // `false` argument is passed through to the screen manager as-is.
        screenManager?.goToFragment(
            PaymentTypeListFragment::class.java.canonicalName,
            BasePaymentTypeListFragment.createArguments(
                PaymentMethodInteractionMode.ADD_N_PICK,
                orderConfirmation?.paymentMethods?.let { ArrayList(it) }
            ),
            false
        )
    }

    /**
     * Get parameters from arguments (if any).
     */
    private fun readArguments() {
        /* see if and what we should parse from the arguments */
        val args = arguments ?: return

        // Only the ticket_to_extend key is handled here; any other argument leaves `ticketMode`
        // unchanged.
        when {
            args.containsKey("com.parkeon-mpp.androidapp.ticket_to_extend") -> {
                ticketMode = EXTEND
                val lastTransaction = orderConfirmation?.lastConfirmedTransaction
                val lastPaymentMethod = orderConfirmation?.paymentMethods?.find { it.uid == lastTransaction?.uid }
                // True when the last transaction has no uid, or when its saved method's type (bank
                // card by default) has the cls value "wallet".
                val isTransactionMissingTokenOrWalletType =
                        lastTransaction?.uid == null || lastPaymentMethod?.let { paymentMethod ->
                            (PaymentMethodType.findByPSP(paymentMethod.psp) ?: PaymentMethodType.BANK_CARD).clsValue == "wallet"
                        } ?: false
                // The setting inverts the computed value. Example: a missing token with the
                // extension setting on gives false, and with it off gives true. Enum constants are
                // singletons, so the value stays on EXTEND for every later use until it is set
                // again.
                ticketMode.isCardChangeEnabled = isTransactionMissingTokenOrWalletType xor uiParams.isChangeCardOnExtensionEnabled
            }
        }
        // Defaults to false when the argument is absent.
        isForceAntiDuplicate = args.getBoolean("com.parkeon-mpp.androidapp.force_antiduplicate", false)
    }

    /**
     * Lets subclasses open the payment methods list with results still handled by
     * `onPaymentMethodsResult`.
     */
    protected fun getGetPaymentAccountResult(): ActivityResultLauncher<Intent> {
        return paymentMethodsLauncher
    }

    private fun onPaymentMethodsResult(result: ActivityResult) {
        // A cancelled or failed result leaves the current selection untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            handlePaymentMethodResult(result.data, isPurchasing = false)
        }
    }

    private fun onCreditCardResult(result: ActivityResult) {
        // Only a successful registration or top-up resumes the purchase.
        if (result.resultCode == Activity.RESULT_OK) {
            handlePaymentMethodResult(result.data, isPurchasing = true)
        }
    }

    private fun handlePaymentMethodResult(data: Intent?, isPurchasing: Boolean) {
        // Results without a chosen_payment_method extra are ignored.
        val paymentMethod = data?.extras?.getParcelable<PaymentMethodModel>("chosen_payment_method")
        if (paymentMethod != null) {
            // The setter renders the view before the PSP is filled in. The second update below
            // renders it again after that.
            paymentMethodModel = paymentMethod
            if (!paymentMethod.isEPurse) {
                val additionalData = flowbirdRepository.accountRepository.orderConfirmation?.additionalPspData
                // A non-e-purse method without a PSP gets the PSP from the order's additional PSP
                // data, written straight into the model that was just selected.
                if (paymentMethod.data.psp.isNullOrBlank()) {
                    paymentMethod.data.psp = additionalData?.psp
                }
            }
            // Renders again with the filled-in PSP and, for registration or top-up results, calls
            // `onBuyButtonClick`.
            updateCreditCardView(isPurchasing)
        }
    }

    /**
     * Reads and writes go straight to the account repository, so other screens sharing that
     * repository see every change.
     */
    protected var orderConfirmation: ConfirmationModel?
        get() = flowbirdRepository.accountRepository.orderConfirmation
        set(value) {
            flowbirdRepository.accountRepository.orderConfirmation = value
        }

    protected var customer: CustomerModel?
        get() = flowbirdRepository.accountRepository.currentCustomer
        set(value) {
            flowbirdRepository.accountRepository.currentCustomer = value
        }

    protected fun isFreeTransaction(): Boolean {
        // The double negation cancels out. The result is true when the last ticket response says
        // no payment, or when the total is exactly 0f.
        return !((orderConfirmation?.lastOrder?.ticketResponse?.noPayment == true) || totalAmount == 0f).not()
    }

    protected fun isBillingAccount(): Boolean {
        // False for any confirmation that is not an `OrderConfirmationJson`.
        return (orderConfirmation as? OrderConfirmationJson)?.isBillingAccount() ?: false
    }

    protected fun isCardExpired(): Boolean {
        // A method without an expiry date is never treated as expired.
        val expiryDateStr: String = paymentMethodModel?.data?.expiryDate ?: return false
        val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        /* return false if the expiry date can't be parsed */
        val expiryDate = sdf.parse(expiryDateStr) ?: return false
        val nowYearMonth = toYearMonth(Date())
        val expiryYearMonth = toYearMonth(expiryDate)

        // Compares by year, then by month. A card that expires in the current month is still
        // valid; only earlier months count as expired.
        return expiryYearMonth.first < nowYearMonth.first || expiryYearMonth.first == nowYearMonth.first &&
                expiryYearMonth.second < nowYearMonth.second
    }

    private fun isSavedPayPal(paymentMethod: PaymentMethodModel): Boolean {
        return paymentMethod.isSaved && PaymentMethodType.findForPaymentMethod(paymentMethod) == PaymentMethodType.PAYPAL
    }

    private fun updateViewVisibility(view: View?, amount: Float) {
        // Hides the payment method container in the same cases where `onBuyButtonClick` pays
        // without a method: employees, free purchases and billing accounts.
        val isVisible = customer?.customerCategory != CustomerCategory.EMPLOYEE && !isFreeTransaction() && !isBillingAccount()
        view?.isVisible = isVisible
    }

    protected fun showExpiredCardAlert() {
        // Accepting the alert starts the add-method flow; declining only closes it.
        showAlertDialog(
            null,
            getTranslatedString(R.string.alert_creditcardexpired_message_text),
            false,
            { dialog, _ ->
                addPaymentMethod()
                dialog.dismiss()
            },
            { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * Builds the SMS and push alert settings of the order, SMS alerts that the order
     * doesn't allow to change keep the customer's settings.
     */
    protected fun getAlertProposals(
        orderConfirmation: ConfirmationModel?,
        isSmsConfirm: Boolean = false,
        isSmsRemind: Boolean = false
    ): AlertRequest? {
        var alertRequest: AlertRequest? = null
        // Null when the confirmation is not an `OrderConfirmationJson` or there is no current
        // customer. It is also null when the order has neither SMS proposals nor a push reminder.
        val orderConfirmationJson = orderConfirmation as? OrderConfirmationJson ?: return null
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return null
        if (orderConfirmationJson.hasSMSAlertProposals()) {
            // Example: with confirmation SMS allowed and reminder SMS not allowed, the result is
            // `SmsAlert(isSmsConfirm, customer.isSMSReminder)`.
            alertRequest = AlertRequest(
                SmsAlert(
                    if (orderConfirmationJson.confirmationSMSAllowed()) isSmsConfirm else currentCustomer.isAcknowledgeSMS,
                    if (orderConfirmationJson.reminderSMSAllowed()) isSmsRemind else currentCustomer.isSMSReminder
                )
            )
        }
        if (orderConfirmationJson.pushReminderAllowed()) {
            // The push setting always comes from the customer, never from the arguments. It is
            // added to an existing request or starts a new one.
            val pushAlert = PushAlert(currentCustomer.isReminderPush)
            if (alertRequest == null) {
                alertRequest = AlertRequest(pushAlert = pushAlert)
            } else {
                alertRequest.pushAlert = pushAlert
            }
        }
        return alertRequest
    }

    /**
     * @return the bank progress message, or null if it should not be displayed
     */
    fun getBankProgressMessageId(): Int? {
        val progressMessage = R.string.bankProgressDialogTitle

        val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
        // Every condition must hold: the loading message is enabled, the purchase is not free, the
        // method is neither an e-purse nor smooth payment, and the country is post-payment. A null
        // payment method type passes the type check.
        val needsToDisplayProgressBankMessage = uiParams.isPaymentLoadingMessageEnabled &&
                !isFreeTransaction() &&
                paymentMethodType !in arrayOf(PaymentMethodType.EPURSE, PaymentMethodType.SMOOTH_PAYMENT) &&
                MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)

        return progressMessage.takeIf { needsToDisplayProgressBankMessage }
    }

    /**
     * Shows an error dialog with the translated message. Only transaction errors are reported to
     * Crashlytics and can offer a retry.
     */
    protected fun absOnConfirmRequestError(@StringRes errorStringResId: Int, isTransactionError: Boolean) {
        activity?.let { context ->
            val messageTranslation = getTranslatedString(errorStringResId)
            displayDialog(
                if (isTransactionError) {
                    ParkeonUtils.createErrorDialog(
                        context,
                        null,
                        messageTranslation,
                        uiParams.textActionColor
                    ).also {
                        CrashlyticsManager.report("transaction error: $messageTranslation")
                        // The map is looked up by translated text. A retry is offered only for the
                        // server bank error or the transaction addition error; retry goes back to
                        // `addPaymentMethod`. Inside `run`, `it` still refers to the dialog.
                        Constants.TRANSACTION_ERROR_MESSAGE_TEXT_MAP[messageTranslation]?.takeIf { messageId ->
                            messageId == R.string.message_serverbankerror_text ||
                                messageId == R.string.message_transactionadditionerror_text
                        }?.run {
                            it.setNegativeButton(
                                getTranslatedString(R.string.button_cancel)
                            )
                            it.setPositiveButton(
                                getTranslatedString(R.string.confirm_order_retry),
                                { dialog, _ ->
                                    addPaymentMethod()
                                    dialog.dismiss()
                                }
                            )
                        }
                    }
                } else {
                    ParkeonUtils.createErrorDialog(
                        context,
                        null,
                        messageTranslation,
                        uiParams.textActionColor
                    )
                }
            )
        }
    }

    protected open fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        // Tracking uses the new confirmation's product type.
        finishOrderTimeTracking(confirmation.productType)
        // Requires a current confirmation because of the `!!`. Its ticket mode is carried over to
        // the new confirmation before the new one replaces it in the repository.
        confirmation.ticketMode = orderConfirmation!!.ticketMode
        orderConfirmation = confirmation
    }

    private fun finishOrderTimeTracking(productType: ProductType?) {
        val paymentActivity = activity
        // Without an activity or a product type nothing happens, and the tracker is kept for a
        // later call.
        if (paymentActivity != null && productType != null) {
            // The tracker is cleared even when it was already null, so an order is tracked at most
            // once.
            val orderTimeTracker = flowbirdRepository.analyticsRepository.orderTimeTracker
            if (orderTimeTracker != null) {
                orderTimeTracker.setProductType(paymentActivity, productType)
                val endTime = getCurrentTime(ZoneId.systemDefault())
                orderTimeTracker.endTime = endTime
                orderTimeTracker.track()
            }
            /* we don't want to get it tracked multiple times */
            flowbirdRepository.analyticsRepository.orderTimeTracker = null
        }
    }

    override fun onDestroy() {
        // Disposes the subject subscription made in `onViewCreated`.
        paymentSubscription?.dispose()
        super.onDestroy()
    }

    /**
     * @param jsonString the object returned by the webservice.
     */
    protected fun parseConfirmationModel(jsonString: String): ConfirmationModel? {
        // Tries a fine confirmation first and keeps it only if `fine` is set. Otherwise it falls
        // back to an order confirmation with a non-empty id. Malformed JSON returns null.
        return try {
            val jsonObject = Gson().fromJson(jsonString, JsonObject::class.java)
            FineOrderConfirmation.replaceVehicleArray(jsonObject)
                ?.takeIf { it.fine != null }
                ?: OrderConfirmationJson.parse(jsonObject)
                    ?.takeIf { it.id.isNotNullOrEmpty() }
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    protected fun parseRedirectModel(jsonString: String): RedirectModelJson? {
        // Returns null for malformed JSON or an empty redirect URL.
        return try {
            Gson().fromJson(jsonString, RedirectModelJson::class.java)
                .takeIf { it.redirectUrl.isNotNullOrEmpty() }
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * The view model differs by type. PayPal takes its icon from the method or cls. An e-purse
     * gets recipient name, balance and currency but no expiry. Other types take their icon from
     * the card type or cls, and expiry is hidden when the order is in STOP mode.
     */
    private fun createPaymentMethodViewModel(
        context: AbstractActivity,
        data: PaymentMethodModel,
        isEnabled: Boolean
    ) = when (val type = PaymentMethodType.findForPaymentMethod(data) ?: PaymentMethodType.BANK_CARD) {
        PaymentMethodType.PAYPAL -> PaymentMethodViewModel(
            paymentType = type,
            title = getPaymentMethodViewModelTitle(context, data)
                ?: getTranslatedString(type.displayNameId),
            expiryDate = data.data.expiryDate
                ?.takeIf { orderConfirmation?.ticketMode != STOP }
                ?.let { formatExpireDate(context, it) },
            icon = resourceHelper.getPspIcon(
                data.data.method ?: data.cls,
                isEnabled,
                uiParams.primaryIcon100,
                uiParams.primaryIcon100
            ),
            currency = orderConfirmation?.currency
        )
        // `Currency.getInstance` throws `IllegalArgumentException` for a code that is not ISO
        // 4217; empty codes are skipped first.
        PaymentMethodType.EPURSE -> PaymentMethodViewModel(
            paymentType = type,
            title = data.data.recipientName ?: getTranslatedString(R.string.epurse_default_title),
            icon = resourceHelper.getPspIcon(
                type,
                isEnabled,
                uiParams.primaryIcon100,
                uiParams.primaryIcon100
            ),
            balance = data.data.balance,
            currency = data.data.currency?.takeIf { it.isNotEmpty() }?.let { Currency.getInstance(it) }
        )
        else -> PaymentMethodViewModel(
            paymentType = type,
            title = getPaymentMethodViewModelTitle(context, data)
                ?: getTranslatedString(type.displayNameId),
            /* Expiry date is not to be displayed on stop screen */
            expiryDate = data.data.expiryDate
                ?.takeIf { orderConfirmation?.ticketMode != STOP }
                ?.let { formatExpireDate(context, it) },
            icon = resourceHelper.getPspIcon(
                data.data.cardType ?: data.cls,
                isEnabled,
                uiParams.primaryIcon100,
                uiParams.primaryIcon100
            ),
            currency = orderConfirmation?.currency
        )
    }

    companion object {

        /**
         * Builds "masked PAN" or the translated type name, then appends " - label" when the label
         * is non-empty. Example: a masked number with label Work becomes "<masked> - Work". It
         * returns null only if the result is blank.
         */
        fun getPaymentMethodViewModelTitle(abstractActivity: AbstractActivity, paymentMethod: PaymentMethodModel): String? =
            StringBuilder()
                .run {
                    val formattedMaskedPan: String =
                        PaymentMeansViewInitializer.getFormattedMaskedPan(
                            paymentMethod.data.displayMaskedPAN,
                            paymentMethod.cls,
                            paymentMethod.data.cardType,
                            abstractActivity.uiParams.isPCardEnabled
                        )
                            ?: abstractActivity.getTranslatedString(
                                (PaymentMethodType.findForPaymentMethod(paymentMethod) ?: PaymentMethodType.BANK_CARD).displayNameId
                            )
                    append(formattedMaskedPan)
                    paymentMethod.label?.takeIf { it.isNotEmpty() }?.let {
                        append(" - ").append(it)
                    }
                    toString().takeIf { isNotBlank() }
                }

        // region view
        @SuppressLint("InflateParams")
        fun initPaymentMethodView(
            activity: AbstractActivity,
            viewModel: PaymentMethodViewModel,
            isSelectEnabled: Boolean = true,
            onClickAction: (() -> Unit)? = null,
            parkingCost: Float? = null,
            ticketMode: TicketMode = CREATE
        ): View {
            // Uses the e-purse layout for EPURSE and the card layout for every other type. The
            // shared block at the end sets enabled state, chevron and click action, so both
            // layouts must contain a chevron view, which is accessed without a null check.
            val uiParams = activity.uiParams
            return when (viewModel.paymentType) {
                PaymentMethodType.EPURSE -> {
                    LayoutInflater.from(activity).inflate(R.layout.epurse_account_card_item, null, false).apply {
                        val iconView = findViewById<ImageView>(R.id.icon)
                        val balance = viewModel.balance
                        /* error color when the balance doesn't cover the parking cost */
                        val (balanceColor, titleColor) = if (parkingCost != null && balance != null && parkingCost > balance) {
                            uiParams.error100.run {
                                iconView.applyTintColorOnImageView(this)
                                Pair(this, this)
                            }
                        } else {
                            Pair(uiParams.black50, uiParams.black100)
                        }
                        findViewById<TextView>(R.id.title)?.let {
                            it.applyTextColor(titleColor)
                            it.text = viewModel.title
                        }
                        findViewById<TextView>(R.id.balance)?.let {
                            // The balance row is hidden in STOP mode but still filled in.
                            it.visibility = if (ticketMode == STOP) View.GONE else View.VISIBLE
                            it.applyTextColor(balanceColor)
                            it.text = String.format(
                                "%s %s",
                                activity.getTranslatedString(R.string.paymentmethodslist_card_balance_label),
                                ParkeonUtils.adaptCurrencyPositionToSymbol(viewModel.balance.toString(), viewModel.currency)
                            )
                        }
                        // Sets the balance analytics user property each time an e-purse view is
                        // built.
                        activity.setAnalyticsUserProperty(
                            activity.getString(R.string.analytics_properties_user_balance),
                            ParkeonUtils.adaptCurrencyPositionToSymbol(balance?.toString(), null, isBaseLanguage = true)
                        )
                        iconView.setImageDrawable(viewModel.icon)
                    }
                }
                else -> {
                    createCardView(
                        activity = activity,
                        isSelectEnabled = isSelectEnabled,
                        uiParams = uiParams,
                        cardNumber = viewModel.title,
                        expiryDate = viewModel.expiryDate,
                        icon = viewModel.icon,
                        paymentAmount = parkingCost?.toString(),
                        currency = viewModel.currency
                    )
                }
            }.apply {
                val chevron = findViewById<ImageView>(R.id.chevron)
                // Only a selectable view is enabled, shows the chevron and gets the click action.
                // Otherwise the chevron stays invisible, so the layout keeps its space.
                if (isSelectEnabled) {
                    isEnabled = true
                    chevron.visibility = View.VISIBLE
                    onClickAction?.let { setOnClickListener { onClickAction() } }
                } else {
                    chevron.visibility = View.INVISIBLE
                    isEnabled = false
                }
            }
        }

        /**
         * Inflates the card row. The number is greyed out when the row is not selectable.
         */
        @SuppressLint("InflateParams")
        private fun createCardView(
            activity: AbstractActivity,
            isSelectEnabled: Boolean = true,
            uiParams: UiParams,
            cardNumber: String?,
            expiryDate: String?,
            icon: Drawable?,
            paymentAmount: String? = null,
            currency: Currency? = null
        ): View = LayoutInflater.from(activity).inflate(R.layout.credit_card_added, null, false).apply {
            findViewById<ImageView>(R.id.card_brand_icon).setImageDrawable(icon)
            with(findViewById<TextView>(R.id.textCardNumber)) {
                applyTextColor(if (isSelectEnabled) uiParams.black100 else uiParams.black50)
                text = cardNumber
            }
            val expiryDateTextView = findViewById<TextView>(R.id.textExpiryDate)
            val amountDateTextView = findViewById<TextView>(R.id.parkingCost)
            // The amount appears only when both the amount and the currency are known.
            if (paymentAmount != null && currency != null) {
                amountDateTextView.isVisible = true
                amountDateTextView.applyTextColor(uiParams.accent100)
                amountDateTextView.text = ParkeonUtils.adaptCurrencyPositionToSymbol(paymentAmount, currency)
            }
            // Expiry is shown only when the feature is enabled and a date exists; otherwise its
            // view is removed from the layout.
            if (uiParams.isCardExpiryDateVisibilityEnabled && expiryDate.isNotNullOrEmpty()) {
                expiryDateTextView.applyTextColor(uiParams.black50)
                expiryDateTextView.text = expiryDate
            } else {
                expiryDateTextView.visibility = View.GONE
            }
            // payment method expanded view
            findViewById<View>(R.id.chevron)?.visibility = if (isSelectEnabled) View.VISIBLE else View.INVISIBLE
        }

        fun formatExpireDate(context: Context, expDate: String): String {
            // Uses the translated label when one exists, falling back to the bundled string
            // resource.
            val expires = DynamicViewUtils.getTranslatedText(
                context,
                R.string.creditcard_expires_label,
                context.getString(R.string.creditcard_expires_label)
            )
            val formattedExpireDate = formatExpiryDate(expDate, context)
            return String.format("%s %s", expires, formattedExpireDate)
        }

        /**
         * Tappable text shown when no payment method is selected. Its text reads "no e-purse" or
         * "add card", depending on `isEPurseOnly`.
         */
        fun getEmptyCardsLayout(
            activity: AbstractActivity,
            onClickAction: ((View) -> Unit)? = null,
            isEPurseOnly: Boolean = false
        ): MTextView = MTextView(activity, null).apply {
            // `getDimension` returns pixels, so dividing by density gives the value applied as sp.
            // Example: 36px at density 2 gives 18sp.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.resources.getDimension(R.dimen.text_large) / activity.resources.displayMetrics.density)
            setTextColor(activity.uiParams.black50)
            val outValue = TypedValue()
            activity.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            activity.resources.getDimension(R.dimen.padding_medium).toInt().also { setPadding(it, it, it, it) }
            text = activity.getTranslatedString(if (isEPurseOnly) R.string.payment_options_no_epurse else R.string.creditcarddisplay_addcreditcard_button_label)
            // A null action sets a null listener, so nothing happens on tap.
            setOnClickListener(onClickAction?.let { action -> View.OnClickListener { action(it) } })
        }
        // endregion
    }
}
