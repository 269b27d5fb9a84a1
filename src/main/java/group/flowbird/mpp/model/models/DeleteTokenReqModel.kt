/*
 * Token-deletion request with the same fields as UpdateTokenReqModel, built directly or from a
 * customer id and a payment method.
 */
package group.flowbird.mpp.model.models

data class DeleteTokenReqModel(
    private val uid: String,
    private val paymentSystem: String,
    private val paymentMethod: String? = null,
    private val customer: String
) : UpdateTokenReqModel(
    uid = uid,
    paymentSystem = paymentSystem,
    paymentMethod = paymentMethod,
    customer = customer
) {
    /**
     * A null uid becomes empty, and paymentSystem falls back from pspId to cls and then to empty,
     * while paymentMethod stays null.
     */
    constructor(fullCustomerId: String, paymentMethod: PaymentMethodModel) : this(
        uid = paymentMethod.uid ?: "",
        paymentSystem = (paymentMethod.data.pspId ?: paymentMethod.cls).orEmpty(),
        paymentMethod = paymentMethod.data.pspId ?: paymentMethod.cls,
        customer = fullCustomerId
    )
}
