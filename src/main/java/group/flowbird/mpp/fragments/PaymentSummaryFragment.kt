/*
 * Drives the checkout summary screen for an order confirmation. It styles the billing layout,
 * shows the legal, withdrawal, discount, fee and pre-authorisation messages, and collects the
 * reminder and alert choices. onViewCreated sets colours, the title icon and warnings, then opens
 * the specific-days dialog and the legal and withdrawal messages in that order, while base-class
 * hooks such as initViews, absUpdateAmountLabels and the absPrepare methods fill the labels.
 * Reminder state is shared through isoReminderDelay, reminderTime and the picked fields: picker
 * results arrive through onNotification, pass through the set and update methods, and reach the
 * order in prepareOrderConfirmation and onBuyButtonClick. Many methods cast orderConfirmation to
 * OrderConfirmationJson, so they expect it to be set and of that type.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.dialogs.SpecificDaysDialog
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.FineOrderJson
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicleObj
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.rest.PushAlert
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.SmsAlert
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.views.LegalInformationPopup
import group.flowbird.mpp.views.infoMessages.LegalInfoMessage
import group.flowbird.mpp.views.infoMessages.WithdrawalInfoMessageDialog
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

import kotlinx.coroutines.launch

/**
 * Builds on BasePaymentSummaryFragment's binding, orderConfirmation, uiParams, customer and
 * alerts, and treats binding as a BillingBinding through getBillingBinding.
 */
class PaymentSummaryFragment : BasePaymentSummaryFragment() {

    /**
     * Null until showLegalInfoIfNeeded creates it or updateLegalInformation replaces it. While it
     * is null, the info menu item toggles nothing for it.
     */
    private var legalInfoMessage: LegalInfoMessage? = null
    /**
     * Created only when the confirmation carries a non-empty withdrawal message, and the info menu
     * item prefers it over legalInfoMessage.
     */
    private var withdrawalInfoMessageDialog: WithdrawalInfoMessageDialog? = null

    /**
     * Stays null until a minutes reminder is set through setMinutesReminder. Once set,
     * onBuyButtonClick sends it as PT<n>M and showMinutesPicker opens on it.
     */
    private var pickedMinutes: Int? = null
    /**
     * Set together with pickedDays by setDaysHoursReminder. onBuyButtonClick uses the pair only
     * when both are non-null and pickedMinutes is null.
     */
    private var pickedHours: Int? = null
    private var pickedDays: Int? = null

    /**
     * Title shown before the service fee for every product type except START_STOP, chosen in
     * getFeeTitleStringResId.
     */
    override fun getNotStartStopFeeTitleStringResId(): Int = R.string.app_updates

    override val trackScreenNameResId: Int = R.string.analytics_checkout_view

    /**
     * Looked up through the billing binding on every access, so it needs the view binding to
     * exist.
     */
    override val buttonPurchase: PurchaseButtonBinding
        get() = getBillingBinding().purchaseLayout.btnPurchase

    /**
     * Returns null when orderConfirmation is not an OrderConfirmationJson. Otherwise each value is
     * keyed by a translated dimension name.
     */
    private fun buildTrackingBundle(): Bundle? {
        (orderConfirmation as? OrderConfirmationJson)?.let { orderConfirmation ->
            val orderTicket = orderConfirmation.parkingTicket
            // Off-street only when the ticket class equals the OFF_STREET class value. A null
            // ticket gives false and so reports on-street.
            val trackAnalyticsOperator = PosClassType.OFF_STREET.cls == orderTicket?.class_
            // The promotion dimension follows the SMS reminder checkbox state at the moment of the
            // purchase tap.
            val trackAnalyticsType = getString(
                if (getBillingBinding().smsReminderCheckBox.isChecked) R.string.analytics_checkout_address_is
                else R.string.app_term
            )

            // With a null endDate the safe call gives null and toString turns it into the text
            // "null". A null ticket likewise maps the payment dimension to a null value.
            return bundleOf(
                getString(R.string.analy_dim_user_action) to getString(
                    (if (trackAnalyticsOperator) {
                        R.string.analytics_operator_offstreet
                    } else {
                        R.string.analytics_operator_onstreet
                    })
                ),

                getString(R.string.analy_dim_payment_selection) to orderTicket?.posLocation,
                getString(R.string.analy_dim_user_promotion) to trackAnalyticsType,
                getString(R.string.analy_dim_count) to orderConfirmation.endDate?.toUTC().toString(),
            )
        }
        return null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_info, menu)

