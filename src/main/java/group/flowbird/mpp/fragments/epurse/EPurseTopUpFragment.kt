/*
 * Runs an e-purse top-up screen: when the view model delivers a created top-up order, the fragment
 * stores it, shows its preset amounts as a selectable grid and, if allowed, a free amount field,
 * and keeps the selected amount, its step fee and the transfer button in step with each other. A
 * transfer tap checks the amount against the step range, shows a confirm dialog and calls
 * check3dsAndPay. The view model's confirmation result then either opens a 3-D Secure web view or
 * shows a final popup that refreshes e-purse data or saves the payment method. Notifications for
 * waiter confirmations, Swish callbacks and payment method saves feed back into the same stored
 * order.
 */
package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.activities.save_payment_methods_initializers.EPurseTopUpSaveBankCardInit
import group.flowbird.mpp.databinding.EpurseTopUpFragmentBinding
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.orderStatus.OrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.swish.NewOrderConfirmationWaiter
import group.flowbird.mpp.utils.DecimalDigitsInputFilter
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ParkeonUtils.adaptCurrencyPositionToSymbol
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyHeaderStyle
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStrokeHighlight
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextStyle
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.removeStroke

import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.flow.onEach

class EPurseTopUpFragment : BaseEPurseTopUpFragment() {

    /**
     * Set only in onConfirmationLoaded; almost every method reads it without a guard and throws
     * UninitializedPropertyAccessException if run before the first created order arrives. Only
     * paymentAction checks isInitialized first.
     */
    private lateinit var createOrderTopUpRespModel: OrderConfirmationJson
    /**
     * The initial 0 is stored without running the setter, so the binding is not touched during
     * construction. Every later write, from the text field or a grid tap, re-evaluates whether the
     * transfer button is enabled.
     */
    private var selectedAmount: Long = 0
        set(value) {
            field = value
            updateTransferButtonState()
        }

