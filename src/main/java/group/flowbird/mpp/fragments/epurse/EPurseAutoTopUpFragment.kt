/*
 * Lets the user turn automatic ePurse top-up on or off, choose a balance threshold, a top-up
 * amount and a payment method, and sends these settings to the account as a list of replace
 * operations. Once the view model delivers the ePurse account, the fragment requests a top-up
 * order. The order's confirmation then drives all screen setup: its topUpSteps keys set the
 * allowed amount range and its currency formats the fields. The fragment keeps some shared state:
 * the account, the order, the baseline amounts that decide whether Save is enabled, and a one-shot
 * flag between programmatic text updates and the fields' text watchers. The account must be set
 * before the order response is handled, and the order before any amount is formatted or validated.
 */
package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.save_payment_methods_initializers.EPurseAutoTopUpSaveBankCardInit
import group.flowbird.mpp.databinding.AutoRechargeSettingsFragmentBinding
import group.flowbird.mpp.databinding.EpurseBalancePickerBinding
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextStyle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.util.Currency
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Auto top-up settings screen for an ePurse account, built on the shared top-up base fragment for
 * payment method selection, 3DS checks and dialogs.
 */
class EPurseAutoTopUpFragment : BaseEPurseTopUpFragment() {

    /**
     * First order of the top-up order response. It stays null until the response arrives, and the
     * account observer uses that null to decide whether an order still has to be requested.
     */
    private var currentOrder: OrderJson? = null
    /**
     * Set from the ePursePaymentMethod observer. The order observer ignores responses until this
     * is initialized, because onOrderConfirmed and everything it wires read it.
     */
    private lateinit var ePurseAccount: PaymentMethodModel

    /**
     * One-shot flag: setAmountText raises it so that the next afterTextChanged keeps the
     * currency-formatted text instead of rewriting it, and the watcher lowers it again.
     */
    private var skipTextFormat = false
    /**
     * Baseline values that hasAutoRechargeChanges compares against the parsed field contents.
     * loadAutoRechargeValues fills them from the stored account or from the minimum step.
     */
    private var minThresholdAmount: Long = 0
    private var topUpAmount: Long = 0

    companion object {
        /**
         * Step used by the plus and minus buttons, so one press moves 500 to 600 or to 400.
         */
        const val AMOUNT_MULTIPLIER = 100L
    }

    /**
     * Evaluated once, on first use. Its only caller, validateAndFormatAmount, is reached from
     * listeners that are bound only after onOrderConfirmed has set currentOrder.
     */
    private val currencyFormat by lazy {
        currentOrder?.topUpOrderResponse?.currency?.let { ParkeonUtils.getCurrencyFormat(it) }
    }


    /**
     * Result of checkAmountState: ToSmall is below the given minimum, ToBig is above the last
     * topUpSteps key, and Valid is anything in between, both ends included.
     */
    enum class AmountState {
        ToBig,
        ToSmall,
        Valid
    }

