/*
 * Shared base for payment summary screens: it decides how an order gets confirmed and then shows
 * the result. performPayment picks a route based on the order and payment method, and card
 * payments pass through ThreeDSecureChecker and handleSecurityRequirement before reaching
 * performPaymentCall, sometimes after a CVV edit screen. When a confirm request succeeds with a
 * "pending" status, an order waiter starts, and onNotification handles the waiter and callback ids
 * that follow. Any other status is stored in the account repository and shown in a confirmation
 * dialog. The SMS check boxes, initTotalAmount and absUpdateAmountLabels all work off the same
 * checked state and the shared totalAmount.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.OnStreetConfirmationCreateInit
import group.flowbird.mpp.activities.confirm_initializers.StartConfirmationInit
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.account.BaseReminderFragment
import group.flowbird.mpp.fragments.account.PushReminderFragment
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.MppReminderModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.payment.orderStatus.BaseOrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.OrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.swish.NewOrderConfirmationWaiter
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.ThreeDSecureChecker
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * ABSTRACT class. Shared features between on-street summary and start & stop summary.
 */
abstract class BasePaymentSummaryFragment: AbstractSummaryFragment() {

    /**
     * Resource id returned by getNotStartStopFeeTitleStringResId.
     */
    private val notStartStopFeeTitleResId = R.string.ticket_parking_service_fee

    /**
     * Read once on first access, then fixed for the fragment's life. It is false when there are no
     * arguments or the key is absent.
     */
    private val forfeitTariffLazy by lazy { arguments?.getBoolean(FORFEIT_TARIFF_SELECTED_BOOLEAN_BUNDLE_KEY, false) ?: false }
    /**
     * Null when the argument is absent. Exposed only through getInterparkingTheme.
     */
    private val interparkingThemeLazy by lazy { arguments?.getString("com.parkeon-mpp.androidapp.sis_theme", null) }

