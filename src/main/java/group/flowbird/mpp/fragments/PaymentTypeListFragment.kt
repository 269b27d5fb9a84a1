/*
 * Lists payment types with no custom layout for any payment method, titling each one with the
 * translated string of its displayNameId.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.models.PaymentMethodType

class PaymentTypeListFragment(
    override val trackScreenNameResId: Int? = null
) : BasePaymentTypeListFragment() {

    override fun getCustomLayoutId(paymentType: PaymentMethodType): Int? = null

    override fun getPaymentTitle(
        paymentType: PaymentMethodType
    ) = getTranslatedString(paymentType.displayNameId)

}