    /**
     * Recomputed by updateFeeLabel on each amount change and added to the amount for the total
     * shown in the transfer dialog.
     */
    private var fee: Long = 0

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches the created state.
     */
    private val threeDsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onThreeDsResult(result)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): EpurseTopUpFragmentBinding {
        return EpurseTopUpFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The order is stored before the setup calls because each of them reads
     * createOrderTopUpRespModel. Runs again for every non-null emission of topUpOrderCreated.
     */
    private fun onConfirmationLoaded(binding: EpurseTopUpFragmentBinding, orderConfirmation: OrderConfirmationJson) {
        this.createOrderTopUpRespModel = orderConfirmation
        setupCustomAmountField()
        setupTransferButton()
        setupStepsGrid()
        binding.contentView.visibility = View.VISIBLE
    }

    /**
     * The field is shown when custom amounts are allowed or there is exactly one step; otherwise,
     * or when the order has no top-up response, it is hidden. Input is limited to two decimals,
     * and each edit clears any error, re-parses the amount, cancels any grid choice and recomputes
     * the fee.
     */
    private fun setupCustomAmountField() {
        val binding = getTopUpBinding()
        createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.let { topUp ->
            val steps = topUp.topUpSteps
            // A null steps map gives a null size, so this is false rather than throwing.
            val isSingle = steps?.size == 1
            if (topUp.topUpCustomAmountAllowed || isSingle) {
                binding.tilCustomAmount.visibility = View.VISIBLE
                // A missing currency code passes null to getCurrencySymbol instead of calling
                // Currency.getInstance.
                val currencySymbol = ParkeonUtils.getCurrencySymbol(topUp.currency?.let { Currency.getInstance(it) })
                binding.tilCustomAmount.hint =
                    getTranslatedString(R.string.EpurseAddFundsAmount) + " (${currencySymbol})"
                binding.tilCustomAmount.editText?.filters =
                    arrayOf(DecimalDigitsInputFilter(2))
                binding.tilCustomAmount.editText?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        binding.tilCustomAmount.isErrorEnabled = false
                        binding.tilCustomAmount.error = null
                        // Empty or unparseable text becomes 0, which disables the transfer button
                        // through the selectedAmount setter.
                        selectedAmount = s.toString().parseAmount() ?: 0L
                        (binding.stepsGridView.adapter as? StepsGridAdapter)?.deselectAll()
                        updateFeeLabel()
                    }
                })
            } else {
                binding.tilCustomAmount.visibility = View.GONE
            }
        } ?: run { binding.tilCustomAmount.visibility = View.GONE }
    }

    /**
     * Builds one TopUpStep per steps map entry in the map's iteration order, parsing each fee
     * string and using 0 when it is absent or not a whole number. With no currency code, neither
     * an adapter nor a layout manager is attached and the grid stays empty.
     */
    private fun setupStepsGrid() {
        val stepsGridView = getTopUpBinding().stepsGridView
        val stepsMap = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.topUpSteps
        val currency = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency
        val steps = ArrayList<TopUpStep>()

        if (currency != null) {
            stepsMap?.entries?.forEachIndexed { index, (stepAmountAsLong, fee) ->
                steps.add(
                    TopUpStep(
                        index,
                        stepAmountAsLong,
                        fee?.topUpFee?.toLongOrNull() ?: 0L,
                        currency
                    )
                )
            }

            // set the adapter
            stepsGridView.adapter = StepsGridAdapter(steps)
            // Null when the order has no steps map; the span lookup then falls to its default of
            // 2.
            val itemCount = stepsMap?.size

            // set the grid layout manager; six columns, so a row holds three steps of 2 spans or two steps of 3 spans
            val layoutManager = GridLayoutManager(stepsGridView.context, 6).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Spans are chosen so rows fill the six columns. For 5 steps, positions 0
                        // to 2 take 2 each (one row of three) and 3 to 4 take 3 each (a row of
                        // two). For 7 steps, 0 to 2 make a row of three, then 3 to 6 make two rows
                        // of two. For 8 steps, 0 to 5 make two rows of three and 6 to 7 a row of
                        // two. One step spans the full width. Counts above 9 use 2 each, so the
                        // last row may be partial.
                        return when (itemCount) {
                            1 -> when (position) {
                                0 -> 6
                                else -> 2
                            }
                            2 -> when (position) {
                                in 0..1 -> 3
                                else -> 2
                            }

                            9, 6, 3 -> 2
                            8 -> when (position) {
                                in 6..7 -> 3
                                else -> 2
                            }

                            7 -> when (position) {
                                in 3..6 -> 3
                                else -> 2
                            }

                            5 -> when (position) {
                                in 3..4 -> 3
                                else -> 2
                            }

                            4 -> when (position) {
                                in 0..3 -> 3
                                else -> 2
                            }

                            else -> 2
                        }
                    }
                }
            }
            stepsGridView.layoutManager = layoutManager
        }
    }

    /**
     * Inner so a tap can write the fragment's selectedAmount and call updateFeeLabel. It keeps the
     * given list itself, so isChecked changes are shared with the caller's list.
     */
    inner class StepsGridAdapter(topUpStepList: ArrayList<TopUpStep>) :
        RecyclerView.Adapter<StepsGridAdapter.ViewHolder>() {
        private val steps = topUpStepList

        /**
         * Only rows that were checked are redrawn, which avoids rebinding the whole grid on each
         * selection.
         */
        fun deselectAll() {
            steps.forEachIndexed { index, step ->
                if (step.isChecked) {
                    step.isChecked = false
                    notifyItemChanged(index)
                }
            }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.epurse_top_up_step_layout, parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Guards against a stale position passed in after the list and the adapter's count
            // drift apart.
            if (position < 0 || position >= steps.size) return
            val currentStep = steps[position]
            (holder.itemView as TextView).apply {
                applyTextColor(uiParams.accent100)
                // The amount is shown as the Long's plain digits, with the currency symbol placed
                // by adaptCurrencyPositionToSymbol.
                text = adaptCurrencyPositionToSymbol(currentStep.amount.toString(),
                    Currency.getInstance(currentStep.currency))

                // Selection lives in the step's isChecked, not in the view, so a recycled view
                // shows the right highlight when it is bound again.
                if (currentStep.isChecked) {
                    applyStrokeHighlight(context, uiParams.primary100)
                } else {
                    removeStroke()
                }

                // Steps are cleared before this one is marked, so the tapped step ends as the only
                // checked one; setting selectedAmount first enables the button before the fee is
                // recomputed.
                setOnClickListener {
                    selectedAmount = currentStep.amount
                    deselectAll()
                    currentStep.isChecked = true
                    notifyItemChanged(position)
                    updateFeeLabel()
                }
            }
        }

        override fun getItemCount() = steps.size
    }

    private fun setupTransferButton() {
        getTopUpBinding().transferButton.root.apply {
            text = getTranslatedString(R.string.PayViaMobileTransferButton)
            applyColorOnButton(uiParams.primary100)
            setOnClickListener { onTransferClicked(it) }
        }
        // Reflects the current amount, which is still 0 on a first load, so the button starts
        // disabled until an amount is chosen.
        getTopUpBinding().transferButton.root.isEnabled = selectedAmount > 0L
    }

    private fun getTopUpBinding(): EpurseTopUpFragmentBinding {
        // The cast holds because initViewBinding always inflates this binding type.
        return binding as EpurseTopUpFragmentBinding
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call removes any items the superclass added, so the screen
        // shows no options menu.
        menu.clear()
    }

    /**
     * A String result is handed to ThreeDSecureWebViewActivity with the park facility id grabbed
     * from the stored order's id; the !! throws if none can be grabbed. An OrderConfirmationJson
     * skips that step and goes straight to the popup. Any other value, including null, is ignored.
     */
    private fun onResultObject(activity: EPurseActivity, resultValue: Any?) {
        when (resultValue) {
            is String -> {
                threeDsLauncher.launch(
                    ThreeDSecureWebViewActivity.getIntent(
                        activity,
                        resultValue,
                        ParkFacilityIdGrabber(createOrderTopUpRespModel.id).grabParkFacilityIdNumber()!!
                    )
                )
            }
            is OrderConfirmationJson -> showConfirmPopup(resultValue)
        }
    }

    private fun onThreeDsResult(result: ActivityResult) {
        // Only RESULT_OK continues, and it shows the popup for the stored created order, since the
        // web view returns no new confirmation model here.
        if (result.resultCode == Activity.RESULT_OK) showConfirmPopup(createOrderTopUpRespModel)
    }

    /**
     * Returns when the fragment is detached. On OK, a saved method refreshes e-purse data by the
     * order's top-up uid, while an unsaved one is passed to savePaymentMethod. In both cases the
     * view model's confirm data is reset before the dialog is dismissed. selectedPaymentMethod!!
     * throws if no method is selected by then.
     */
    private fun showConfirmPopup(confirmationModel: OrderConfirmationJson) {
        val activity = this.activity as EPurseActivity? ?: return

        Popup(activity, uiParams, R.string.NetworkUniversal).apply {
            setMessage(getTranslatedString(R.string.PayViaMobileDisclaimer))
            setPositiveButton(getTranslatedString(R.string.ButtonOK)) { di, _ ->
                if (selectedPaymentMethod!!.isSaved) {
                    confirmationModel.lastOrder?.topUpOrderResponse?.uid?.let {
                        viewModel.getUpdatedEPurseData(it)
                    }
                } else {
                    activity.savePaymentMethod(
                        selectedPaymentMethod!!,
                        confirmationModel,
                        EPurseTopUpSaveBankCardInit
                    )
                }

                viewModel.resetOrderConfirmData()
                di.dismiss()
            }
            displayDialog(this)
        }
    }

    override fun onNotification(id: Int, notificationData: Any?) {
        super.onNotification(id, notificationData)
        when (id) {
            NotificationCenter.ON_WAITER_TOPUP_ORDER_CONFIRMED -> {
                submitTransactionResponse()
            }
            NotificationCenter.ON_SWISH_CALLBACK_TOPUP -> {
                // Any status other than the exact string "pending" submits at once; a pending
                // order starts a confirmation waiter for its orderId instead.
                if (createOrderTopUpRespModel.orderStatus != "pending") submitTransactionResponse()
                else waitForPendingStatusChange(createOrderTopUpRespModel.orderId)
            }

            NotificationCenter.ON_PAYMENT_METHOD_SAVE_RESULT -> {
                // Hard cast: this notification is expected to carry an ActivityResult, and any
                // other payload throws. The uid comes first from the returned confirmation model's
                // top-up response and falls back to the saved card's uid. When both are missing,
                // nothing is refreshed.
                val notificationValue = notificationData as ActivityResult
                val newConfirmationModel =
                    notificationValue.data?.getParcelableExtra<OrderConfirmationJson?>("confirmation_model")
                val newSavedCard =
                    notificationValue.data?.getParcelableExtra<PaymentMethodModel?>("paymentMethodSaved")

                val argUID = newConfirmationModel?.lastOrder?.topUpOrderResponse?.uid
                    ?: newSavedCard?.uid
                if (argUID != null) {
                    viewModel.getUpdatedEPurseData(argUID)
                }
            }
        }
    }

    private fun waitForPendingStatusChange(orderId: String) {
        val activity = this.activity ?: return
        // One minute in milliseconds, doubled to two minutes for Octopus below.
        var waitTime = 1 * 60 * 1000L

        // FPS, Swish and Octopus use NewOrderConfirmationWaiter with the same arguments, differing
        // only in wait time; every other method type, including an unknown one, uses
        // OrderConfirmationWaiter.
        val confirmationWaiter = when(PaymentMethodType.findForPaymentMethod(selectedPaymentMethod)){
            PaymentMethodType.FPS,
            PaymentMethodType.SWISH-> {
                NewOrderConfirmationWaiter(63, 47)

            }
            PaymentMethodType.OCTOPUS -> {
                waitTime = 2 * 60 * 1000L

                NewOrderConfirmationWaiter(63, 47)
            }
            else -> {
                OrderConfirmationWaiter()
            }
        }
        // The activity cast throws if the host is not an AbstractActivity.
        confirmationWaiter.startObservingOrderStatus(
            orderId,
            activity as AbstractActivity,
            waitTime
        )
    }

    /**
     * Returns early when detached. All observers are attached before the first request at the end,
     * which either loads the initial payment method for a known account uid or creates an order
     * directly from the pos_url argument.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity as EPurseActivity? ?: return
        val binding = getTopUpBinding()
        activity.setDefaultToolbar(
            binding.toolbar.root,
            true
        )
        binding.header.root.text = getTranslatedString(R.string.PayViaMobileTransferHeadline)
        FlowObserver(viewLifecycleOwner, viewModel.callError.onEach {
            // Any call error hides the whole content view until a later created order makes it
            // visible again.
            binding.contentView.visibility = View.GONE
        }) {}

        viewModel.topUpOrderCreated.observe(viewLifecycleOwner) { onConfirmationLoaded(binding, it ?: return@observe) }
        viewModel.topUpOrderConfirmed.observe(viewLifecycleOwner) { onResultObject(activity, it) }
        FlowObserver(viewLifecycleOwner, viewModel.updatedEPurseFlow.onEach {
            // For a direct top-up, the updated value goes back to the caller as
            // "chosen_payment_method" with RESULT_OK and the activity finishes; otherwise the
            // screen just navigates back.
            val isDirectTopUp = arguments?.getBoolean("ewallet_direct_topup", false) ?: false
            if (isDirectTopUp == true) {
                val intent = Intent().apply {
                    putExtra("chosen_payment_method", it)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else {
                activity.onBackPressed()
            }
        }) {}
        viewModel.ePursePaymentMethod.observe(viewLifecycleOwner) { onPaymentMethodChanged(it) }
        viewModel.savedPaymentMethods.observe(viewLifecycleOwner) { onPaymentMethodsLoaded(activity, it ?: return@observe) }

        applyUiParams()

        val uid = viewModel.accUID.value as String?
        if (uid != null) viewModel.getInitialEPursePaymentMethod(uid)
        else {
            // The !! throws if the fragment was opened without an account uid and without a
            // pos_url argument.
            val posUrl = requireArguments().getString("pos_url")!!
            viewModel.topUpOrderCreate(
                CreateOrderTopUpReqModel(pos = posUrl)
            )
        }
    }

    /**
     * Every payment method emission creates a new order. Example: a model whose uid is "" or null
     * sends the pos_url argument, while a model with uid "x" sends uid "x" and a null pos.
     */
    private fun onPaymentMethodChanged(model: PaymentMethodModel?) {
        val paymentMethodUid = model?.uid
        // without a saved payment method the order is created for the point of sale
        val posUrl = if (model?.uid.isNullOrEmpty()) requireArguments().getString("pos_url") else null
        viewModel.topUpOrderCreate(
            CreateOrderTopUpReqModel(pos = posUrl, uid = paymentMethodUid)
        )
    }

    private fun applyUiParams() {
        // Reads the uiParams property once into a local for the styling calls below.
        val uiParams = uiParams
        getTopUpBinding().apply {
            header.root.applyHeaderStyle(uiParams)
            epurseTopUpLabelTextView.applyTextStyle(uiParams)
            epurseTopUpAmountTextView.applyTextStyle(uiParams)
            transferButton.root.applyColorOnButton(uiParams.primary100)
            tvFee.applyTextColor(uiParams.error100)
        }
    }

    override val paymentMethodContainer: FrameLayout get() {
        return getTopUpBinding().paymentMethodContainer
    }

    override fun paymentAction() {
        // Returns silently until a created order exists. The amount is sent as a Double, and
        // selectedPaymentMethod!! throws if none is selected.
        if (!this::createOrderTopUpRespModel.isInitialized) return

        val activity = activity as EPurseActivity
        viewModel.topUpOrderConfirm(
            activity,
            createOrderTopUpRespModel.orderId,
            createOrderTopUpRespModel.shortId,
            selectedPaymentMethod!!,
            selectedAmount.toDouble(),
            secureV2Params
        )
    }

    private fun submitTransactionResponse() {
        // Reports the stored created order, not any data carried by the notification.
        viewModel.onTransactionResponse(createOrderTopUpRespModel)
    }

    private fun onPaymentMethodsLoaded(activity: EPurseActivity, list: List<PaymentMethodModel>) {
        viewModel.setTopUpMethod(getDefaultPaymentMethod())
        insertPaymentMethodView(getPaymentMethodView(activity, topUpOrder))
    }

    /**
     * With no payment method the user is asked to choose one first. Otherwise the inclusive range
     * comes from the first and last step keys: with steps 100, 200 and 500, an amount of 50 shows
     * the error, while 300 opens the dialog even though it is not a step. A NumberFormatException
     * raised on the way also shows the range error.
     */
    private fun onTransferClicked(v: View) = try {
        if (selectedPaymentMethod == null) choosePaymentMethod()
        else {
            val (min, max) = getAmountRange()
            if (selectedAmount !in min..max) showAmountError()
            else showTransferDialog(selectedAmount.toDouble())
        }
    } catch (e: NumberFormatException) {
        showAmountError()
    }

    /**
     * Builds the message from the translated prompt followed by a formatted line with the total
     * (amount plus fee), the fee and a translated label. Example: amount 100.0 and fee 5 give a
     * total rendered from "105.0" and a fee from "5".
     */
    private fun showTransferDialog(amount: Double) {
        val activity = this.activity ?: return

        val currency =
            Currency.getInstance(createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency)

        Popup(activity, uiParams, R.string.PayViaMobileDisclaimerTitle).apply {

            val promptMessage = getTranslatedString(R.string.PayViaMobilePrompt)
            val spannableString = SpannableStringBuilder()

            // append returns the builder, so its length here marks where the prompt ends and the
            // coloured part starts.
            val promptMessageEndIndex = spannableString.append(promptMessage).length

            spannableString.append(
                String.format(
                    Locale.getDefault(),
                    getString(R.string.complete_transfer_format),
                    adaptCurrencyPositionToSymbol((amount + fee).toString(),
                        currency),
                    adaptCurrencyPositionToSymbol(fee.toString(), currency),
                    getTranslatedString(R.string.PayViaMobileGalaxy)
                )
            )
            // Colours only the appended transfer line, leaving the prompt in the default colour.
            spannableString.setSpan(
                ForegroundColorSpan(uiParams.secondary100),
                promptMessageEndIndex,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setMessage(spannableString)
            setPositiveButton(R.string.ButtonConfirm) { di, which -> onTransferConfirmed(di, which) }
            setNegativeButton(R.string.ButtonCancel) { di, _ -> di.dismiss() }
            displayDialog(this)
        }
    }

    private fun onTransferConfirmed(di: DialogInterface, which: Int) {
        // Payment starts before the dialog is dismissed.
        check3dsAndPay()
        di.dismiss()
    }

    private fun updateTransferButtonState() {
        // Also run by the selectedAmount setter, so any amount of 0 or less keeps the button
        // disabled.
        getTopUpBinding().transferButton.root.isEnabled = selectedAmount > 0L
    }

    private fun showAmountError() {
        val currency = Currency.getInstance(
            createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency
        )
        val (min, max) = getAmountRange()
        val minString =
            adaptCurrencyPositionToSymbol(min.toString(), currency)
        val maxString =
            adaptCurrencyPositionToSymbol(max.toString(), currency)

        // Example: steps from 100 to 500 give the text "100 - 500" wrapped in double quotes, with
        // each currency symbol placed by adaptCurrencyPositionToSymbol, shown on a new line under
        // the translated range message.
        val errorText = StringBuilder("\"")
            .append(minString)
            .append(" - ")
            .append(maxString)
            .append("\"")

        getTopUpBinding().tilCustomAmount.apply {
            isErrorEnabled = true
            error = getTranslatedString(R.string.NetworkAmountNotInRangeError)
                .plus(System.lineSeparator())
                .plus(errorText)
        }
    }

    /**
     * First and last keys in the map's iteration order, so the range is only right when the steps
     * are ordered by ascending amount. With no steps both ends are 0, so any positive amount is
     * out of range.
     */
    private fun getAmountRange(): Pair<Long, Long> {
        val filteredSteps = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.topUpSteps?.keys
        val minValue = filteredSteps?.firstOrNull() ?: 0L
        val maxValue = filteredSteps?.lastOrNull() ?: 0L
        return minValue to maxValue
    }

    /**
     * Example: with steps {100: fee "2", 200: fee "3"}, an amount of 150 picks the 200 step and
     * fee 3, while 250 matches no step, so the fee becomes 0 and the label is hidden.
     */
    private fun updateFeeLabel() {
        // the fee of the first step whose amount reaches the selected amount
        val feeForCurrentAmount = createOrderTopUpRespModel
            .lastOrder
            ?.topUpOrderResponse
            ?.topUpSteps
            ?.entries
            ?.firstOrNull {
                it.key >= selectedAmount
            }

        // A fee that is missing or not a whole number counts as 0 and hides the label.
        fee = feeForCurrentAmount?.value?.topUpFee?.toLongOrNull() ?: 0L
        getTopUpBinding().tvFee.apply {
            if (fee > 0 && selectedAmount > 0) {
                // An unrecognised currency code is caught and the fee is formatted without a
                // currency rather than crashing.
                val currency = try {
                    Currency.getInstance(createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency)
                } catch (e: IllegalArgumentException) {
                    null
                }
                visibility = View.VISIBLE
                text = "${getTranslatedString(R.string.EpurseTransferFee)} ${adaptCurrencyPositionToSymbol(fee.toString(), currency)}"
            }
            else {
                visibility = View.GONE
                text = null
            }
        }
    }

    /**
     * idx is the step's position in the map's iteration order; isChecked is mutable and shared
     * between the adapter's binding and its tap handling.
     */
    data class TopUpStep(
        val idx: Int,
        val amount: Long,
        val fee: Long,
        val currency: String? = null,
        var isChecked: Boolean = false
    )
}
