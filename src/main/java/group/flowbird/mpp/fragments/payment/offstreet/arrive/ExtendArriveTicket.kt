/*
 * Handles the payment screen for extending an off-street reservation, on top of the shared
 * arrive-pay fragment. When the view is created, it fills the address, the paid and free duration
 * and the total price from the stored order confirmation. The purchase button label combines the
 * translated purchase text with that same amount label. On payment, it sends the confirmation, the
 * selected payment method and the secure parameters to the extend-reservation endpoint. A
 * successful body is tagged with this ticket mode, stored in the account repository and shown on
 * the reservation confirmation screen, while any failure shows the same error dialog.
 */
package group.flowbird.mpp.fragments.payment.offstreet.arrive

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.confirm_initializers.ReservationConfirmInit
import group.flowbird.mpp.databinding.ExtendArriveTicketBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.util.Locale

import kotlinx.coroutines.CancellationException

class ExtendArriveTicket(
    override val trackScreenNameResId: Int? = R.string.SCREEN_ORDER_EXTEND_RESERVE_TICKET
) : BaseArrivePayFragment() {

    override var ticketMode: TicketMode = TicketMode.OFFSTREET_EXTEND

    /**
     * The amount is recomputed from the repository and the current payment method type on each
     * read, so the label follows the selected method; the format gives the purchase text followed
     * by the amount label in parentheses.
     */
    override val buttonLabel: String get() {
        val json = orderConfirmation as OrderConfirmationJson

        val amount = ParkeonUtils.getFreeOrAmountLabel(
            activity,
            json.getAmount(flowbirdRepository, this.getPaymentMethodType()),
            json.currency
        )

        return String.format(
            Locale.getDefault(),
            "%s (%s)",
            getTranslatedString(R.string.shared_validation_button_purchase),
            amount
        )
    }


    /**
     * The base colors are applied first, then secondary for the price texts and icon, black shades
     * for the title and duration, and success for the purchase button.
     */
    override fun initUIColors() {
        super.initUIColors()

        val binding = getExtendBinding()
        val secondary100 = uiParams.secondary100

        binding.totalPrice.let { totalPrice ->
            totalPrice.applyTextColor(secondary100)
        }
        binding.totalPriceLabel.let { totalPriceLabel ->
            totalPriceLabel.applyTextColor(secondary100)
        }

        binding.run {
            extendIcon.applyTintColorOnImageView(secondary100)

            extendTitle.applyTextColor(uiParams.black100)
            extendDuration.applyTextColor(uiParams.black50)

            buttonPurchase.buttonLayout.applyColorOnButton(uiParams.success100)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either early return leaves the views as inflated when there is no confirmation or the
        // host is not MainActivity.
        val orderConfirmation = orderConfirmation as OrderConfirmationJson? ?: return
        val mainActivity = activity as MainActivity? ?: return

        address?.run { text = orderConfirmation.parkingTicket?.posAddress }

        val amount = orderConfirmation.getAmount(flowbirdRepository, this.getPaymentMethodType()).let {
            ParkeonUtils.getFreeOrAmountLabel(
                mainActivity,
                it,
                orderConfirmation.currency
            )
        }

        val binding = getExtendBinding()
        binding.run {
            extendDuration.applyTextColor(uiParams.black50)
            // duration
            extendDuration.text =
                orderConfirmation.getPaidAndFreeDurationDateHolder().getShortMode(mainActivity)

            // price
            totalPrice.text = amount
            // The layout's included toolbar is handed to the host activity to set up.
            mainActivity.setDefaultToolbar(toolbar.root)
        }
    }

    override fun performPayment() {
        // Without a selected payment method, nothing is sent and no progress bar is shown.
        val paymentInfo = paymentMethodModel ?: return

        with(ProgressBarJobUtils) {
            // The request runs only while the fragment is resumed, and the returned job drives the
            // progress bar, showing the bank message when one exists.
            lifecycleScope.launchWhenResumed {
                try {
                    val response =
                        Rest.confirmExtendReservation(
                            orderConfirmation as OrderConfirmationJson,
                            paymentInfo,
                            secureV2Params
                        )

                    if (response.isSuccessful) {
                        val jsonOrderConfirmation = response.body() as OrderConfirmationJson?

                        jsonOrderConfirmation?.let { orderConfirmationJson ->
                            orderConfirmationJson.ticketMode = ticketMode

                            // The mode is set before storing, so the stored confirmation carries
                            // the extension mode.
                            flowbirdRepository.accountRepository.setOrderConfirmation(
                                orderConfirmationJson
                            )

                            (activity as MainActivity?)?.let {
                                // Confirmation is shown only if the host is still a MainActivity;
                                // a successful response with an empty body does nothing.
                                ReservationConfirmInit().show(
                                    it,
                                    orderConfirmationJson,
                                    paymentInfo
                                )
                            }
                        }
                    } else {
                        showErrorDialog()
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation is not caught below and reported as
                    // a payment failure.
                    throw e
                } catch (e: Exception) {
                    Log.e("ExtendArriveTicket", e.message, e)
                    showErrorDialog()
                }
            }.manageProgressbarVisibility(
                message = getBankProgressMessageId()?.let { getTranslatedString(it) }
            )
        }
    }

    /**
     * Overridden as a no-op, so this screen uses the order confirmation as it already is.
     */
    override fun prepareOrderConfirmation() {
        // do nothing
    }

    /**
     * Both failure paths use this dialog, whose button only dismisses it.
     */
    private fun showErrorDialog() {
        showAlertDialog(
            R.string.shared_error_message_physical_ticket_failure,
            R.string.shared_error_message_extend_ticket_failure,
            positiveOnClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = ExtendArriveTicketBinding.inflate(inflater, container, false)

    /**
     * Relies on initViewBinding having inflated the extend layout.
     */
    private fun getExtendBinding(): ExtendArriveTicketBinding {
        return (binding as ExtendArriveTicketBinding)
    }

    /**
     * Points the base class at the button inside the included purchase layout.
     */
    override val buttonPurchase: PurchaseButtonBinding get() {
        return getExtendBinding().purchaseLayout.btnPurchase
    }

    companion object
}