        val infoItem = menu.findItem(R.id.info_item_menu)
        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        if (infoItem != null) {
            val withdrawalMessage = orderConfirmation.withdrawalMessage
            // Visible only with legal information enabled and either FPS active or a non-empty
            // withdrawal message. A null message counts as empty.
            infoItem.isVisible = isLegalInformationEnabled() &&
                    (isFpsActive() || withdrawalMessage?.isNotEmpty() ?: false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.info_item_menu -> {
                val orderConfirmation = orderConfirmation as OrderConfirmationJson
                val withdrawalMessage = orderConfirmation.withdrawalMessage
                // A withdrawal message takes precedence over the legal message. Returning true
                // marks the tap as consumed, and any other item returns false so other handlers
                // can take it.
                if (withdrawalMessage.isNullOrEmpty()) {
                    legalInfoMessage?.showHideExplanationMessage()
                } else {
                    withdrawalInfoMessageDialog?.showHideExplanationMessage()
                }
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early only when the fragment has no activity. The MainActivity cast is needed
        // for setTitleIcon.
        val parentActivity = activity as MainActivity? ?: return

        val orderConfirmation = orderConfirmation as OrderConfirmationJson

        // Apply the UI params colors
        getBillingBinding().apply {
            infoImage.applyTintColorOnImageView(uiParams.getIconColorFromUiParams()
            )
            smsConfirmationCheckBox.applyColorOnCheckBox(
                uiParams.primary100,
                uiParams.black30,
                uiParams.black100
            )
            autoRenewalCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100
            )
        }

        // Falls back to the Interparking theme when the confirmation names none. The name selects
        // the operator whose icon goes into the title.
        val orderTheme = orderConfirmation.theme ?: getInterparkingTheme()

        parentActivity.setTitleIcon(
            InterParkingOperator.getByName(orderTheme).getIcon(parentActivity)
        )

        // Extension purchases only: the pre-authorisation warning appears when the confirmation
        // asks for it, and the extend event is recorded either way.
        if (ticketMode === TicketMode.EXTEND) {
            if (orderConfirmation.isFitPreAuthWarning()) {
                with(getBillingBinding().mtvIsFitPreAuthWarning) {
                    isVisible = true
                    val warningColor = uiParams.warning100
                    background = UiParamsSetter.getBorderBackgroundDrawable(context, warningColor, uiParams.white100)
                    setTextColor(warningColor)
                    // Sums the confirmation's totalAmount, converted with toInt, and the
                    // fragment's own totalAmount, then formats the sum with the currency as a
                    // free-or-amount label.
                    val amountSum = orderConfirmation.totalAmount.toInt() + totalAmount
                    text = getString(
                        R.string.pre_auth_warning_message,
                        ParkeonUtils.getFreeOrAmountLabel(context, amountSum.toString(), orderConfirmation.currency, true)
                    )
                }
            }
            trackEvent(
                getString(R.string.analytics_mpp_main_event),
                getString(R.string.analytics_mpp_extend_label),
            )
        }

        // Order matters here. The specific-days dialog goes first, and its dismissal runs
        // showLegalInfoIfNeeded again so the legal message can follow it. updateLegalInformation
        // runs last and may replace legalInfoMessage with a new instance.
        showDayCardWarningPopupIfNeeded()
        showLegalInfoIfNeeded()
        showWithdrawalMessageIfNeeded()
        updateLegalInformation()

        // Purchase taps first record analytics, then continue to the day-card warning flow in
        // onPurchaseDetailsSubmit.
        buttonPurchase.buttonLayout.setOnClickListener(::onPurchaseDetailsSubmit)
    }

    private fun onLegalInfoClick(view: View) {
        showLegalInformationPopup()
    }

    override fun prepareOrderConfirmation() {
        // Without a confirmation, the activity is told that authentication failed and nothing is
        // prepared. The cast assumes an AuthenticatedActivity host.
        if (orderConfirmation == null) {
            (activity as AuthenticatedActivity?)?.onAuthFailed(false)
            return
        }

        val orderConfirmation = orderConfirmation as OrderConfirmationJson

        val parkingTicketResponse = orderConfirmation.lastParkingTicketResponse
        val alerts = parkingTicketResponse?.alerts
        // Alerts are offered only for the types the last ticket response lists. With no list,
        // this.alerts is left unchanged.
        if (alerts != null) {
            val confirmationAlert = alerts.firstOrNull { alert ->
                alert.clazz == ParkingSessionReminderType.SMS.type
            }
            if (confirmationAlert != null) {
                // Replaces this.alerts with a fresh request holding only the SMS alert. The push
                // step must therefore run after this one for both alerts to be kept.
                this.alerts = AlertRequest(SmsAlert(false, getBillingBinding().smsReminderCheckBox.isChecked))

                val confirmationJson = confirmationAlert.confirmation
                // The SMS confirmation flag is taken from its checkbox only when the server alert
                // has a confirmation id.
                if (confirmationJson?.id != null) {
                    this.alerts?.smsAlert?.confirmation = getBillingBinding().smsConfirmationCheckBox.isChecked
                }
            }
            val pushAlert = alerts.firstOrNull { push ->
                push.clazz == ParkingSessionReminderType.PUSH.type
            }
            if (pushAlert != null) {
                // The push alert mirrors the customer's isReminderPush setting. No customer, no
                // mpp or a null flag all give false.
                var isCustomerEnabled = false
                val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
                if (currentCustomer != null) {
                    val customerMpp = currentCustomer.mpp
                    if (customerMpp != null) {
                        isCustomerEnabled = customerMpp.isReminderPush ?: false
                    }
                }

                // Adds the push alert to an existing request, built by the SMS step or an earlier
                // call, instead of replacing that request.
                if (this.alerts == null) {
                    this.alerts = AlertRequest(pushAlert = PushAlert(isCustomerEnabled))
                } else {
                    this.alerts?.pushAlert = PushAlert(isCustomerEnabled)
                }
            }
        }

        // Always copies the current ISO delay into the confirmation, including when no delay was
        // chosen.
        orderConfirmation.reminderDelay = isoReminderDelay
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)

        when (id) {
            // Identified vehicle selected
            NotificationCenter.ON_VEHICLE_PICK -> {
                val orderConfirmation = orderConfirmation as OrderConfirmationJson
                // Unchecked cast: the sender must post an IdentifiedVehicle or null.
                val vehicle = obj as IdentifiedVehicle?
                val customerRepository = flowbirdRepository.accountRepository
                val customer = customerRepository.currentCustomer
                val customerId = customer?.login ?: ""

                // A server call happens only for a different plate and only when a bookmark
                // exists. A null vehicle against a set plate counts as different.
                if (orderConfirmation.vehiclePlate != vehicle?.plate) {
                    val bookmark = getBookmark()
                    if (bookmark != null) {
                        // Runs in lifecycleScope, so the request is cancelled with the fragment's
                        // lifecycle. The progress bar follows this job.
                        val scope = lifecycleScope.launch {
                            val httpResult = BaseRepository.safeApiCall {
                                Rest.orderCreateBookmarkWithNewVehicle(
                                    customerId, bookmark.id, OrderVehicleObj(vehicle)
                                )
                            }

                            if (httpResult is HttpResult.Success) {
                                val orderConfirmation = httpResult.data
                                if (orderConfirmation != null) {
                                    // The new confirmation is stored only when the response
                                    // carries one, but the views, durations and reminder layout
                                    // are rebuilt on every success.
                                    flowbirdRepository.accountRepository.setOrderConfirmation(orderConfirmation)
                                }
                                initViews()
                                absTreatDurations()
                                // Passing null skips the reminder analytics in
                                // updateReminderLayout.
                                updateReminderLayout(null)

                                // Update the default parking order with the new vehicle
                                val defaultOrder = flowbirdRepository.accountRepository.defaultParkingOrder as? Order
                                // Keeps the default parking order in step with the new vehicle.
                                // This is skipped when that order is not an Order.
                                defaultOrder?.updateVehicle(vehicle)
                            } else if (httpResult is HttpResult.Error) {
                                // Errors go to the base-class handler through super.
                                super.onUnSuccessResponse(httpResult.parkeonApiError)
                            }
                        }
                        with(ProgressBarJobUtils) { scope.manageProgressbarVisibility() }
                    }
                }
            }
            // Hours and minutes picked
            NotificationCenter.ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY -> {
                // Unchecked cast: the sender must post a Pair of hours and minutes, which
                // setReminderTime then clamps.
                val hourMinutesPicked = obj as Pair<Int, Int>
                setReminderTime(hourMinutesPicked.first, hourMinutesPicked.second)
            }
            // Days and hours picked
            NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY -> {
                // Both parts are type-checked, so a pair holding anything other than two Ints is
                // ignored.
                val dayHoursPair = obj as Pair<*, *>
                val days = dayHoursPair.first
                val hours = dayHoursPair.second
                if (days is Int && hours is Int) {
                    setDaysHoursReminder(days, hours)
                }
            }
            // Minutes picked
            NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY -> {
                // Stores pickedMinutes and rewrites the label and the ISO delay.
                setMinutesReminder(obj as Int)
            }
        }
    }

