/*
 * A payment row for the smooth-payment type, which carries a mutable socialSecurityNumber beside
 * the shared fields.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

data class SmoothPaymentUi(
    var socialSecurityNumber: String? = null,
    override val defaultTitle: String? = null,
    override val optionTitle: String? = null,
    override val description: String? = null,
    override val psp: String? = null,
    override val pspId: String,
    override var uid: String?,
    override val layoutId: Int = R.layout.base_item_payment_type,
    override var defaultPaymentMethod: PaymentMethodInterface? = null
) : PaymentTypeUiModel() {
    /**
     * This is fixed in the class body rather than passed to the constructor, so it is left out of
     * data-class equals, copy and componentN.
     */
    override val paymentType: PaymentMethodType = PaymentMethodType.SMOOTH_PAYMENT
}
