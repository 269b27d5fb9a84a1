/*
 * Holds a PaymentMethodType, a pspId string and an optional PaymentMethodModel together as one
 * immutable value.
 */
package group.flowbird.mpp.model.models

data class PaymentTypeSelectionData(
    val paymentType:PaymentMethodType,
    val pspId:String,
    val paymentMethodModel: PaymentMethodModel?
)