    /**
     * Dismissing the specific-days dialog gives the automatic legal message its turn.
     */
    private fun onSpecificDaysDismissed(dialog: DialogInterface, id: Int) {
        showLegalInfoIfNeeded()
        dialog.dismiss()
    }

    private fun onReminderPeriodClick(view: View?) {
        val orderConfirmation = orderConfirmation
        // LONG_TERM products pick days and hours. Every other type, including a null confirmation,
        // picks minutes.
        if (orderConfirmation?.productType === ProductType.LONG_TERM) {
            showHoursDaysPicker()
        } else {
            showMinutesPicker()
        }
    }

    private fun onHoursMinutesClick(v: View?) {
        showHoursMinutesPicker()
    }

    private fun onPurchaseDetailsSubmit(view: View?) {
        trackEvent(getString(R.string.analytics_checkout_buy_menu), buildTrackingBundle())
        showDayCardWarningPopup()
    }

    private fun onLegalReferencesClick(view: View) {
        // Falls back to the translated default URL when the country data has no legal references.
        val legalReferencies = viewModel.countryData?.legalReferencies ?: getTranslatedString(R.string.url_legal_references_default)
        startActivity(SimpleWebViewActivity.getIntent(requireContext(), legalReferencies))
    }

    private fun isLegalInformationEnabled(): Boolean {
        // Reads the country from the first order. A parking ticket order with a country wins;
        // otherwise the first order is read as a fine.
        val orderJson = (orderConfirmation?.orders?.first() as? OrderJson)
        val parkingTicketOrder = orderJson?.parkingTicketOrder
        val countryCode = if (orderJson != null && parkingTicketOrder != null && parkingTicketOrder.country != null) {
            parkingTicketOrder.country
        } else {
            val fineJson = (orderConfirmation?.orders?.first() as? FineOrderJson)
            fineJson?.fineOrder?.country
        }
        // Elvis binds tighter than ==, so this reads (hide ?: false) == false. Legal information
        // is enabled unless the deployment country sets hideLegalInformation to true, and an
        // unknown country or a missing code gives true.
        return countryCode?.let {
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(it)
            deploymentCountry?.hideLegalInformation
        } ?: false == false
    }

