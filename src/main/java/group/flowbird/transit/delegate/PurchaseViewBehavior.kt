/*
 * Declares what a purchase screen's payment section delegates: loading the payment method to show,
 * handling taps on the card views and the purchase button, and resolving a card creation or
 * selection result.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import androidx.fragment.app.Fragment
import group.flowbird.mpp.model.models.PaymentMethodModel

interface PurchaseViewBehavior {

    fun fetchPaymentAccountToShow(
        selectedPayment: PaymentMethodModel? = null,
        success: (PaymentMethodModel?) -> Unit,
        failure: (Throwable) -> Unit
    )

    fun onEmptyCardViewLayoutClicked(fragment: Fragment)

    fun onPaymentMethodViewClicked(fragment: Fragment)

    /**
     * Returns the payment method to preselect after a card was created or picked, or null.
     */
    fun onCardCreatedOrPickedActivityResult(
        data: Intent?, customerId: String, accountPaymentList: List<PaymentMethodModel>?
    ): PaymentMethodModel?

    fun onPurchaseButtonClicked(
        fragment: Fragment,
        proceedPaymentAction: (PaymentMethodModel?) -> Unit
    )

}
