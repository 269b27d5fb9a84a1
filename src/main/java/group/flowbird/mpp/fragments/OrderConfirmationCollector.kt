/*
 * Calls the emitted item's doOnCompletedLocal callback with its orderConfirmationJson; items
 * without a callback are skipped.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.viewModel.parkingmap.OrderWithLambdaStream

fun ParkingMapFragment.orderConfirmationCollector(): suspend (OrderWithLambdaStream) -> Unit = {
    it.doOnCompletedLocal?.let { doOnCompletedLocal ->
        doOnCompletedLocal(it.orderConfirmationJson)
    }
}
