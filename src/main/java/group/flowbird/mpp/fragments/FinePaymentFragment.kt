/*
 * Shows the summary screen for paying a past on-street parking fine and sends its payment
 * confirmation. Data comes from the fine order confirmation held by the account repository; the
 * first order's fine response fills the details list, the amount breakdown (discount, already-paid
 * amount, total) and the validity warning. Date strings from the response are parsed as UTC and
 * shifted to the fine's timezone before formatting. The deployment country of the first order
 * decides whether legal information applies, which controls the warning, the rules checkbox and
 * whether the purchase button waits for that checkbox. Several base-class hooks are left empty
 * here.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.FinesConfirmationInit
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.databinding.OnStreetFineSummaryFragmentBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.FineResponseJson
import group.flowbird.mpp.payment.orderStatus.FpsConfirmationWaiter
import group.flowbird.mpp.pdfDownload.FinePdfDownloader
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.ScreenLoadingTracker
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getFullDetailVehicleName
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isToday
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.FinePaymentFragmentSetter
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch

/** This is a payment fragment that confirms the payment of a past on-street parking infringent */
class FinePaymentFragment : BasePaymentSummaryFragment() {
    /**
     * The purchase button sits inside the fine layout's purchase section; setupRulesAgreement
     * later sets whether it is enabled.
     */
    override val buttonPurchase: PurchaseButtonBinding
        get() = fineBinding.purchaseLayout.btnPurchase

    override val buttonLabel: String
        get() = getTranslatedString(R.string.purchase_button_label)

    /**
     * The cast holds because initViewBinding inflates OnStreetFineSummaryFragmentBinding; changing
     * the inflated type would break every access through fineBinding.
     */
    private val fineBinding get() = binding as OnStreetFineSummaryFragmentBinding

