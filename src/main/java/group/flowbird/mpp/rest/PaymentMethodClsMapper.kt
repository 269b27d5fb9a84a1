/*
 * Function object mapping a PaymentMethodType to its clsValue, passable as a plain lambda.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.model.models.PaymentMethodType

internal object PaymentMethodClsMapper: (PaymentMethodType) -> String {
    override fun invoke(paymentMethodType: PaymentMethodType): String {
        return paymentMethodType.clsValue
    }
}
