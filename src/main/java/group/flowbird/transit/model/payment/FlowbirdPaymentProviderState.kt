/*
 * Payment provider state variant holding one nullable payment system string.
 */
package group.flowbird.transit.model.payment

data class FlowbirdPaymentProviderState(val paymentSystem: String?) : PaymentProviderState()
