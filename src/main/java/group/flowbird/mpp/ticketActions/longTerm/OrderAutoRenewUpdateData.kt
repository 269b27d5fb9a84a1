/*
 * Holds one order's auto-renewal flag, which is mutated after the server confirms a change.
 */
package group.flowbird.mpp.ticketActions.longTerm

data class OrderAutoRenewUpdateData(val orderId: String, val isRenewable: Boolean, var autoRenewal: Boolean)
