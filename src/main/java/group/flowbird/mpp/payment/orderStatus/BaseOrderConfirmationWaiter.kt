/*
 * Polls an order's status on the activity's lifecycle scope until a subclass reports confirmation
 * or the time budget runs out, and shows a progress dialog meanwhile. Results go out only through
 * NotificationCenter: the subclass posts confirmation, and this class posts timeout or request
 * error.
 */
package group.flowbird.mpp.payment.orderStatus

import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.NotificationCenter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

abstract class BaseOrderConfirmationWaiter {
    /**
     * This is held on the instance and is never reset, so a second call on the same waiter
     * continues from the earlier total.
     */
    private var elapsedMilliseconds: Long = 0

    companion object {
        const val ATTEMPT_INTERVAL_MILLISECONDS = 5000L
        /**
         * This 120000 ms value is passed by callers as the timeout argument, doubling the 60000 ms
         * default.
         */
        const val OCTOPUS_TIMEOUT_MILLISECONDS = 2 * 60 * 1000L
        const val TIMEOUT_MILLISECONDS = 60 * 1_000L
        const val STATUS_CONFIRMED = "confirmed"
        const val STATUS_ERROR = "error"
        const val STATUS_PENDING = "pending"
        const val ERROR_STATUS_UNDEFINED = "undefined_status"
        const val ERROR_TIMEOUT = "timeout"
        const val ERROR_TECHNICAL = "technical"
        const val ERROR_DECLINED = "declined"
    }

    fun startObservingOrderStatus(orderId: String, activity: AbstractActivity, timeout: Long = TIMEOUT_MILLISECONDS) {
        // The coroutine is tied to the activity's lifecycle, so it is cancelled when that
        // lifecycle is destroyed.
        activity.lifecycleScope.launch {
            activity.displayProgressDialog(
                specificMessageId = if (activity.uiParams.isPaymentLoadingMessageEnabled) {
                    R.string.payment_processing_your_payment
                } else null
            )

            awaitOrderConfirmation(orderId, timeout)
            activity.hideProgressDialog()
        }
    }

    // Polls the order status until it is confirmed or the accumulated waiting time reaches the timeout
    private suspend fun awaitOrderConfirmation(orderId: String, timeout: Long) {
        try {
            // Elapsed time counts both the check and the delay, so a 1 s check plus the 5 s pause
            // adds 6000 ms, giving about ten attempts within 60000 ms.
            while (elapsedMilliseconds < timeout) {
                val startTime = System.currentTimeMillis()
                if (checkIsOrderStatusConfirmed(orderId)) return
                delay(ATTEMPT_INTERVAL_MILLISECONDS)
                elapsedMilliseconds += System.currentTimeMillis() - startTime
            }

            NotificationCenter.notify(NotificationCenter.ON_WAITER_ORDER_TIMED_OUT)
        } catch (e: Throwable) {
            // On the JVM, coroutine cancellation throws this same exception type, so a cancelled
            // wait is swallowed silently instead of being reported as an error.
            if (e !is CancellationException)
                NotificationCenter.notify(NotificationCenter.ON_WAITER_ORDER_REQUEST_ERROR, e)
        }
    }

    /**
     * Any exception thrown here ends the polling loop and is posted as a request error.
     */
    @Throws(HttpException::class, Throwable::class)
    protected abstract suspend fun checkIsOrderStatusConfirmed(orderId: String): Boolean
}
