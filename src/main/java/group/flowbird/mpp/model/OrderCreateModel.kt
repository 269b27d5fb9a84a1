/*
 * Wraps an order for creation; force defaults to false when omitted.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.model.order.Order

data class OrderCreateModel(val order: Order, val force: Boolean = false)
