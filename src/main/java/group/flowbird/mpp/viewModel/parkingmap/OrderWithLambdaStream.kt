/*
 * Bundles an order confirmation with an optional callback that receives that same confirmation.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

data class OrderWithLambdaStream(
    val orderConfirmationJson: OrderConfirmationJson,
    val doOnCompletedLocal: ((OrderConfirmationJson) -> Unit)?,
)