    override val trackScreenNameResId: Int = R.string.analytics_screen_name_pay_past_violations

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): OnStreetFineSummaryFragmentBinding =
        OnStreetFineSummaryFragmentBinding.inflate(inflater, container, false)

    override fun absPrepareAutoRenewalItem() = Unit

    override fun initTotalAmount() {
        // The total is parsed with toFloat, so a total that is not a number throws
        // NumberFormatException.
        totalAmount = fineOrderConfirmation.totalAmount.toFloat()
    }

    override fun absPrepareConfirmationItem() = Unit
    override fun absPrepareReminderItem() = Unit

    override fun updateReminderLayout(notificationsData: CustomerModel?) {
        // The fine does not support this
    }

    override fun prepareOrderConfirmation() = Unit

    /**
     * isForce is not used; the stored fine confirmation is sent with the selected payment method
     * and secureV2Params.
     */
    override suspend fun getOrderConfirmationCall(isForce: Boolean) =
        Rest.fineOrderConfirm(fineOrderConfirmation, paymentMethodModel, secureV2Params)

    override fun goToPaymentMethodsList() {
        activity?.let {
            // The payment methods listed in the fine response, or null when there is no response,
            // go to the payment-method screen; the choice comes back through the
            // getGetPaymentAccountResult launcher.
            getGetPaymentAccountResult().launch(PaymentMethodsActivity.getIntent(it, fineResponse?.paymentMethods))
        }
    }

    /**
     * Set only in onCreate and only when a context exists; onResume relies on it being
     * initialised.
     */
    private lateinit var screenTracker: ScreenLoadingTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            screenTracker = ScreenLoadingTracker(it, R.string.screen_tracking_pay_past_violations)
            screenTracker.handleScreenLoadingStart()
        }
    }

    override fun onResume() {
        super.onResume()

        screenTracker.handleScreenLoadingFinished()
    }

    /**
     * @suppress
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When detached, the method returns here and binds none of the content below.
        val ctx = context ?: return

        val toolbar = view.findViewById<Toolbar?>(R.id.toolbar)
        if (toolbar != null) {
            (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)
        }

        fineBinding.recyclerView.layoutManager = LinearLayoutManager(ctx)
        // The detail items are built once here; the adapter is not rebuilt when the confirmation
        // changes later.
        fineBinding.recyclerView.adapter = NestedDetailsAdapter(buildDetailItems(), uiParams)

        fineResponse?.let { response ->
            bindFineDetails(response)
            // A missing validity date is passed on as an empty string rather than skipping the
            // warning.
            bindValidityWarning(response.validityDateTime ?: "")
        }

        // Applies the uiParams styling after the content above has been bound.
        FinePaymentFragmentSetter().setParams(binding, uiParams)

        setupAcceptLink()
        setupRulesAgreement()
    }

    override fun showConfirmationDialog() {
        val eventLabel = getString(R.string.analytics_tracking_fine_payment_confirmed)
        trackEvent(eventLabel, null)
        (activity as ResultActivity?)?.let {
            FinesConfirmationInit().show(it, fineOrderConfirmation, paymentMethodModel)
        }
    }

    /**
     * @suppress
     */
    override fun waitForPendingStatusChange(orderId: String) {
        activity?.let {
            // Status changes are observed through the host activity, which must be an
            // AbstractActivity.
            FpsConfirmationWaiter().startObservingOrderStatus(orderId, it as AbstractActivity)
        }
    }

    companion object {
        /** The invoker must handle download progress bar visibility */
        fun downloadPdfCall(context: AbstractActivity, orderId: String, customer: CustomerModel?) {
            FinePdfDownloader(context, context.uiParams, customer, orderId).downloadPDF()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindFineDetails(fineResponse: FineResponseJson) {
        // A missing currency is passed to the formatter as an empty string.
        val formatter = CurrencyAmountFormatter(fineResponse.currency ?: "", false)
        with(fineBinding) {
            with(fpsAmountLayout) {
                fineDateTextView.text = getString(R.string.on_street_purchase_fine_date_of_the_infringment_prefix)
                fineDateValue.text = (fineResponse.statementDateTime ?: "").formatIsoDateTime()
                fineAmountTextView.text = formatter.getFormattedAmount(fineResponse.fineAmount ?: "")
            }
            // Bind minorization values and minorization reduction total if present:
            val fineDiscountAmount = fineResponse.fineDiscountAmount?.toFloatOrNull() ?: 0f
            // An absent, non-numeric or zero discount all become 0f and hide the section; for
            // example "2.50" gives 2.5 and shows a minus-prefixed formatted amount.
            if (fineDiscountAmount != 0f) {
                bindMinorization(
                    reducedDateTime = fineResponse.reducedDateTime,
                    fineDiscountAmount = fineDiscountAmount,
                    formatter = formatter,
                )
            } else {
                // The already-paid rows live in this same layout, so hiding it also hides them.
                minorizationForQuickPaymentLayout.root.visibility = View.GONE
            }
            // Display already paid amount if present:
            fineResponse.fineAlreadyPaidAmount?.toFloatOrNull()
                ?.takeIf { it != 0f }
                ?.let { setAlreadyPaidAmount(it, formatter) }
                ?: hideAlreadyPaidViews()

            // The displayed total comes from the fine response, while initTotalAmount takes the
            // total from the order confirmation.
            paidAmountTextView.text = formatter.getFormattedAmount(fineResponse.totalAmount ?: "")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setAlreadyPaidAmount(fineAlreadyPaidAmount: Float, formatter: CurrencyAmountFormatter) {
        with(fineBinding.minorizationForQuickPaymentLayout) {
            tvAlreadyPaidAmountTitle.setTextColor(uiParams.warning100)
            // The minus sign marks the amount as a deduction; 5.0 becomes "-" followed by the
            // formatted 5.0.
            alreadyPaidAmountTextView.text = "-" + formatter.getFormattedAmount(fineAlreadyPaidAmount)
        }
    }

    private fun bindMinorization(
        reducedDateTime: String?,
        fineDiscountAmount: Float,
        formatter: CurrencyAmountFormatter,
    ) {
        with(fineBinding.minorizationForQuickPaymentLayout) {
            tvMinorizeTitle.setTextColor(uiParams.warning100)

            // Without a reduced date the date view keeps whatever text the layout already has.
            if (reducedDateTime != null) {
                // Puts the translated prefix and the formatted reduction date on two lines.
                minorizeDateTextView.text = "%s\n%s".format(
                    getString(R.string.on_street_purchase_fine_amount_minoration_prefix),
                    reducedDateTime.formatIsoDateTime(),
                )
            }
            minorizeValueTextView.text = "-%s".format(
                formatter.getFormattedAmount(fineDiscountAmount)
            )
        }
    }

    private fun bindValidityWarning(validityDateTime: String) {
        val validityDate = validityDateTime.parseIsoDateTime()
        val prefixString = getString(R.string.fps_payment_proposal_fine_renew_warning)
        val ctx = context ?: return
        with(fineBinding) {
            fpsWarningLayout.isVisible = isLegalInfoVisible()
            // A validity date falling today shows only the time after the prefix; otherwise the
            // medium date and time are shown, and a null date leaves just the prefix and a space.
            newFineDateTextView.text = if (validityDate != null && validityDate.isToday()) {
                "$prefixString ${validityDate.getShortTime(context = ctx)}"
            } else {
                "$prefixString ${validityDate.formatDateTime()}"
            }
        }
    }

    private fun hideAlreadyPaidViews() {
        with(fineBinding.minorizationForQuickPaymentLayout) {
            // Hides the divider and both already-paid rows when there is no already-paid amount to
            // show.
            root.findViewById<View>(R.id.vDivider).visibility = View.GONE
            tvAlreadyPaidAmountTitle.visibility = View.GONE
            alreadyPaidAmountTextView.visibility = View.GONE
        }
    }

    private fun setupAcceptLink() {
        with(fineBinding.acceptTextView) {
            // The view's current text plus a space becomes the prefix, and the translated label is
            // appended as a clickable link in the warning colour.
            val prefix = "$text "
            val linkLabel = getTranslatedString(R.string.on_street_purchase_fine_accept_text)
            ParkeonUtils.makeSpannableStringLink(this, prefix, linkLabel, uiParams.warning100, true) {
                // The PDF download runs only through the storage-permission check.
                runDownloadManagerWithStoragePermissionCheck { trackAndDownloadPdf() }
            }
        }
    }

    private fun trackAndDownloadPdf() {
        val eventCategory = getString(R.string.firebase_analytics_categpry_user)
        val eventLabel = getString(R.string.firebase_action_download_fps_pdf)
        trackEvent(eventCategory, eventLabel)
        // The confirmation's shortId is used as the order id of the PDF.
        downloadPdf(fineOrderConfirmation.shortId)
    }

    private fun downloadPdf(orderId: String) {
        val context = activity as AbstractActivity? ?: return
        // The download is started in lifecycleScope, so it is cancelled with the fragment's
        // lifecycle, and its job is given to ProgressBarJobUtils, which is what handles the
        // progress bar the companion call requires.
        val from = lifecycleScope.launch {
            downloadPdfCall(context, orderId, flowbirdRepository.accountRepository.currentCustomer)
        }
        with(ProgressBarJobUtils) {
            from.manageProgressbarVisibility()
        }
    }

    private fun isLegalInfoVisible(): Boolean {
        val json = fineOrderConfirmation.orders.firstOrNull()
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(json?.fineOrder?.country)
        // A country that cannot be resolved (null) shows legal information by default.
        return deploymentCountry == null || !deploymentCountry.hideLegalInformation
    }

    private fun setupRulesAgreement() {
        val legalInfoVisible = this.isLegalInfoVisible()
        if (legalInfoVisible) {
            fineBinding.let {
                // With legal information shown, the button starts in the checkbox's current state
                // and then follows each change of it.
                buttonPurchase.buttonLayout.isEnabled = it.rulesAgreeCheckBox.isChecked
                it.rulesAgreeCheckBox.setOnCheckedChangeListener { _, checked ->
                    buttonPurchase.buttonLayout.isEnabled = checked
                }
            }
        } else {
            // Without legal information no agreement is asked for, so the button is enabled at
            // once.
            buttonPurchase.buttonLayout.isEnabled = true
        }
        // The checkbox row appears only when legal information is shown.
        fineBinding.rulesAgreeLayout.isVisible = isLegalInfoVisible()
    }

    private fun buildDetailItems(): ArrayList<NestedDetailsAdapter.DetailDataModel> {
        val items = ArrayList<NestedDetailsAdapter.DetailDataModel>()
        val response = fineResponse

        items.add(
            NestedDetailsAdapter.DetailDataModel(
                primaryText = response?.fineLegalId.let { FineLegalIdFormatter().format(it ?: "", isLegalInfoVisible()) },
                iconDrawable = R.drawable.ic_fines.toDrawable(),
                iconColor = uiParams.warning100
            )
        )

        // The vehicle row is added only when a non-blank plate is known.
        if (response?.vehicle?.plate.isNotNullOrBlank()) {
            items += NestedDetailsAdapter.DetailDataModel(
                primaryText = getFullDetailVehicleName(
                    response?.vehicle?.label,
                    response?.vehicle?.plate
                ),
                iconDrawable = resHelper.getVehicleIconId(response?.vehicle?.category).toDrawable(),
                iconColor = uiParams.warning100
            )
        }

        // Falls back to the city when no street address is known
        items += NestedDetailsAdapter.DetailDataModel(
            primaryText = response?.statementStreetAddress?.takeIf { it.isNotNullOrBlank() }
                ?: response?.city,
            iconDrawable = R.drawable.ic_check_location.toDrawable(),
            iconColor = uiParams.warning100
        )

        // The list always holds the legal id row and the location row, with the vehicle row
        // between them when present.
        return items
    }

    private val fineOrderConfirmation: FineOrderConfirmation
        get() = flowbirdRepository.accountRepository.orderConfirmation as FineOrderConfirmation

    private val fineResponse: FineResponseJson?
        get() = fineOrderConfirmation.orders.firstOrNull()?.fineResponse

    private fun String.formatIsoDateTime() = parseIsoDateTime().formatDateTime()
    private fun OffsetDateTime?.formatDateTime(): String {
        val ctx = context ?: return ""
        if (this == null) return ""
        // Joins the medium date and the short time with a space, and gives an empty string when
        // there is no context or no date.
        return "${this?.getMediumDate(context = ctx)} ${this?.getShortTime(context = ctx)}"
    }

    private fun String.parseIsoDateTime(): OffsetDateTime? {
        // Converts the parsed UTC time to the fine's own timezone; when the string cannot be
        // parsed the result is null.
        return this.getDateFromString()?.utcToOffset(
            ZoneId.of(fineResponse?.timezone)
        )
    }
}