    private fun showLegalInfoIfNeeded() {
        val isLegalInfoEnabled = isLegalInformationEnabled()
        val isFps = isFpsActive()
        // Shown only when FPS is active and legal information is enabled. The message decides for
        // itself whether to appear automatically.
        if (isFps && isLegalInfoEnabled) {
            if (legalInfoMessage == null) {
                legalInfoMessage = LegalInfoMessage(context, view, uiParams)
            }
            legalInfoMessage?.showMessageIfItNeedShowAutomatically()
        }
    }

    private fun showWithdrawalMessageIfNeeded() {
        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        val withdrawalMessage = orderConfirmation.withdrawalMessage
        // A null or empty withdrawal message creates no dialog.
        if (!withdrawalMessage.isNullOrEmpty()) {
            if (withdrawalInfoMessageDialog == null) {
                withdrawalInfoMessageDialog = WithdrawalInfoMessageDialog(
                    context,
                    view,
                    uiParams,
                    orderConfirmation
                )
            }
            withdrawalInfoMessageDialog?.showMessageIfItNeedShowAutomatically()
        }
    }

    private fun updateLegalInformation() {
        val legalInformationTextView = getBillingBinding().legalInformationTextView
        val ticketSummaryLegalEnabled = uiParams.isTicketSummaryLegalEnabled
        // There are two modes. With the ticket-summary legal flag, the link opens the legal
        // references page and is always shown. Without it, the link opens the legal popup and is
        // shown only when FPS is active and legal information is enabled.
        val hasChildMessage = if (!ticketSummaryLegalEnabled) {
            val isFps = isFpsActive()
            if (isFps) {
                // Creates a new LegalInfoMessage, replacing any one made earlier by
                // showLegalInfoIfNeeded.
                legalInfoMessage = LegalInfoMessage(context, view, uiParams)
                ParkeonUtils.makeTextViewHyperlink(legalInformationTextView)
                legalInformationTextView.setOnClickListener(::onLegalInfoClick)
            }
            isFps && isLegalInformationEnabled()
        } else {
            ParkeonUtils.makeTextViewHyperlink(legalInformationTextView)
            legalInformationTextView.setOnClickListener(::onLegalReferencesClick)
            true
        }
        legalInformationTextView.isVisible = hasChildMessage

        // The action colour is applied only while the link is shown.
        if (legalInformationTextView.isVisible) {
            legalInformationTextView.applyTextColor(uiParams.textActionColor)
        }
    }

    private fun showLegalInformationPopup() {
        // A new popup is built on each tap, using the primary colour.
        val legalInformationPopup = LegalInformationPopup(context, uiParams.primary100)
        displayDialog(legalInformationPopup)
    }

    override fun isFpsActive(): Boolean {
        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        // Both the branding flag and the confirmation must report FPS.
        return uiParams.isFPSEnabled && orderConfirmation.isFpsActive()
    }

    private fun updateDiscountMessage() {
        getBillingBinding().discountMessageLayout.root.apply {
            background.applyTintColorOnDrawable(uiParams.success100)
            applyTextColor(uiParams.success100)
            text = getDiscountMessage()
            // Hidden for an empty text, or for null, which getDiscountMessage returns when the
            // fragment has no context.
            isVisible = !text.isNullOrEmpty()
        }
    }

    private fun getDiscountMessage(): String? {
        val context = this.context ?: return null

        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        val freeHolder = orderConfirmation.freeDateHolder
        val durationLabel = freeHolder.getShortMode(context)

        val durationInSeconds = freeHolder.durationInSeconds
        // The free period must be strictly longer than a minute. Exactly 60 seconds, or an empty
        // short label, gives no message.
        val isDurationBiggerThanMinute = durationInSeconds > 60
        return if (durationLabel.isNotEmpty() && isDurationBiggerThanMinute) {
            val message = context.getString(R.string.discount_message_format)
            String.format(message, getTranslatedString(R.string.discount), durationLabel)
        } else {
            ""
        }
    }