    /**
     * The checks run in priority order: a billing account wins over everything, then free
     * transactions, then employee customers, then e-purse or smooth payment, then card methods.
     * Having no payment method at all leads to addPaymentMethod.
     */
    override fun performPayment() {
        if (isBillingAccount()) {
            // Precondition: orderConfirmation must be non-null on the billing-account path, or the
            // !! throws.
            confirmWithBillingAccount(orderConfirmation!!, isForceAntiDuplicate)
        } else {
            if (isFreeTransaction()) {
                performPaymentCall(isForceAntiDuplicate)
            } else {
                val lCustomer = customer
                // Employee customers pay directly, without any check of the payment method.
                val isGenericCustomerEmployee = (lCustomer != null && lCustomer.category == CustomerCategory.EMPLOYEE)
                val isEPurse: Boolean
                val isSmoothPayment: Boolean
                val paymentMethodModel = paymentMethodModel
                // With no payment method, both flags stay false, so control reaches
                // addPaymentMethod below.
                if (paymentMethodModel != null) {
                    isEPurse = paymentMethodModel.isEPurse
                    isSmoothPayment = paymentMethodModel.data?.psp == PaymentMethodType.SMOOTH_PAYMENT.type
                } else {
                    isEPurse = false
                    isSmoothPayment = false
                }

                if (isGenericCustomerEmployee) {
                    performPaymentCall(isForceAntiDuplicate)
                } else {
                    if (isEPurse || isSmoothPayment) {
                        // E-purse and smooth-payment methods always send the anti-duplicate flag
                        // as true, whatever isForceAntiDuplicate returns.
                        performPaymentCall(true)

                    } else if (paymentMethodModel != null) {
                        // If orderConfirmation is null, nothing happens: no payment call and no
                        // progress indicator.
                        orderConfirmation?.let { confirmationModel ->
                            val nfcTicketCardTypesAccepted =
                                    (confirmationModel.lastOrder as? OrderJson)?.run {
                                        // Only OrderJson extension orders take card types from the
                                        // first payment method. Every other case yields null and
                                        // falls back on the PSP data.
                                        if (parkingTicketOrderExtend != null) {
                                            confirmationModel.paymentMethods?.firstOrNull()?.cardTypeAccepted
                                        } else null
                                    }

                            // Falls back on the additional PSP data when no extension card types are known
                            val cardTypeAccepted = nfcTicketCardTypesAccepted
                                    ?: (confirmationModel.additionalPspData ?: return@let).cardTypeAccepted

                            // The card types come from one of the two sources above. If both are
                            // missing, return@let leaves the block before this launch. The
                            // security check runs in lifecycleScope, so it is cancelled with the
                            // fragment.
                            val progressJob =
                                    lifecycleScope.launch {
                                        handleSecurityRequirement(
                                                ThreeDSecureChecker(paymentMethodModel, cardTypeAccepted).getSecurityRequirement()
                                        )
                                    }
                            with(ProgressBarJobUtils) {
                                // The progress message is the translated bank message, or null
                                // when getBankProgressMessageId returns null.
                                progressJob.manageProgressbarVisibility(
                                        message = getBankProgressMessageId()?.let {
                                            getTranslatedString(it)
                                        }
                                )
                            }
                        }
                    } else {
                        // A non-free payment with no method chosen sends the user off to add one.
                        addPaymentMethod()
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the confirmation is an OrderConfirmationJson. Boxes are pre-checked from
     * the customer's saved preferences only when the order carries confirmation alerts or
     * reminders; otherwise they keep their current state.
     */
    override fun absUpdateSMSVisibility() {
        val lOrderConfirmation = orderConfirmation as? OrderConfirmationJson ?: return
        val customer = flowbirdRepository.accountRepository.currentCustomer
        // Listener shared by both boxes. The total is recomputed on every change, on or off, but
        // analytics are sent only when a box is turned on: one event specific to the box plus one
        // general user event.
        val invalidateSMSCheckBoxes: (pCompoundButton: CompoundButton, pIsChecked: Boolean) -> Unit = { pCompoundButton: CompoundButton, pIsChecked: Boolean ->
            updateTotalAmount()
            if (pIsChecked) {
                when (pCompoundButton.id) {
                    R.id.smsConfirmationCheckBox -> {
                        trackEvent(getString(R.string.analytics_hourly_sms_confirmation_on), null)
                    }
                    R.id.smsReminderCheckBox -> {
                        trackEvent(getString(R.string.analytics_hourly_sms_expiration_on), null)
                    }
                }
                trackEvent(getString(R.string.firebase_analytics_categpry_user),
                        getString(R.string.firebase_analytics_action_enable_alert_proposal))
            }
        }

        billingBinding?.smsConfirmationCheckBox?.run {
            // Shown only when the order allows SMS confirmation and the UI parameters enable the
            // checkbox.
            isVisible = lOrderConfirmation.confirmationSMSAllowed() && uiParams.isSMSConfirmationCheckboxEnabled
            if (lOrderConfirmation.hasConfirmationAlerts()) {
                isChecked = customer?.mpp?.isAckAfterPaymentsSMS ?: false
            }
            // The listener is attached after isChecked is set, so the preset state does not fire
            // it when it is first attached.
            setOnCheckedChangeListener(invalidateSMSCheckBoxes)
        }

        billingBinding?.smsReminderCheckBox?.run {
            isVisible = lOrderConfirmation.reminderSMSAllowed()
            if (lOrderConfirmation.hasReminders()) {
                isChecked = customer?.mpp?.isReminderSMS ?: false
            }
            setOnCheckedChangeListener(invalidateSMSCheckBoxes)
        }
    }

    /**
     * For FINE orders, treatProductType uses this label, which gives the pay-ticket text because a
     * FINE order is not START_STOP.
     */
    override val buttonLabel: String get() {
        return if (orderConfirmation?.productType == ProductType.START_STOP) getTranslatedString(R.string.start_confirmation_validate_button)
        else getTranslatedString(R.string.scanner_pay_your_ticket_button_text)
    }

    /**
     * Opens the push reminder settings.
     */
    protected open fun goToNotificationSettings() {
        (activity as? AbstractActivity)?.goToFragment(
                PushReminderFragment::class.java.canonicalName, BaseReminderFragment.createArguments(
                true
            ), false)
    }

    /**
     * Each date is optional and is filled on its own. Nothing is filled for confirmations that are
     * not OrderConfirmationJson.
     */
    open fun initBeginEndDateTimeFields() {
        val lOrderConf = orderConfirmation as? OrderConfirmationJson ?: return

        lOrderConf.startDate?.let {
            initBeginningDateTextViews(it)
        }

        lOrderConf.endDate?.let {
            initEndingDateTextViews(it)
        }

    }

    /**
     * The total is the order amount for the current payment method type plus the fee of each
     * checked SMS box. Example: amount 2.5 with both boxes checked at fees "0.2" and "0.3" gives
     * 2.5 + 0.5 = 3.0. A checked box needs a fee string that is non-null and parses as a float.
     */
    override fun initTotalAmount() {
        val lOrderConf = orderConfirmation as? OrderConfirmationJson ?: return
        var smsFee = 0f

        if (billingBinding?.smsConfirmationCheckBox?.isChecked == true) {
            smsFee = getSMSConfirmationFeeStr(lOrderConf)!!.toFloat()
        }

        if (billingBinding?.smsReminderCheckBox?.isChecked == true) {
            smsFee += getSMSReminderFeeStr(lOrderConf)!!.toFloat()
        }

        totalAmount = lOrderConf.getAmount(
                flowbirdRepository,
                getPaymentMethodType()
        ).toFloat() + smsFee
    }

    override fun absUpdateAmountLabels() {
        val lBillingFareTextView = billingBinding?.billingSummary?.billingFaresTextView ?: return
        val context = lBillingFareTextView.context

        // With the service fee visible, totalAmount is shown. Otherwise
        // totalAmountWithoutServiceFee is used if it parses, so "2.00" shows 2.0, while a null or
        // unparsable value falls back to totalAmount.
        val amount =
                (if (serviceFeeShouldBeVisible()) null else orderConfirmation?.totalAmountWithoutServiceFee)?.toFloatOrNull()
                        ?: totalAmount
        lBillingFareTextView.text =
                ParkeonUtils.getFormattedOrFreeAmount(
                        context,
                        amount,
                        orderConfirmation?.currency)
        // A selected forfeit tariff is highlighted in the warning colour and bold.
        if (isForfeitTariffSelected()) {
            lBillingFareTextView.setTextColor(uiParams.warning100)
            lBillingFareTextView.setTypeface(null, Typeface.BOLD)
        } else {
            lBillingFareTextView.setTextColor(uiParams.black100)
        }
    }

    /**
     * Adjusts the layout by product type before the superclass handles the confirmation, because
     * super runs only after these changes.
     */
    override fun treatProductType(orderConfirmation: ConfirmationModel) {
        when (orderConfirmation.productType) {
            ProductType.VARIOFLEX, ProductType.MINIPARK -> {
                // disable  reminders
                val reminderLayout = billingBinding?.reminderPeriodRoot
                // Reminders are hidden for these product types, and a conditioned-feature
                // statistic is recorded.
                reminderLayout?.visibility = View.GONE
                trackEvent(getString(R.string.stats_category_conditioned_feature), getString(R.string.stats_action_perform), getString(R.string.ticket_state_find_parking_spot_only), null)
            }

            ProductType.START_STOP -> {
                // start & stop specific titles for the summary table cells
                setSummaryTableCellsTitleText(R.string.start_confirmation_tariff_amount_field_title,
                        R.string.summary_billing_duration,
                        R.string.summary_payment_method_row,
                        R.string.sp_total_amount
                )
                // Start & stop orders use the validate label instead of the pay label.
                buttonPurchase?.payButtonText?.text = getTranslatedString(R.string.start_confirmation_validate_button)
            }
            ProductType.FINE -> buttonPurchase?.payButtonText?.text = buttonLabel
            else -> buttonPurchase?.payButtonText?.text = getTranslatedString(R.string.scanner_pay_your_ticket_button_text)
        }

        super.treatProductType(orderConfirmation)
    }

    /**
     * Fills the billing start date and time views.
     */
    private fun initBeginningDateTextViews(pDate: OffsetDateTime) {
        billingBinding?.billingSummary?.run {
            initDateTextViews(pDate, billingFromDateTextView, billingFromTimeTextView)
        }
    }

    /**
     * Fills the billing end date and time views.
     */
    private fun initEndingDateTextViews(pDate: OffsetDateTime) {
        billingBinding?.billingSummary?.run {
            initDateTextViews(pDate, billingToDateTextView, billingToTimeTextView)
        }
    }

    /**
     * Sets the localized date and time of [pDate] on the given views, if attached to an activity.
     */
    fun initDateTextViews(pDate: OffsetDateTime, dateTextView: TextView?, timeTextView: TextView?) {
        // Nothing is set while the fragment is detached from an activity.
        val contextSafe = activity ?: return
        dateTextView?.text = pDate.getMediumDate(context = contextSafe)
        timeTextView?.text = pDate.getShortTime(context = contextSafe)
    }

    fun getServiceFeeAmount(orderConfirmation: OrderConfirmationJson): String {
        // Returns "0" when there is no last ticket response or it carries no fee amount.
        return orderConfirmation.lastParkingTicketResponse?.serviceFeeAmount ?: "0"
    }

    /**
     * A "pending" order starts a waiter. Any other status is treated as final: it is stored, the
     * dialog is shown, and the city is saved as the last facility name. The pending path reaches
     * onConfirmationReceived later through onNotification, without saving the city.
     */
    override fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        super.absOnConfirmRequestSuccess(confirmation)
        when (confirmation.orderStatus) {
            "pending" -> waitForPendingStatusChange(confirmation.orderId)
            else -> {
                onConfirmationReceived(confirmation)
                confirmation.city?.let { saveLastParkFacilityName(it) }
            }
        }
    }

    /**
     * Dates are filled first, then the duration label.
     */
    override fun absTreatDurations() {
        initBeginEndDateTimeFields()
        updateBillingDuration()
    }

    private fun updateBillingDuration() {
        val contextSafe = context ?: return
        val orderConfirmationJson = orderConfirmation as? OrderConfirmationJson ?: return

        billingBinding?.let {
            // With the full-duration wheel enabled, the full duration holder is passed in both
            // positions. Otherwise the paid-and-free holder comes first.
            it.billingSummary?.billingDurationTextView?.text = StringFormatter.getBillingDuration(
                if (uiParams.isWheelFullDurationEnabled) orderConfirmationJson.durationDateHolder else orderConfirmationJson.paidAndFreeDurationDateHolder,
                orderConfirmationJson.durationDateHolder,
                contextSafe
            )
        }
    }

    /**
     * A ticket confirmation is considered to be "pending" while the transaction has not reached its final status, therefore
     * we wait for the status update
     */
    open fun waitForPendingStatusChange(pOrderId: String) {
        // Returns early if detached. The waiter depends on the payment method type: Swish and FPS
        // share the new waiter, and Octopus uses the same waiter with twice the default timeout
        // (120000 instead of 60000). Every other type uses OrderConfirmationWaiter.
        val lContext = this.activity ?: return
        var lTimeout = 60000L
        val orderConfirmationWaiter: BaseOrderConfirmationWaiter = when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)) {
            PaymentMethodType.SWISH, PaymentMethodType.FPS -> NewOrderConfirmationWaiter(11, 47)
            PaymentMethodType.OCTOPUS -> {
                lTimeout = 120000L
                NewOrderConfirmationWaiter(11, 47)
            }
            else -> OrderConfirmationWaiter()
        }
        // Precondition: the host activity must be an AbstractActivity, or this cast throws.
        orderConfirmationWaiter.startObservingOrderStatus(pOrderId, lContext as AbstractActivity, lTimeout)
    }

    //region Privates

    private fun onConfirmationReceived(orderConfirmation: ConfirmationModel) {
        // The confirmation is stored in the account repository before the dialog is shown.
        flowbirdRepository.accountRepository.orderConfirmation = orderConfirmation
        showConfirmationDialog()
    }

    private fun saveLastParkFacilityName(city: String) {
        // Saved asynchronously through apply under the key "last_park_facility_name". Nothing is
        // saved without a context.
        context?.getParkeonSharedPreference()?.edit()?.putString("last_park_facility_name", city)?.apply()
    }

    private fun confirmAfterResume() {
        // Deferred until the fragment is resumed, then the stored confirmation is re-handled. A
        // status that is still "pending" starts a new waiter. orderConfirmation must be non-null
        // by then.
        lifecycleScope.launchWhenResumed {
            absOnConfirmRequestSuccess(orderConfirmation!!)
        }
    }
    //endregion

    //region Protected
    /**
     * Tells whether the service fee should be visible.
     *
     * It is considered visible if:
     * - the country does not disable it
     * - or the payment method is not an e-purse
     *
     */
    protected fun serviceFeeShouldBeVisible() : Boolean {
        // True if either condition holds. A null favourite country or a null payment method counts
        // as false for its own part. Example: a country that disables the fee combined with an
        // e-purse method gives false.
        return NoTitleActivity.getUserFavouriteCountry(
                flowbirdRepository.accountRepository
        )?.let {
            !it.disableServiceFee
        } == true || paymentMethodModel?.let {
            !(it.isEPurse)
        } == true
    }


    protected open fun setSettingsClickListener(reminderData: MppReminderModel) {
        // Makes the reminder row open the push reminder settings. It sets the title in the accent
        // colour with a tinted icon and clears the delay text.
        billingBinding?.run {
            reminderPeriodLinearLayout.setOnClickListener {
                goToNotificationSettings()
            }
            itemHourlyText.run {
                text = getTranslatedString(R.string.ticket_remind_me_title)
                setTextColor(uiParams.accent100)
                val drawableTint = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_king
                )?.applyTintColorOnDrawable(uiParams.black50)
                setCompoundDrawablesWithIntrinsicBounds(drawableTint, null, null, null)
            }
            //set time delay
            reminderDelayValueTextView.text = ""
        }
    }
    //endregion

    protected open fun showConfirmationDialog() {
        // The progress dialog is hidden first. Returns if there is no activity. The host must be a
        // ResultActivity, or the cast throws.
        hideProgressDialog()
        val activity = getActivity() as ResultActivity? ?: return
        if (orderConfirmation?.productType == ProductType.START_STOP) {
            StartConfirmationInit().show(
                    context = activity,
                    confirmationModel = orderConfirmation!!,
                    paymentMethod = paymentMethodModel,
                    bookmarkId = getBookmarkId())
        } else {

            // On-street confirmations carry this fragment's ticket mode into the dialog.
            orderConfirmation?.ticketMode = this.ticketMode
            OnStreetConfirmationCreateInit().show(context = activity,
                    confirmationModel = orderConfirmation!!,
                    paymentMethod = paymentMethodModel,
                    bookmarkId = getBookmarkId())
        }
    }

    /**
     * We first intercept the payment method result and retrieve the payment method model, then call the security requirement check
     */
    private val cvvUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled. A returned method replaces the current one, and the call
            // then passes THREE_D_SECURE, which falls into the else branch of
            // handleSecurityRequirement and goes straight to performPaymentCall.
            result.data?.getParcelableExtra<PaymentMethodModel>("chosen_payment_method")?.let {
                paymentMethodModel = it
            }
            handleSecurityRequirement(PaymentSecurityRequirement.THREE_D_SECURE)
        }
    }

    /**
     * Chooses the next step: CVV_UPDATE opens card editing and comes back through
     * cvvUpdateLauncher, and AVS asks for the provider first. Every other requirement,
     * THREE_D_SECURE included, pays at once. Returns early when detached.
     */
    private fun handleSecurityRequirement(secReq: PaymentSecurityRequirement) {
        val contextSafe = activity ?: return
        when (secReq) {
            // Needs paymentMethodModel to be non-null. The launcher is registered as a property
            // initializer because registerForActivityResult must be called before the fragment is
            // created.
            PaymentSecurityRequirement.CVV_UPDATE -> cvvUpdateLauncher.launch(
                    CreditCardRegistrationActivity.getIntentForEdit(
                            contextSafe,
                            paymentMethodModel!!, orderId = orderConfirmation?.orderId
                    )
            )
            // The provider is resolved through checkSystemProvider, and only then is AVS
            // confirmation sent with it.
            PaymentSecurityRequirement.AVS -> checkSystemProvider(object : PSPCallback {
                override fun call(paymentProvider: PaymentProvider?) {
                    confirmWithAVS(orderConfirmation!!, isForceAntiDuplicate, paymentProvider)
                }
            })
            else -> performPaymentCall(isForceAntiDuplicate)
        }
    }

    //region Privates

    private val billingBinding get() = binding as? BillingBinding

    /**
     * Decides the warning styling in absUpdateAmountLabels.
     */
    private fun isForfeitTariffSelected() = forfeitTariffLazy

    //endregion

    //region Companion Object
    companion object {
        const val ARG_BOOKMARK = "_arg_bookmark"

        /**
         * Argument key read by forfeitTariffLazy. The space is part of the key, so callers must
         * match it exactly.
         */
        const val FORFEIT_TARIFF_SELECTED_BOOLEAN_BUNDLE_KEY = "forfeit tariff selected"
        const val ARG_EXTEND_ORIGINAL_ORDER_ID = "_arg_original_order_id"
    }

    protected fun getInterparkingTheme() = interparkingThemeLazy

    override fun getNotStartStopFeeTitleStringResId() = notStartStopFeeTitleResId

    /**
     * Super handles the notification first. Each branch expects a specific payload type, and the
     * casts throw on a mismatch.
     */
    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        when (id) {
            // confirmation failed
            NotificationCenter.ON_WAITER_ORDER_TIMED_OUT -> {
                // Shown when the waiter times out.
                displayMessage(R.string.LBLTicketPayment)
            }
            // confirmation received
            NotificationCenter.ON_WAITER_ORDER_CONFIRMED -> {
                (payload as? ConfirmationModel?)?.let { onConfirmationReceived(it) }
            }
            // back from the reminder settings
            NotificationCenter.ON_PUSH_NOTIFICATION_SET -> updateReminderLayout(payload as CustomerModel)
            // third party transaction failed
            NotificationCenter.ON_WAITER_ORDER_CANCELLED -> {
                // Payload must be a TransactionStatus.
                val status = payload as TransactionStatus
                // Maps the method type and status to a message. Example: Swish "timeout" gives
                // end_user_error_timeout, while Octopus "timeout" gives the same LBLTicketPayment
                // text as a waiter timeout. Unknown Swish messages go through ParkeonApiError.
                when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)) {
                    PaymentMethodType.FPS -> R.string.end_user_error_subinactive_subscription
                    PaymentMethodType.SWISH -> {
                        when(status.message) {
                            "declined" -> R.string.swish_transaction_declined_message
                            "undefined_status" -> R.string.swish_transaction_error_message
                            "timeout" -> R.string.end_user_error_timeout
                            else -> ParkeonApiError(status).messageId
                        }
                    }
                    PaymentMethodType.OCTOPUS -> {
                        when(status.message) {
                            "timeout" -> R.string.LBLTicketPayment
                            else -> R.string.octopus_transaction_error_message
                        }
                    }
                    else -> R.string.end_user_error_subinactive_bank_subscription
                }.let {
                    displayMessage(it)
                }
            }
            // still pending, check again once resumed
            NotificationCenter.ON_SWISH_CALLBACK -> {
                // The order is re-handled once resumed, so a status that is still pending starts
                // another waiter.
                confirmAfterResume()
            }
            // network failure
            NotificationCenter.ON_WAITER_ORDER_REQUEST_ERROR -> {
                // HTTP errors map to a message by status code. Any other payload must be a
                // Throwable.
                if (payload is HttpException)
                    displayMessage(getApiErrorMessageResID(payload.code()))
                else
                    displayFailResponseErrorMessage(payload as Throwable)
            }
        }

    }

    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Button colours are applied after super.onViewCreated, so the view has been created by
        // then.
        buttonPurchase?.run {
            buttonLayout.applyColorOnButton(uiParams.primary100)
            payButtonText.applyTextColor(uiParams.primaryButton100)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes every inflated item, so this screen shows no options menu
        // entries.
        menu.clear()
    }

}
