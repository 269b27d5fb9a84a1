/*
 * Provider state variant holding nullable operator and adapter identifiers, compared by value.
 */
package group.flowbird.transit.model.payment

data class ThirdPartyPaymentProviderState(val operatorId: String?, val thirdPartAdapterId: String?) : PaymentProviderState()
