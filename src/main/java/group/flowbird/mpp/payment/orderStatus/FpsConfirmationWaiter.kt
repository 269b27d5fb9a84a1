/*
 * Checks a fine's status through Rest.getFineResponse. An unsuccessful response or a null body
 * counts as not confirmed, so polling continues.
 */
package group.flowbird.mpp.payment.orderStatus

import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import retrofit2.HttpException

class FpsConfirmationWaiter : BaseOrderConfirmationWaiter() {
    @Throws(HttpException::class, Throwable::class)
    override suspend fun checkIsOrderStatusConfirmed(orderId: String): Boolean {
        Rest.getFineResponse(orderId).let {
            if (it.isSuccessful) {
                var confirmation = it.body()
                // Confirmation is notified with the response body, once, on the attempt that first
                // sees the confirmed status.
                return (confirmation?.orderStatus == STATUS_CONFIRMED).also { isConfirmed ->
                    if (isConfirmed) NotificationCenter.notify(NotificationCenter.ON_WAITER_ORDER_CONFIRMED, confirmation)
                }
            }
        }

        return false
    }
}
