/*
 * Pays an order through Vipps in two calls that share the base class's weak activity and callback
 * references and its orderConfirmation. pay asks the server for the Vipps URL and opens it through
 * the result launcher. parseResult then runs when the user comes back and settles the outcome from
 * the server's order status. Each network step first calls startEnqueryRequest, then ends in
 * exactly one onSuccess or onError, unless the callback has been collected.
 */
package group.flowbird.mpp.payment.thirdParties.vipps

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.orderStatus.BaseOrderConfirmationWaiter
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.lang.ref.WeakReference

/**
 * Payment with Vipps: the server starts the Vipps payment and gives the page (or app link) to
 * open; back from it, the order is confirmed once the server says it is.
 */
class VippsPaymentPlatform(
    activity: AbstractActivity,
    private val resultLauncher: WeakReference<ActivityResultLauncher<Intent>>,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    /**
     * Must run before parseResult, which checks the order this call sent to Vipps.
     */
    override suspend fun pay(force: Boolean) {
        // Once the activity is gone, no request is made and no callback is called.
        val activity = activityRef.get() ?: return
        // Reported before the network call starts.
        callBackRef.get()?.startEnqueryRequest()
        // Returns an HttpResult, which the when branches split into success and error.
        when (val result = BaseRepository.safeApiCall {
            // The return_url string resource is sent with the order, together with the Vipps
            // payment method type.
            Rest.vippsOrderConfirm(
                orderConfirmation,
                PaymentMethodType.VIPPS.type,
                activity.getString(R.string.return_url)
            )
        }) {
            is HttpResult.Success -> result.data?.url?.let { url ->
                callBackRef.get()?.beforeSendingOrderToThirdPartySdk()
                // A success without a URL ends in a generic error. If the launcher has been
                // collected, nothing opens and no error is reported.
                resultLauncher.get()?.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } ?: callBackRef.get()?.onError(ParkeonApiError())
            is HttpResult.Error -> callBackRef.get()?.onError(result.parkeonApiError)
        }
    }

    /**
     * Whatever Vipps answered, the server's order status decides.
     */
    override suspend fun parseResult(resultCode: Int, data: Intent?) {
        // Reported again before the status request.
        callBackRef.get()?.startEnqueryRequest()
        // Reads the order back by the id from orderConfirmation.
        when (val result = BaseRepository.safeApiCall { Rest.getOrderById(orderConfirmation.orderId) }) {
            is HttpResult.Success -> {
                // The body may be null even on success.
                val confirmation: OrderConfirmationJson? = result.data
                // A null body or any status other than confirmed counts as a failure.
                if (confirmation?.orderStatus == BaseOrderConfirmationWaiter.STATUS_CONFIRMED) {
                    // The confirmation passed on is the one just read from the server.
                    callBackRef.get()?.onSuccess(confirmation)
                } else {
                    // The error carries no server detail.
                    callBackRef.get()?.onError(ParkeonApiError())
                }
            }
            is HttpResult.Error -> callBackRef.get()?.onError(result.parkeonApiError)
        }
    }
}
