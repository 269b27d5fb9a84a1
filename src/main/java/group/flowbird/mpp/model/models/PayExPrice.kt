/*
 * Pairs a card operation type with an amount and a VAT amount, each defaulting to zero.
 */
package group.flowbird.mpp.model.models

data class PayExPrice(val type: PayExPaymentReqModel.PayExOperationCardType, val amount: Int = 0, val vatAmount :Int = 0)