    private fun updateIncludingParkingPrice() {
        val billingSummary = getBillingBinding().billingSummary
        val orderConfirmation = orderConfirmation as OrderConfirmationJson

        val serviceFeeAmount = getServiceFeeAmount(orderConfirmation)
        // An unparseable fee string leaves the message view as it was; only a parsed value updates
        // it.
        val serviceFeeValue = serviceFeeAmount.toFloatOrNull()
        if (serviceFeeValue != null) {
            val fee = serviceFeeValue.toFloat()
            val isMessageHidden = NoTitleActivity.isHideServiceFeeMessage(flowbirdRepository.accountRepository)
            // Shown when the fee is above zero, the base class allows it, and the user has not
            // hidden the service fee message. For example, "0.50" parses to 0.5 and is shown as
            // the title followed by 0.5 placed next to the currency symbol.
            val isVisible = fee > 0 && serviceFeeShouldBeVisible() && !isMessageHidden
            if (isVisible) {
                val title = getString(getFeeTitleStringResId(orderConfirmation))
                val message = String.format(
                    "%s %s", title, ParkeonUtils.adaptCurrencyPositionToSymbol(
                        fee.toString(), orderConfirmation.currency
                    )
                )
                billingSummary.includingParkingPriceMessageTextView.text = message
            }
            billingSummary.includingParkingPriceMessageTextView.isVisible = isVisible
        }
    }

    private fun showDayCardWarningPopupIfNeeded() {
        val alertDialog = createSpecificDaysDialog()
        // No dialog is shown when createSpecificDaysDialog returns null.
        if (alertDialog != null) {
            displayDialog(alertDialog)
        }
    }

    private fun createSpecificDaysDialog(): SpecificDaysDialog? {
        val context = this.context ?: return null

        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        val applied = orderConfirmation.specificPeriodApplied
        // A context, the applied specific period and its end time are all required; any missing
        // one gives null.
        val end = orderConfirmation.specificPeriodEndTime ?: return null
        if (applied == null) {
            return null
        }
        return SpecificDaysDialog(
            context, applied, end, this@PaymentSummaryFragment::onSpecificDaysDismissed, uiParams
        )
    }

    override fun updateReminderLayout(notificationsData: CustomerModel?) {
        // Nothing changes when there is no current customer or it has no mpp settings.
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        if (currentCustomer != null) {
            val customerMpp = currentCustomer.mpp
            if (customerMpp != null) {
                val productType = orderConfirmation?.productType
                // The reminder row is hidden for MINIPARK and VARIOFLEX, shown for START_STOP only
                // in end-time expert mode, and shown for every other type, null included.
                val isReminderVisible = when (productType) {
                    ProductType.MINIPARK, ProductType.VARIOFLEX -> false
                    ProductType.START_STOP -> {
                        orderConfirmation?.isEndTimeExpertModeActive == true
                    }
                    else -> true
                }
                getBillingBinding().reminderPeriodRoot.isVisible = isReminderVisible

                if (isReminderVisible) {
                    // START_STOP with recurrent reminders enabled in branding uses the hourly
                    // recurrent row when the customer has it on. Other cases use the delay row
                    // when push reminders are on. Otherwise the row leads to settings.
                    if (productType == ProductType.START_STOP && uiParams.isPreferencesRecurrentReminderEnabled) {
                        if (customerMpp.isReminderRecurrentPush == true) {
                            prepareHourlyReminder()
                        } else {
                            setSettingsClickListener(customerMpp)
                        }
                    } else if (customerMpp.isReminderPush == true) {
                        prepareReminderDelayText()
                        setReminderPeriodClickListener()
                    } else {
                        setSettingsClickListener(customerMpp)
                    }
                }

                // Analytics need an AbstractActivity and notification data carrying
                // remindersTurnedOn. Calls made with null, such as after a vehicle change, skip
                // this.
                val parentActivity = activity as AbstractActivity? ?: return
                if (notificationsData != null) {
                    val remindersTurnedOn = notificationsData.mpp?.remindersTurnedOn
                    if (remindersTurnedOn != null) {
                        parentActivity.setAnalyticsUserProperty(getString(R.string.analytics_mpp_user_remind_time), remindersTurnedOn)
                        trackEvent(
                            getString(R.string.analytics_alerts_notify_submit),
                            bundleOf(getString(R.string.analy_dim_user_action) to remindersTurnedOn)
                        )
                    }
                }
            }
        }
    }

