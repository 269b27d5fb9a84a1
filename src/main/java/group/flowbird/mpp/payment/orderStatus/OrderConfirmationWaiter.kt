/*
 * Checks a regular order's status through Rest.getOrderById and posts the body on confirmation. A
 * failed response or a null body returns false, so the base loop keeps polling.
 */
package group.flowbird.mpp.payment.orderStatus

import android.util.Log
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import retrofit2.HttpException

class OrderConfirmationWaiter : BaseOrderConfirmationWaiter() {
    companion object {
        private val TAG = OrderConfirmationWaiter::class.java.simpleName
    }

    @Throws(HttpException::class, Throwable::class)
    override suspend fun checkIsOrderStatusConfirmed(orderId: String): Boolean {
        Rest.getOrderById(orderId).let {
            if (it.isSuccessful) {
                var json = it.body()
                return (json?.orderStatus == STATUS_CONFIRMED).also { isConfirmed ->
                    if (isConfirmed) NotificationCenter.notify(NotificationCenter.ON_WAITER_ORDER_CONFIRMED, json)
                    // This logs at error level after every successful response, whether or not the
                    // order is confirmed.
                    Log.e(TAG, "orderId = +" + orderId + " isConfirmed = " + isConfirmed)
                }
            }
        }

        return false
    }
}
