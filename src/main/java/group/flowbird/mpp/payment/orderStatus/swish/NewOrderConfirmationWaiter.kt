package group.flowbird.mpp.payment.orderStatus.swish

import group.flowbird.mpp.payment.orderStatus.BaseOrderConfirmationWaiter
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter

/*
 * Checks the transaction status of an order.
 * "confirmed": the order is fetched and posted with the success notification code.
 * "pending": nothing is posted and the check reports not done yet.
 * any other status: the status is posted with the error notification code.
 * */
class NewOrderConfirmationWaiter(val successNotificationCode: Int, val errorNotificationCode: Int) :
    BaseOrderConfirmationWaiter() {


    /**
     * Returning true ends the wait, and false means check again. A failed status request returns
     * false, so it is retried like "pending".
     */
    override suspend fun checkIsOrderStatusConfirmed(orderId: String): Boolean {
        val getStatusResponse = Rest.getTransactionStatus(orderId)
        if (getStatusResponse.isSuccessful) {
            val status = getStatusResponse.body()?.status
            when (status) {
                "confirmed" -> {
                    // The order response body is posted as it is, whether or not that request
                    // succeeded.
                    val response = Rest.getOrderById(orderId)
                    NotificationCenter.notify(successNotificationCode, response.body())
                    return true
                }
                "pending" -> return false
                else -> {
                    NotificationCenter.notify(errorNotificationCode, getStatusResponse.body())
                    return true
                }
            }
        }
        return false
    }

}