    /**
     * Sets up the toolbar and header, registers every view model observer, and applies the
     * branding colours. The amount fields themselves are prepared later, when the order
     * confirmation arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is to a nullable type, so the early return happens only when no activity is
        // attached.
        val activity = activity as EPurseActivity? ?: return
        val binding = requireAutoRechargeBinding()

        activity.setDefaultToolbar(binding.toolbar.root, true)

        binding.header.root.text = getTranslatedString(R.string.epurse)

        observeViewModel(activity = activity)
        applyUiParams()
    }

    /**
     * Connects the fragment to the view model. The account emission leads to an order request, the
     * order response leads to screen setup, and the remaining streams adjust the save button, load
     * the account, or report failed updates.
     */
    private fun observeViewModel(activity: EPurseActivity) {

        viewModel.ePursePaymentMethod.observe(viewLifecycleOwner) { paymentMethod ->
            val binding = requireAutoRechargeBinding()

            // Null emissions are dropped, and the previously received account stays in use.
            ePurseAccount = paymentMethod ?: return@observe

            // Post the topUpCreateOrder request
            if (currentOrder == null) {
                // Only the first account emission triggers an order request. The response comes
                // back through topUpOrderCreated.
                val reqModel = CreateOrderTopUpReqModel(uid = ePurseAccount.uid)
                viewModel.topUpOrderCreate(reqModel)
            } else {
                // A later emission (the saved settings) is the new baseline of the change check.
                loadAutoRechargeValues()
            }

        }

        // A response that arrives before any account, or a null response, is ignored.
        viewModel.topUpOrderCreated.observe(viewLifecycleOwner) { response ->
            if (!::ePurseAccount.isInitialized) return@observe
            onOrderConfirmed(requireAutoRechargeBinding(), activity, response ?: return@observe)
        }

        // Sets the save button state directly. Whichever of this and updateSaveButtonState runs
        // last decides whether the button is enabled.
        viewModel.isTopUpDataChanged.observe(viewLifecycleOwner) { isChanged ->
            setSaveButtonEnabled(requireAutoRechargeBinding(), isChanged)
        }

        // The uid goes to loadInitialPaymentMethod, which drops null values.
        viewModel.accUID.observe(viewLifecycleOwner) {
            loadInitialPaymentMethod(it)
        }

        // Show an error dialog when autoDataUpdated emits false (the update failed)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects for as long as the view's lifecycle scope is alive. Every false emission
            // opens a new dialog.
            viewModel.autoDataUpdated.collect { hasDataChanged ->
                if (!hasDataChanged) {
                    showErrorDialog()
                }
            }
        }
    }

    /**
     * Builds the screen from the confirmed order. It stores the order, labels both pickers with
     * the currency symbol, loads the baseline, prefills the fields, and wires the switch, the save
     * button, the fields and the pickers. Then it starts observing saved payment methods.
     * currentOrder must be assigned first, because getMinAmount, getMaxAmount and formatAmount all
     * read it.
     */
    private fun onOrderConfirmed(

        binding: AutoRechargeSettingsFragmentBinding,
        activity: EPurseActivity,
        response: OrderConfirmationJson
    ) {
        // An empty order list leaves this null, and then the minimum and maximum amounts both fall
        // back to 0 and amounts are formatted without a currency.
        currentOrder = response.orders.firstOrNull()

        val currencySymbol = ParkeonUtils.getCurrencySymbol(
            currentOrder?.topUpOrderResponse?.currency
                ?.let { currencyCode -> Currency.getInstance(currencyCode) }
        )

        // Initialize view for EPurse
        binding.minThresholdLabel.text = String.format(getString(R.string.billing_reminders_fares), getTranslatedString(R.string.bottom_up_minThreshold_normal),currencySymbol)
        // Both labels share one format string: the translated label followed by the currency
        // symbol.
        binding.amountTopUpLabel.text = String.format(getString(R.string.billing_reminders_fares), getTranslatedString(R.string.bottom_up_amount_normal),currencySymbol)
        // The baseline is loaded before the fields are prefilled. The prefill happens before
        // bindAmountField adds the watchers, so skipTextFormat is still raised when a watcher sees
        // the next text change.
        loadAutoRechargeValues()
        setInitialMinThreshold()
        setInitialTopUpAmount()
        // Reads the stored isActive value, so ePurseAccount must be set, which the order observer
        // guarantees.
        observeAutoRechargeSwitch()
        setupSaveButton()

        bindAmountField(binding.minThresholdPicker.amountEditText)
        bindAmountField(binding.amountTopUpPicker.amountEditText)
        bindMinThresholdPicker()
        bindTopUpPicker()
        // Computed once everything is filled, since the prefill itself went through no watcher.
        updateSaveButtonState()

        // The account's own entry among the saved methods holds the uid of the payment method
        // configured for auto-reload. An existing user choice in selectedPaymentMethod is never
        // overwritten.
        viewModel.savedPaymentMethods.observe(viewLifecycleOwner) { savedMethods ->
            val autoReloadSavedPaymentMethod = savedMethods?.firstOrNull { it.uid == ePurseAccount.uid }

            if (selectedPaymentMethod == null) {
                // Set the UI selected payment method as saved payment method selected for autoreload
                val selectedUid = autoReloadSavedPaymentMethod?.data?.autoRecharge?.paymentMethod
                selectedPaymentMethod = savedMethods?.firstOrNull { it.uid == selectedUid }
            }

            // With the switch on and no method resolved, the user is prompted to pick one. The
            // popup's OK button opens the chooser.
            if (selectedPaymentMethod == null && binding.autoRechargeSwitch.isChecked) {
                showNoPaymentMethodPopup()
            }

            // The payment method view is rebuilt and inserted again on every emission of saved
            // methods.
            insertPaymentMethodView(getPaymentMethodView(activity, response))
        }
    }

    /**
     * requireAutoRechargeBinding casts the base binding to this type, so the two must stay in
     * agreement.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AutoRechargeSettingsFragmentBinding.inflate(inflater, container, false)

    private fun loadInitialPaymentMethod(accountUid: String?) {
        accountUid ?: return
        viewModel.getInitialEPursePaymentMethod(accountUid)
    }

    /**
     * Styles and labels the save button, routes clicks to onSaveClicked, and then sets its initial
     * enabled state.
     */
    private fun setupSaveButton() = with(requireAutoRechargeBinding()) {
        saveButton.root.applyColorOnButton(uiParams.primary100)
        saveButton.root.text = getTranslatedString(R.string.epurse_save_btn)
        saveButton.root.setOnClickListener { onSaveClicked(this, it) }

        updateSaveButtonState()
    }

    /**
     * Checks both fields against a minimum of 1 and getMaxAmount. Text that does not parse counts
     * as 0, which is ToSmall. If either field is invalid, clearing focus runs the focus listener
     * from bindAmountField, which clamps and reformats a field that had focus. With valid amounts,
     * an active switch goes through the base class's 3DS check, and an inactive one is patched
     * directly with isActive set to false.
     */
    private fun onSaveClicked(binding: AutoRechargeSettingsFragmentBinding, it: View?) {
        val isMinThresholdValid = checkAmountState(binding.minThresholdPicker.amountEditText.text.toString().parseAmount()?: 0L, 1L) == AmountState.Valid
        val isTopUpAmountValid = checkAmountState(binding.amountTopUpPicker.amountEditText.text.toString().parseAmount()?: 0L, 1L) == AmountState.Valid

        if (isMinThresholdValid.not() || isTopUpAmountValid.not()) {
            // If amount is not valid we remove the focus in order to trigger the validation checks
            binding.minThresholdPicker.amountEditText.clearFocus()
            binding.amountTopUpPicker.amountEditText.clearFocus()
        } else {
            if (binding.autoRechargeSwitch.isChecked) {
                // If the auto-recharge is active and the user is saving settings and payment method, check for 3DS
                check3dsAndPay()
            } else {
                patchAutoRecharge(binding.autoRechargeSwitch.isChecked)
            }
        }
    }

    /**
     * The listener is attached before the stored state is applied. If the stored value differs
     * from the switch's current state, onAutoRechargeToggled runs and sets the content's
     * visibility.
     */
    private fun observeAutoRechargeSwitch() = with(requireAutoRechargeBinding()) {
        autoRechargeSwitch.setOnCheckedChangeListener { _, isChecked ->
            onAutoRechargeToggled(this, isChecked)
        }
        // An account with no autoRecharge data counts as inactive.
        val isAutoRechargeChecked = ePurseAccount.data.autoRecharge?.isActive ?: false
        autoRechargeSwitch.isChecked = isAutoRechargeChecked

        // Feedback from the view model is written to the switch only while no payment method is
        // selected. A change here also runs onAutoRechargeToggled.
        FlowObserver(viewLifecycleOwner, viewModel.autoTopUpSwitchFeedback.onEach {
            if (selectedPaymentMethod == null) {
                autoRechargeSwitch.isChecked = it
            }
        }) {}
    }

    /**
     * Switching on fetches the saved payment methods, which the observer set up in
     * onOrderConfirmed uses to preselect a method or show the missing-method popup. Switching off
     * hides the amount section.
     */
    private fun onAutoRechargeToggled(binding: AutoRechargeSettingsFragmentBinding, isChecked: Boolean) {
        if (isChecked) {
            viewModel.getSavedPaymentMethods()
        }
        binding.contentLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        updateSaveButtonState()
    }

    /**
     * Without a selected method, the user is sent to the chooser. A saved method is patched right
     * away. An unsaved one is first handed to the host activity to be saved, and the save result
     * arrives in onNotification as ON_PAYMENT_METHOD_SAVE_RESULT.
     */
    override fun paymentAction() {
        val binding = requireAutoRechargeBinding()
        val selectedPaymentMethod = selectedPaymentMethod ?: run {
            choosePaymentMethod()
            return
        }

        if (selectedPaymentMethod.isSaved) {
            refreshAutoRecharge()
        } else {
            (activity as ResultActivity?)?.savePaymentMethod(selectedPaymentMethod, null, EPurseAutoTopUpSaveBankCardInit)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every menu item, including any the superclass added, so this screen shows no
        // options menu.
        menu.clear()
    }

    /**
     * Retrieve controls data, patch recharge and refresh payment method
     */
    private fun refreshAutoRecharge() {
        // The switch's current state becomes isActive in the patch. Reloading the saved methods
        // afterwards lets the saved-methods observer rebuild the payment method view.
        val checked = requireAutoRechargeBinding().autoRechargeSwitch.isChecked
        patchAutoRecharge(checked)
        viewModel.getSavedPaymentMethods()
    }

    /**
     * PATCH autoRecharge state with selected amounts and payment method
     */
    private fun patchAutoRecharge(isChecked: Boolean) {
        val binding = requireAutoRechargeBinding()
        val requestBody = ArrayList<PatchReqModel>()
        requestBody.add(PatchReqModel(op = "replace", path = "/data/autoRecharge/isActive", value = isChecked))

        val minThreshold = binding.minThresholdPicker.amountEditText.text?.toString()?.parseAmount()
        val amount = binding.amountTopUpPicker.amountEditText.text?.toString()?.parseAmount()

        requestBody.addAll(arrayListOf(
            PatchReqModel(op = "replace", path = "/data/minThreshold", value = minThreshold),
            PatchReqModel(op = "replace", path = "/data/autoRecharge/amount", value = amount))
        )

        selectedPaymentMethod?.uid?.let {
            requestBody.add(PatchReqModel(op = "replace", path = "/data/autoRecharge/paymentMethod", value = it))
        }

        viewModel.updateAutoPaymentMethod(ePurseAccount.uid!!, requestBody)
    }

    private fun showErrorDialog() {
        // Uses the base screen manager, so nothing is shown if it is null.
        screenManager?.displayAlertDialog(
            R.string.error_popup_title,
            R.string.error_occurred_while_transaction_epurse,
            R.string.OK,
            0
        )
    }

    /**
     * Applies the branding palette: accent colour on the section titles, primary colour on the
     * picker icons and the save button, secondary colour on the amount text, and the text style on
     * the labels.
     */
    private fun applyUiParams() = with(requireAutoRechargeBinding()) {
        header.root.applyOverlayColor(uiParams, header.root)
        enableAutoRechargeLabel.applyTextColor(uiParams.accent100)
        descriptionAutoRecharge.applyOverlayColor(uiParams, descriptionAutoRecharge)
        autoRechargeSwitch.applyColorOnSwitch(uiParams)

        topUpLabel.applyTextColor(uiParams.accent100)
        minThresholdLabel.applyOverlayColor(uiParams, minThresholdLabel)
        minThresholdPicker.buttonMinus.applyTintColorOnImageView(uiParams.primary100)
        minThresholdPicker.buttonPlus.applyTintColorOnImageView(uiParams.primary100)
        minThresholdPicker.amountEditText.setTextColor(uiParams.secondary100)
        amountTopUpPicker.buttonMinus.applyTintColorOnImageView(uiParams.primary100)
        amountTopUpPicker.buttonPlus.applyTintColorOnImageView(uiParams.primary100)
        amountTopUpPicker.amountEditText.setTextColor(uiParams.secondary100)
        amountTopUpLabel.applyOverlayColor(uiParams, amountTopUpLabel)

        saveButton.root.applyColorOnButton(uiParams.primary100)
    }

    // Texts laid over the screen's background take the main text colour of the branding
    private fun TextView.applyOverlayColor(uiParams: UiParams, textView: TextView) =
        textView.applyTextStyle(uiParams)

    // Formats an amount with the order's currency
    private fun formatAmount(amount: Long?, includeDecimals: Boolean = true, forPrefill: Boolean = false): CharSequence {
        val currencyObj = currentOrder?.topUpOrderResponse?.currency?.let { Currency.getInstance(it) }
        return ParkeonUtils.adaptCurrencyPositionToSymbol(
            amount = (amount?.toDouble()).toString(),
            currency = currencyObj,
            withFractionDigits = includeDecimals,
            spaceBetweenValueAndSymbol = forPrefill.not()
        )
    }

    // Set the top up amount with API response min or current amount
    private fun setInitialTopUpAmount() {
        val amount = ePurseAccount.data.autoRecharge?.amount ?: 0L
        val activeAmount = ePurseAccount.data.autoRecharge?.isActive == true
        if (activeAmount && amount > 0 && amount >= getMinAmount()) {
            setAmountText(requireAutoRechargeBinding().amountTopUpPicker.amountEditText, amount)
        } else {
            if (currentOrder?.topUpOrderResponse?.topUpSteps != null) {
                setAmountText(requireAutoRechargeBinding().amountTopUpPicker.amountEditText, getMinAmount())
            }
        }
    }

    // Set the min threshold amount with API minThreshold or a default amount
    private fun setInitialMinThreshold() {
        val b = requireAutoRechargeBinding().minThresholdPicker.amountEditText
        val amount = ePurseAccount.data.minThreshold ?: 0L
        val autoRechargeActive = ePurseAccount.data.autoRecharge?.isActive == true
        if (autoRechargeActive) {
            setAmountText(b, amount)
        }
        else {
            // Default min threshold when auto-recharge is not active
            val defaultAmount = 500L
            setAmountText(b, defaultAmount)
        }
    }

    /**
     * The flag is raised before setText so the watcher keeps the currency-formatted text instead
     * of normalizing it.
     */
    private fun setAmountText(editText: TextView?, newAmount: Long) {
        skipTextFormat = true
        editText?.setText(formatAmount(newAmount, includeDecimals = true, forPrefill = false))
    }

    // Get minimum amount allowed from topUpSteps
    private fun getMinAmount(): Long {
        return currentOrder?.topUpOrderResponse?.topUpSteps?.keys?.firstOrNull() ?: 0
    }

    // Get maximum amount allowed from topUpSteps
    private fun getMaxAmount(): Long {
        return currentOrder?.topUpOrderResponse?.topUpSteps?.keys?.lastOrNull() ?: 0
    }


    // Update save button enabled/disabled states based on form state
    private fun updateSaveButtonState() = with(requireAutoRechargeBinding()) {
        saveButton.root.isEnabled = if (autoRechargeSwitch.isChecked) {
            hasAutoRechargeChanges(ePurseAccount)
        } else {
            val autoRecharge = ePurseAccount.data.autoRecharge
            autoRecharge?.let { autoRechargeSwitch.isChecked != autoRecharge.isActive } ?: true
        }
    }


    // Loads the auto recharge values from ePurse account data
    private fun loadAutoRechargeValues() {
        val autoRecharge = ePurseAccount.data.autoRecharge
        if (autoRecharge != null && autoRecharge.isActive) {
            topUpAmount = autoRecharge.amount
            minThresholdAmount = ePurseAccount.data.minThreshold ?: 0L
        } else {
            // Default values when auto-recharge is not active
            topUpAmount = getMinAmount()
            minThresholdAmount = topUpAmount
        }
    }

    // Add text change and focus listeners to amount fields
    private fun bindAmountField(b: EditText) {
        b.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When user types with keyboard, update save button enabled/disabled state
                updateSaveButtonState()
            }
            override fun afterTextChanged(s: Editable?) {
                val raw = s.toString().replace(',', '.')
                if (skipTextFormat.not()) {
                    // Remove listener while setting text to avoid recursion
                    b.removeTextChangedListener(this)
                    b.setText(raw)
                    b.addTextChangedListener(this)
                }
                else {
                    skipTextFormat = false
                }
                // Always keep cursor at end
                b.setSelection(b.text.toString().length)

            }
        })
        b.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                // The result is clamped to the range from 1 to getMaxAmount. If it cannot be
                // parsed back, the field is set to 500.
                validateAndFormatAmount(b.text.toString(), 1L).also { validatedAmount ->
                    val parsed = validatedAmount.toString().parseAmount()
                    setAmountText(b, parsed ?: 500L)
                }
            }
        }
    }

    /**
     * Validates the [amount] string and returns a formatted string according to [minAmount] and [getMaxAmount].
     * If the [amount] is below [minAmount], shows a localized message and returns [minAmount] as a [CharSequence].
     * If the [amount] is above [getMaxAmount], shows a localized message and returns [getMaxAmount] as a [CharSequence].
     * Otherwise, returns the formatted value of [amount].
     *
     * @param amount The input string representing the amount.
     * @param minAmount Lower clamp value.
     * @return A formatted [CharSequence] of the validated amount.
     */
    private fun validateAndFormatAmount(amount: String, minAmount: Long): CharSequence {
        val cleanAmountStr = amount.replace(",", "")
        val decimalSymbol = currencyFormat?.decimalFormatSymbols?.decimalSeparator

        // For example, "12." with a dot separator is returned unchanged, so focus loss during
        // entry does not cut off the pending decimals.
        if (cleanAmountStr.endsWith(decimalSymbol.toString())) {
            // If the amount ends with the decimal separator (e.g. 12.) we have not yet completed entering a decimal value so we don't do anything.
            return cleanAmountStr
        }

        var amountToDisplay: Long? = null

        // If the text does not parse, amountToDisplay stays null and formatAmount receives null.
        amount.parseAmount()?.let { amountParsed ->
            val maxAmount = getMaxAmount()

            when (checkAmountState(amountParsed, minAmount)) {
                AmountState.ToSmall -> {
                    showMinAmountMessage(minAmount)
                    amountToDisplay = minAmount
                }
                AmountState.ToBig -> {
                    // The message lists the whole allowed range, so the same call serves for
                    // amounts that are too large.
                    showMinAmountMessage(minAmount)
                    amountToDisplay = maxAmount
                }
                AmountState.Valid -> amountToDisplay = amountParsed
            }
        }

        return formatAmount(amountToDisplay)
    }

    // Classifies the amount against the minimum and the maximum allowed
    private fun checkAmountState(amount: Long, minAmount: Long): AmountState {
        val maxAmount = getMaxAmount()
        return when {
            amount < minAmount -> AmountState.ToSmall
            amount > maxAmount -> AmountState.ToBig
            else -> AmountState.Valid
        }
    }

    // Show a message with the allowed amount range
    private fun showMinAmountMessage(minAmount: Long) {
        // The translated condition is followed by a line break and the quoted range, formatted
        // with no space before the symbol.
        val message = "${getTranslatedString(R.string.epurse_amount_condition)}${System.lineSeparator()}" +
                "\"${formatAmount(minAmount, includeDecimals = true, forPrefill = true)} - ${formatAmount(getMaxAmount(), includeDecimals = true, forPrefill = true)}\""
        displayMessage(message)
    }

    // Decrement amount with button
    private fun decrementAmount(button: ImageView, editText: EditText?) {
        val current = editText?.text?.toString()?.parseAmount() ?: 0L
        if (current == 1L) {
            return
        }
        val newAmount = stepDownAmount(current)
        val formattedAmount = formatAmount(newAmount, includeDecimals = true).toString()
        val validatedAmount = validateAndFormatAmount(formattedAmount, 1L)
        val displayAmount = validatedAmount.toString().parseAmount() ?: 1L
        setAmountText(editText, displayAmount)
        button.isEnabled = true
    }

    // Increment amount with button
    private fun incrementAmount(button: ImageView, editText: EditText?) {
        val current = editText?.text?.toString()?.parseAmount() ?: 0L
        if (current == getMaxAmount()) {
            return
        }
        val newAmount = stepUpAmount(current)
        val formattedAmount = formatAmount(newAmount, includeDecimals = true).toString()
        val validatedAmount = validateAndFormatAmount(formattedAmount, 1L)
        val displayAmount = validatedAmount.toString().parseAmount() ?: getMaxAmount()
        setAmountText(editText, displayAmount)
        button.isEnabled = true
    }

    // Step down amount by one unit
    private fun stepDownAmount(value: Long): Long {
        return value - 1 * AMOUNT_MULTIPLIER
    }

    // Step up amount by one unit
    private fun stepUpAmount(value: Long): Long {
        return value + 1 * AMOUNT_MULTIPLIER
    }

    /**
     * The popup cannot be cancelled, and OK opens the payment method chooser before closing it.
     * Nothing is shown when the fragment has no context.
     */
    private fun showNoPaymentMethodPopup() {
        val context = context ?: return
        val message: Popup = Popup(context, uiParams).apply {
            setCancelable(false)
            setMessage(R.string.please_choose_payment_method)
            setPositiveButton(R.string.OK) { dialog, _ ->
                choosePaymentMethod()
                dialog.dismiss()
            }
        }
        displayDialog(message)
    }

    /**
     * Throws a ClassCastException if the base binding is not the type inflated by initViewBinding.
     */
    private fun requireAutoRechargeBinding() = binding as AutoRechargeSettingsFragmentBinding

    private fun bindTopUpPicker() {
        requireAutoRechargeBinding().amountTopUpPicker.bindPickerButtons()
    }

    private fun bindMinThresholdPicker() {
        requireAutoRechargeBinding().minThresholdPicker.bindPickerButtons()
    }

    /**
     * Both picker buttons get state drawables tinted with the primary colour, and their clicks
     * adjust this picker's own field. Without a context, the buttons keep their layout defaults
     * and get no click handlers.
     */
    private fun EpurseBalancePickerBinding.bindPickerButtons() {
        val context = this@EPurseAutoTopUpFragment.context ?: return

        buttonMinus.setImageDrawable(
            UiParamsSetter.getStateDrawable(context, R.drawable.ic_menu_moins_24dp, uiParams.primary100)
        )

        buttonMinus.setOnClickListener {
            onMinusClicked(this, it)
        }

        buttonPlus.setImageDrawable(
            UiParamsSetter.getStateDrawable(context, R.drawable.ic_menu_plus_24dp, uiParams.primary100)
        )
        buttonPlus.setOnClickListener {
            onPlusClicked(this, it)
        }

    }

    private fun onMinusClicked(binding: EpurseBalancePickerBinding, it: View?) {
        decrementAmount(binding.buttonMinus, binding.amountEditText)
    }

    private fun onPlusClicked(binding: EpurseBalancePickerBinding, it: View?) {
        incrementAmount(binding.buttonPlus, binding.amountEditText)
    }

    /**
     * Called only from the isTopUpDataChanged observer.
     */
    private fun setSaveButtonEnabled(binding: AutoRechargeSettingsFragmentBinding, enabled: Boolean) {
        binding.saveButton.root.isEnabled = enabled
    }

    /**
     * Returns false when the account has no autoRecharge data. For example, with a baseline
     * threshold of 500, a field that parses to 600 counts as a change.
     */
    private fun hasAutoRechargeChanges(ePurseAccount: PaymentMethodModel): Boolean =
        with(requireAutoRechargeBinding()) {
            val autoRecharge = ePurseAccount.data.autoRecharge ?: return false
            val isActiveChanged = autoRechargeSwitch.isChecked != autoRecharge.isActive
            val minThresholdChanged = minThresholdPicker.amountEditText.text?.toString()?.parseAmount() != minThresholdAmount
            val amountTopUpChanged = amountTopUpPicker.amountEditText.text?.toString()?.parseAmount() != topUpAmount
            isActiveChanged || minThresholdChanged || amountTopUpChanged
        }

    /**
     * Resolved from the current binding on every access.
     */
    override val paymentMethodContainer: FrameLayout get() = requireAutoRechargeBinding().paymentMethodContainer

    /**
     * Only the payment-method save result is handled, and data must be an ActivityResult or the
     * cast throws. On RESULT_OK, the method from the "paymentMethodSaved" extra becomes the
     * selection and the settings are patched. If that extra is missing, the selection becomes null
     * and the patch carries no paymentMethod operation.
     */
    override fun onNotification(notificationID: Int, data: Any?) {
        super.onNotification(notificationID, data)
        when (notificationID) {
            // Result returned after saving a payment method
            NotificationCenter.ON_PAYMENT_METHOD_SAVE_RESULT -> {
                val result: ActivityResult = data as ActivityResult
                val intent: Intent? = result.data
                val savedPaymentMethod: PaymentMethodModel? = intent?.extras?.getParcelable("paymentMethodSaved")
                // Assigned only when resultCode is RESULT_OK, which also triggers the patch.
                if (result.resultCode == Activity.RESULT_OK) {
                  selectedPaymentMethod = savedPaymentMethod
                  refreshAutoRecharge()
                }
            }
            else -> {}
        }
    }
}
