/*
 * A summary screen for stopping a running ticket (TicketMode.STOP). It fills the billing section
 * from orderConfirmation, cast to OrderConfirmationJson: start and end date and time, paid
 * duration, and the total formatted with its currency. The buy button is tinted with the error
 * colour and starts performPayment. That path chooses between EV order confirmation,
 * billing-account confirmation and the plain payment call. After a successful confirm, start/stop
 * and hourly products show the stop confirmation on the hosting ResultActivity, and any other
 * product goes back. Both SMS reminder hooks hide the checkbox.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmInitializer
import group.flowbird.mpp.activities.confirm_initializers.StopConfirmationInit
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ParkingTicketResponseJson
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortNotEmptyDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import java.time.OffsetDateTime

abstract class BaseStopTicketSummaryFragment: AbstractSummaryFragment() {

    override val trackScreenNameResId: Int = 2131952097
    override fun getNotStartStopFeeTitleStringResId(): Int = 2131954838
    override var ticketMode: TicketMode = TicketMode.STOP

    override fun initTotalAmount() {
        // A missing confirmation or amount gives a total of 0.
        val total: Float = orderConfirmation?.totalAmount?.toFloat() ?: 0f

        totalAmount = total
    }

    /**
     * Returns early when detached; otherwise it requires orderConfirmation to be a non-null
     * OrderConfirmationJson, because the cast throws on anything else.
     */
    private fun updateBillingDuration() {
        val context = this.context ?: return
        val secondOrderConfirmation: OrderConfirmationJson = orderConfirmation as OrderConfirmationJson
        getBillingBinding().billingSummary.billingDurationTextView.text =
                getShortNotEmptyDate(context, secondOrderConfirmation.newPaidDurationDateHolder)
    }

    // An EV amount on the last confirmed parking ticket means an EV order has to be confirmed
    private fun hasEvAmount(): Boolean {
        // Needs a confirmation whose last confirmed order carries a ParkingTicketResponseJson;
        // otherwise there is no EV amount.
        val ticketResponse = orderConfirmation?.lastConfirmedOrder?.ticketResponse as? ParkingTicketResponseJson
                ?: return false
        // For example, an evAmount of "1.50" returns true, while null, empty or whitespace returns
        // false.
        return ticketResponse.evAmount.isNotNullOrBlank()
    }

    override fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        // The superclass handling runs first, then the analytics event, then the confirmation is
        // stored in accountRepository before any navigation.
        super.absOnConfirmRequestSuccess(confirmation)

        trackEvent(getString(R.string.analytics_tag_stop_confirmed), null)
        flowbirdRepository.accountRepository.setOrderConfirmation(confirmation)

        (activity as ResultActivity?)?.let { resultActivity ->

            val product = confirmation.productType
            // For START_STOP or HOURLY, the stop confirmation is shown; every other product type
            // triggers back navigation instead.
            when (product) {
                ProductType.START_STOP, ProductType.HOURLY -> {
                    // The mode is reset to STOP on the shared confirmation before it is handed to
                    // StopConfirmationInit, and the !! below requires that confirmation to be
                    // non-null.
                    orderConfirmation?.ticketMode = TicketMode.STOP
                    val confirm: ConfirmInitializer = StopConfirmationInit()
                    confirm.show(
                            resultActivity,
                            orderConfirmation!!,
                            paymentMethodModel,
                            getBookmarkId()
                    )
                }
                else -> activity?.onBackPressed()
            }
        }
    }

    /**
     * Dates that are absent leave their text views set to null; the duration is written last, from
     * the same cast confirmation.
     */
    override fun absTreatDurations() {
        val context: Context = this.context ?: return
        val billingSummaryBinding = getBillingBinding().billingSummary

        val secondOrderConfirmation: OrderConfirmationJson =
                orderConfirmation as OrderConfirmationJson

        val fromDate: OffsetDateTime? = secondOrderConfirmation.startDate
        val toDate: OffsetDateTime? = secondOrderConfirmation.endDate
        billingSummaryBinding.billingFromDateTextView.text = fromDate?.getMediumDate(
                context = context
        )
        billingSummaryBinding.billingFromTimeTextView.text =
                fromDate?.getShortTime(context = context)
        billingSummaryBinding.billingToDateTextView.text = toDate?.getMediumDate(
                context = context
        )
        billingSummaryBinding.billingToTimeTextView.text = toDate?.getShortTime(context = context)

        updateBillingDuration()
    }

    /**
     * For example, a totalAmount of "2.50" becomes 2.5f and is formatted with the confirmation's
     * currency, while a null or unparsable amount is passed as 0f; the !! requires a non-null
     * orderConfirmation.
     */
    override fun absUpdateAmountLabels() {
        val activity = activity ?: return
        val currency = orderConfirmation!!.currency
        val secondOrderConfirmation: OrderConfirmationJson? =
                (orderConfirmation as OrderConfirmationJson?)

        val totalAmountStr =
                secondOrderConfirmation?.totalAmount
        val totalAmountDouble: Float? = (totalAmountStr?.toFloatOrNull())

        val amountFormatted = ParkeonUtils.getFormattedOrFreeAmount(
                activity,
                (totalAmountDouble ?: 0f),
                currency
        )
        getBillingBinding().billingSummary.billingFaresTextView.text = amountFormatted
    }

    override fun onBuyButtonClick() {
        // The analytics event is sent before the payment starts.
        trackEvent(getString(2131952098), null)
        performPayment()
    }

    override fun onResume() {
        super.onResume()
        // totalAmount is recomputed on every resume, so it follows whatever orderConfirmation
        // holds at that point.
        initTotalAmount()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.let { abstractActivity ->
            buttonPurchase?.buttonLayout?.applyColorOnButton(uiParams.error100)
            buttonPurchase?.payButtonText?.apply {
                applyTextColor(uiParams.white100)
                text = abstractActivity.getTranslatedText(R.string.pdp_paidparking_pay)
            }
        }
    }

    private fun getBillingBinding(): BillingBinding {
        // All billing views are reached through this cast, which throws if the inflated binding is
        // not a BillingBinding.
        return binding as BillingBinding
    }

    override fun performPayment() {
        val confirmation = orderConfirmation ?: return
        // An EV amount together with a chosen payment method goes to confirmEvOrder. An EV amount
        // without a payment method falls through to the billing-account check, and failing that to
        // performPaymentCall(false).
        if (hasEvAmount() && paymentMethodModel != null) {
            confirmEvOrder(
                    confirmation,
                    paymentMethodModel!!,
                    secureV2Params
            )
        } else if (isBillingAccount()) {
            confirmWithBillingAccount(confirmation, false)
        } else {
            performPaymentCall(false)
        }
    }

    override fun absPrepareReminderItem() {
        // The SMS reminder is hidden both when the reminder item is prepared and whenever its
        // visibility is updated.
        getBillingBinding().smsReminderCheckBox.visibility = View.GONE
    }

    override fun absUpdateSMSVisibility() {
        getBillingBinding().smsReminderCheckBox.visibility = View.GONE
    }
}