    private fun prepareHourlyReminder() {
        val parentActivity = activity as AbstractActivity? ?: return
        getBillingBinding().apply {

            itemHourlyText.text = getTranslatedString(R.string.sms_reminder_tv)
            itemHourlyText.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(parentActivity, R.drawable.ic_arrow)?.applyTintColorOnDrawable(
                    uiParams.primaryIcon100
                ), null, null, null
            )

            val orderConfirmation = orderConfirmation as OrderConfirmationJson
            // Holds the order duration in seconds, which is compared below with other durations in
            // seconds.
            val orderDurationMinutes = orderConfirmation.durationDateHolder.durationInSeconds

            val rrEndTime: Long
            // A non-empty bookmark delay wins over the customer's hourly recurrent setting. In
            // either case, an order shorter than the delay falls back to 0 h 30 min.
            if (getBookmark() != null && getBookmark()?.reminderDelay?.isNotEmpty() == true) {
                isoReminderDelay = getBookmark()?.reminderDelay ?: ""

                val reminderDelay = IsoUtils.formatDate(isoReminderDelay)
                val reminderDelayDuration = reminderDelay.durationInSeconds

                if (orderDurationMinutes < reminderDelayDuration) {
                    setReminderTime(0, 30)
                } else {
                    setReminderTime(reminderDelay.hour, reminderDelay.minute)
                }
            } else {
                // With no customer setting, the threshold is 0 and the default time is 0 h 30 min,
                // which setReminderTime keeps unchanged.
                rrEndTime = customer?.reminderRecurrentHourlyPush?.durationInSeconds ?: 0L

                if (orderDurationMinutes < rrEndTime) {
                    setReminderTime(0, 30)
                } else {
                    val hours = customer?.reminderRecurrentHourlyPush?.hour ?: 0
                    val minutes = customer?.reminderRecurrentHourlyPush?.minute ?: 30
                    setReminderTime(hours, minutes)
                }
            }

            // Taps open the hours-and-minutes picker seeded from reminderTime.
            reminderPeriodLinearLayout.setOnClickListener(::onHoursMinutesClick)
        }
    }

    // ISO 8601 duration of the selected reminder delay, e.g. PT15M or P1DT2H
    private var isoReminderDelay: String = ""
    /**
     * Hourly recurrent reminder time after clamping. It seeds showHoursMinutesPicker, while
     * onBuyButtonClick does not read it.
     */
    private val reminderTime = DateHolder()

    private fun prepareReminderDelayText() {
        val parentActivity = activity as AbstractActivity? ?: return
        getBillingBinding().apply {
            itemHourlyText.text = getTranslatedString(R.string.reminder_delay)
            itemHourlyText.setTextColor(uiParams.black100)
            itemHourlyText.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(parentActivity, R.drawable.ic_arrow)?.applyTintColorOnDrawable(
                    uiParams.primaryIcon100
                ), null, null, null
            )
        }

        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        // durationInSeconds is held under a minutes name, and all comparisons below are in
        // seconds.
        val orderDurationMinutes = orderConfirmation.durationDateHolder.durationInSeconds

        // Use the bookmark's reminder delay when it is set
        if (getBookmark() != null && getBookmark()?.reminderDelay?.isNotEmpty() == true) {
            isoReminderDelay = getBookmark()?.reminderDelay ?: ""

            val reminderDelay = IsoUtils.formatDate(isoReminderDelay)
            val reminderDelayDuration = reminderDelay.durationInSeconds

            // With a bookmark delay on a long-term product, an order shorter than the delay falls
            // back to 0 days 1 hour. Otherwise, a delay with days uses the short form, hour 3
            // shows 3 with the plural hours text, and hour 1 or 0 shows the singular.
            if (orderConfirmation?.productType === ProductType.LONG_TERM) {
                if (orderDurationMinutes < reminderDelayDuration) {
                    setDaysHoursReminder(0, 1)
                } else {
                    getBillingBinding().reminderDelayValueTextView.text = if (reminderDelay.day > 0) {
                        reminderDelay.getShortMode(parentActivity)
                    } else if (reminderDelay.hour > 1) {
                        reminderDelay.hour.toString() + getString(R.string.time_format_hours)
                    } else {
                        reminderDelay.hour.toString() + getTranslatedString(R.string.time_format_hour)
                    }
                }
            } else {
                // With a bookmark delay on other products, shorter orders fall back to 15 minutes.
                // Otherwise, a delay with hours uses the hour-minute short label, and a shorter
                // one uses the short form. Only the label is set here, and isoReminderDelay keeps
                // the bookmark value.
                if (orderDurationMinutes < reminderDelayDuration) {
                    setMinutesReminder(15)
                } else {
                    getBillingBinding().reminderDelayValueTextView.text = if (reminderDelay.hour > 0) {
                        reminderDelay.getHourMinuteShort(parentActivity)
                    } else {
                        reminderDelay.getShortMode(parentActivity)
                    }
                }
            }
        } else {
            if (orderConfirmation?.productType === ProductType.LONG_TERM) {
                val rrEndTime =
                    customer?.reminderDelayLongTermPush?.durationInSeconds ?: 0L

                // With no customer long-term setting, the threshold is 0 and the label defaults to
                // 1 day and 0 hours.
                if (orderDurationMinutes < rrEndTime) {
                    setDaysHoursReminder(0, 1)
                } else {
                    val hours = customer?.reminderDelayLongTermPush?.hour ?: 0
                    // With no customer setting this shows 1 day. It updates only the label and
                    // isoReminderDelay, not the picked values used at purchase.
                    val days = customer?.reminderDelayLongTermPush?.day ?: 1
                    updateReminderDaysHoursLabel(days, hours)
                }
            } else {
                val customerReminderDelay = customer?.reminderDelayHourlyPush
                // Converts the customer hourly delay to minutes; for example, 1 h 15 min gives 75,
                // and with no setting the value is 5. The threshold below is that value times 60,
                // for example 4500 seconds, and a shorter order falls back to 15 minutes.
                val reminderDelayCustomerReminder = if (customerReminderDelay != null) {
                    var minutes = 0
                    if (customerReminderDelay.hour > 0) {
                        minutes += (customerReminderDelay.hour * 60)
                        minutes += customerReminderDelay.minute
                    } else {
                        minutes += customerReminderDelay.minute
                    }
                    minutes
                } else 5

                val rrEndTime = reminderDelayCustomerReminder * 60

                if (orderDurationMinutes < rrEndTime) {
                    setMinutesReminder(15)
                } else {
                    // Only the label and the ISO delay change here; pickedMinutes keeps its value.
                    updateReminderMinutesLabel(reminderDelayCustomerReminder)
                }
            }
        }
    }

    private fun setReminderPeriodClickListener() {
        getBillingBinding().reminderPeriodLinearLayout.setOnClickListener(::onReminderPeriodClick)
    }

    private fun updateReminderMinutesLabel(minutesPicked: Int) {
        // For example, 20 shows "20 " plus the minutes text and sets PT20M.
        getBillingBinding().reminderDelayValueTextView.text =
            minutesPicked.toString() + " " + getTranslatedString(R.string.minutes)
        isoReminderDelay = StringBuilder().append("PT").append(minutesPicked).append(
            "M"
        ).toString()
    }

    private fun updateReminderDaysHoursLabel(daysPicked: Int, hoursPicked: Int) {
        val sb = StringBuilder()
        // Zero parts are left out of the label, so (0, 0) shows an empty label while
        // isoReminderDelay still becomes P0DT0H.
        if (daysPicked != 0) {
            sb.append(daysPicked)
            sb.append(getTranslatedString(R.string.days))
            if (hoursPicked != 0) {
                sb.append(" ")
            }
        }
        if (hoursPicked != 0) {
            sb.append(hoursPicked)
            sb.append(getTranslatedString(R.string.hours))
        }
        getBillingBinding().reminderDelayValueTextView.text = sb.toString()
        isoReminderDelay =
            "P" + daysPicked.toString() + "DT" + hoursPicked.toString() + "H"
    }

    private fun updateReminderHoursMinutesLabel(hoursPicked: Int, minutesPicked: Int) {
        // Leaves zero parts out of the label. For example, (1, 0) shows 1 with the hours text and
        // sets PT1H0M, and (0, 0) shows an empty label with PT0H0M.
        val sb = StringBuilder()
        if (hoursPicked != 0) {
            sb.append(hoursPicked)
            sb.append(getTranslatedString(R.string.hours))
            if (minutesPicked != 0) {
                sb.append(" ")
            }
        }
        if (minutesPicked != 0) {
            sb.append(minutesPicked)
            sb.append(getTranslatedString(R.string.minutes_short))
        }
        getBillingBinding().reminderDelayValueTextView.text = sb.toString()
        isoReminderDelay =
            "PT" + hoursPicked.toString() + "H" + minutesPicked.toString() + "M"
    }

    private fun setMinutesReminder(minutesPicked: Int) {
        // The set methods record the values used at purchase, then refresh the label and the ISO
        // delay. The update methods alone do not touch the picked fields.
        pickedMinutes = minutesPicked
        updateReminderMinutesLabel(minutesPicked)
    }

    private fun setDaysHoursReminder(daysPicked: Int, hoursPicked: Int) {
        pickedDays = daysPicked
        pickedHours = hoursPicked
        updateReminderDaysHoursLabel(daysPicked, hoursPicked)
    }

    private fun showMinutesPicker() {
        val parentActivity = activity ?: return
        val fm = parentActivity.supportFragmentManager
        // Starts from the last pick, then the minute part alone of the customer's hourly delay,
        // then 15. For example, a 1 h 15 min setting opens at 15.
        val minutes = pickedMinutes ?: customer?.reminderDelayHourlyPush?.minute ?: 15
        val dialogFragment = MinutesPickerDialog().apply {
            arguments = bundleOf("minutes picked" to minutes)
        }
        dialogFragment.show(fm, "TIME_MINUTES")
    }

    private fun showHoursDaysPicker() {
        val parentActivity = activity ?: return
        val fm = parentActivity.supportFragmentManager
        // Starts from the last picks, then the customer's long-term delay, then 0 hours and 1 day.
        val hours = pickedHours ?: customer?.reminderDelayLongTermPush?.hour ?: 0
        val days = pickedDays ?: customer?.reminderDelayLongTermPush?.day ?: 1
        val dialogFragment = HoursDaysPickerDialog().apply {
            arguments = bundleOf(
                "hours picked" to hours,
                "days picked" to days,
            )
        }
        dialogFragment.show(fm, "TIME_DATES")
    }

    private fun showHoursMinutesPicker() {
        val parentActivity = activity ?: return
        val fm = parentActivity.supportFragmentManager
        val hours = reminderTime.hour
        val minutes = reminderTime.minute
        val dialogFragment = HoursMinutesPickerDialog().apply {
            arguments = bundleOf(
                "hours_picked" to hours,
                "minutes_picked" to minutes,
            )
        }
        // Seeded from reminderTime, so the dialog opens on the clamped values.
        dialogFragment.show(fm, null)
    }

    private fun setReminderTime(hours: Int, minutes: Int) {
        reminderTime.hour = hours
        reminderTime.minute = minutes

        // Clamp values outside the supported range
        if (hours == 0 && minutes < 30) {
            reminderTime.minute = 30
        } else if (hours > 8) {
            reminderTime.hour = 8
            reminderTime.minute = 0
        }

        // The label and the ISO delay use the clamped values; for example, (0, 15) gives PT0H30M.
        updateReminderHoursMinutesLabel(reminderTime.hour, reminderTime.minute)
    }

    private fun getFeeTitleStringResId(orderConfirmation: OrderConfirmationJson): Int {
        // START_STOP shows the validity title, and other types use
        // getNotStartStopFeeTitleStringResId.
        return if (orderConfirmation.productType !== ProductType.START_STOP) {
            getNotStartStopFeeTitleStringResId()
        } else R.string.validity_title
    }

    override fun absPrepareAutoRenewalItem() {

        getBillingBinding().autoRenewalCheckbox.apply {

            val orderConfirmation = orderConfirmation as OrderConfirmationJson
            val productType = orderConfirmation.productType
            // Shown only for renewable LONG_TERM products, and the listener is attached only then.
            val isAutoRenewalEnabled = productType === ProductType.LONG_TERM && orderConfirmation.isRenewable()
            isVisible = isAutoRenewalEnabled

            if (isAutoRenewalEnabled) {
                isChecked = orderConfirmation.isAutoRenewal()

                // Each toggle writes the choice into the confirmation and records an on or off
                // event.
                setOnCheckedChangeListener { _, isChecked ->
                    orderConfirmation.setAutoRenewal(isChecked)
                    val value = if (isChecked) R.string.direct_debit_on else R.string.direct_debit_off
                    trackEvent(getString(R.string.analytics_mpp_main_event), getString(value))
                }
            }
        }
    }

    override fun absPrepareConfirmationItem() {

        getBillingBinding().smsConfirmationCheckBox.apply {

            val orderConfirmation = orderConfirmation as OrderConfirmationJson
            // The label combines the SMS title with a free-or-amount label for the SMS
            // confirmation fee.
            val smsConfirmationFee = getSMSConfirmationFeeStr(orderConfirmation)
            val freeOrValidityLabel = ParkeonUtils.getFreeOrAmountLabel(
                activity,
                smsConfirmationFee,
                orderConfirmation.currency
            )

            text = String.format(
                getString(R.string.billing_reminders_fares),
                getTranslatedString(R.string.payment_sms_title),
                freeOrValidityLabel
            )
        }
    }

    override fun absPrepareReminderItem() {
        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        // The same label pattern as the confirmation item, using the SMS reminder fee.
        val smsReminderFee = getSMSReminderFeeStr(orderConfirmation)
        val freeOrValidityLabel = ParkeonUtils.getFreeOrAmountLabel(
            activity, smsReminderFee, orderConfirmation.currency
        )

        getBillingBinding().smsReminderCheckBox.text = String.format(
            getString(R.string.billing_reminders_fares),
            getTranslatedString(R.string.payment_sms),
            freeOrValidityLabel
        )
    }

    override fun absUpdateAmountLabels() {
        super.absUpdateAmountLabels()

        // Runs after the base labels, so the service fee message is refreshed whenever the amounts
        // are.
        updateIncludingParkingPrice()
    }

    override fun initViews() {
        super.initViews()

        // Runs after the base initViews, and again after each vehicle change.
        updateDiscountMessage()

        // Hide the StartStop InfoMessage if the Day Card is active.
        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        val shouldDisplayInfoMessage =
            orderConfirmation.productType === ProductType.START_STOP && !orderConfirmation.isDayCardActive
        updateStartStopInfoMessage(shouldDisplayInfoMessage)
    }

    /**
     * Minutes picked take priority over days and hours. When neither was picked, reminderDelay
     * keeps its current value. The hourly value from setReminderTime sets no picked field, so it
     * only reaches the order through isoReminderDelay.
     */
    override fun onBuyButtonClick() {
        // For example, pickedMinutes 20 gives PT20M, and pickedDays 2 with pickedHours 3 gives
        // P2DT3H. reminderDelay is set before the super call runs.
        if (pickedMinutes != null) {
            reminderDelay = "PT" + pickedMinutes + "M"
        } else if (pickedHours != null && pickedDays != null) {
            reminderDelay = "P" + pickedDays + "DT" + pickedHours + "H"
        }
        super.onBuyButtonClick()
    }

    /**
     * Casts the base binding, which throws ClassCastException if the layout is not a
     * BillingBinding.
     */
    private fun getBillingBinding(): BillingBinding = binding as BillingBinding
}
