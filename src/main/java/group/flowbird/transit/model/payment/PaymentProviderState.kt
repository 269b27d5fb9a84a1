/*
 * Sealed base, so a `when` over provider states can be checked for exhaustiveness.
 */
package group.flowbird.transit.model.payment

sealed class PaymentProviderState
