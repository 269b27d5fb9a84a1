/*
 * Pairs an order id with an auto-renew flag as an immutable data value.
 */
package group.flowbird.mpp.model.pojo.parking

data class AutoRenewUpdateOrder (
    val orderId: String,
    val autoRenew: Boolean
)
