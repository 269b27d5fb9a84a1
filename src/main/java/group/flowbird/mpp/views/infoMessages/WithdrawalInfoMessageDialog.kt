/*
 * Shows a withdrawal explanation that the user can turn off, keyed by the preference name passed
 * to the superclass. The init block picks the string resource once from the order confirmation.
 * getMessage then fills the resource's single format slot with either a short date or the vehicle
 * plate.
 */
package group.flowbird.mpp.views.infoMessages

import group.flowbird.mpp.R
import android.content.Context
import android.view.View

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.getShortNotEmptyDate
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class WithdrawalInfoMessageDialog(
        context: Context?,
        rootScreenView: View?,
        uiParams: UiParams,
        orderConfirmationJson: OrderConfirmationJson
) : AbstractNotShowAgainMessage(context, rootScreenView, uiParams, 0, "com.parkeon-mpp.androidapp.preferences_show_withdrawal_explanation_message") {

    /**
     * The property is declared above init, so it is set before init reads it. If the init block
     * were moved above this line, it would read null.
     */
    private val orderConfirmation: OrderConfirmationJson = orderConfirmationJson

    init {
        // Long-term products win first. A withdrawalMessage equal to the literal key picks the
        // alternate short-term label, and anything else gets the default.
        initMessageViews(
            when {
                orderConfirmationJson.productType == ProductType.LONG_TERM -> R.string.longTermSummaryWithdrawalLabel
                orderConfirmation.withdrawalMessage == "parking.summary.offstreet_shpv.withdraval_message.text" -> R.string.shortTermSummaryWithdrawalLabel1
                else -> R.string.shortTermSummaryWithdrawalLabel
            }
        )
    }

    override fun getMessage(messageRes: Int): String? {
        // The argument depends only on withdrawalMessage, not on the product type. So a long-term
        // order gets the plate unless the key matches.
        return super.getMessage(messageRes)?.let { msg ->
            msg.format(if (orderConfirmation.withdrawalMessage == "parking.summary.offstreet_shpv.withdraval_message.text") getShortNotEmptyDate(context, orderConfirmation.paidAndFreeDurationDateHolder) else orderConfirmation.vehiclePlate)
        }
    }
}
