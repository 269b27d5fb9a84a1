/*
 * Describes a bank card payment option for display, with images of accepted cards, optional titles
 * and provider details, the layout to inflate, and a payment type fixed to bank card.
 */
package group.flowbird.mpp.fragments.payment

import android.graphics.drawable.Drawable
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

data class BankCardUi(
    val listOfAcceptedCards: List<Drawable>,
    override val defaultTitle: String? = null,
    override val optionTitle: String? = null,
    override val description: String? = null,
    override val psp: String? = null,
    override val pspId: String,
    override val layoutId: Int = R.layout.item_payment_type_bank_card,
    override var defaultPaymentMethod: PaymentMethodInterface? = null,
) : PaymentTypeUiModel() {
    override val paymentType: PaymentMethodType = PaymentMethodType.BANK_CARD
    /**
     * Because it is declared in the class body, uid is left out of the generated equals, hashCode,
     * toString and copy.
     */
    override var uid: String? = null
}
