/*
 * A payment row for any payment type the caller supplies, using the title-container layout and a
 * null uid by default.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

/**
 * Unlike in SmoothPaymentUi, paymentType is a constructor field here, so it takes part in equals
 * and copy.
 */
data class ThirdPartyPaymentUi(
    override val paymentType: PaymentMethodType,
    override val defaultTitle: String? = null,
    override val optionTitle: String? = null,
    override val description: String? = null,
    override val psp: String? = null,
    override val pspId: String,
    override var uid: String? = null,
    override val layoutId: Int = R.layout.base_item_payment_type_title_container,
    override var defaultPaymentMethod: PaymentMethodInterface? = null
) : PaymentTypeUiModel()
