/*
 * Drives a Union Pay payment in two phases. pay confirms the order through UnionPayApi and, on
 * success, hands the response body text to launchWebView, which opens the 3-D Secure web view
 * through the weakly held result launcher. When that activity result returns, parseResult verifies
 * the transaction and reports success or error to the callback. Both phases read the shared
 * orderConfirmation and the weak activity and callback references, so pay has to run before
 * parseResult.
 */
package group.flowbird.mpp.payment.thirdParties.unionpay

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import group.flowbird.mpp.Constants
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.unionpay.rest.WhooshUnionPayApi
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class UnionPayPaymentPlatform(activity: AbstractActivity, val pspId: String, private val resultLauncher: WeakReference<ActivityResultLauncher<Intent>>, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack){

    private val unionPayApi: UnionPayApi = WhooshUnionPayApi()


    companion object {
        private const val TAG = "UnionPayPaymentPlatform"
    }

    /**
     * Opens the data returned by Union Pay for the order in the 3-D Secure web view,
     * then notifies the callback that the order is handed to the third party.
     *
     * @param urlString data returned by the confirmation request
     * @param ref callback to notify
     */
    private fun launchWebView(urlString: String?, orderId: String, ref: Reference<ThirdPartyPaymentCallBack?>) {
        Log.e(TAG, "orderId = $orderId")
        // A null or empty body returns here, before the callback is notified, so
        // beforeSendingOrderToThirdPartySdk is not called in that case.
        if (urlString == null || urlString.isEmpty()) {
            return
        } else {
            // If the activity or the launcher has been collected, nothing is launched, but the
            // callback below is still notified.
            activityRef.get()?.apply {
                val intent = ThreeDSecureWebViewActivity.getIntent(this, urlString, orderId)
                intent.putExtra("com.parkeon-mpp.androidapp.order_type", PaymentMethodType.UPOP.toString())
                resultLauncher.get()?.launch(intent)
            }
        }
        ref.get()?.beforeSendingOrderToThirdPartySdk()
    }

    override suspend fun parseResult(resultCode: Int, data: Intent?) {
        callBackRef.get()?.startEnqueryRequest()
        // thirdPartyData keeps its null default, so only the customer, the order and the PSP id
        // are sent.
        val safeResult = BaseRepository.safeApiCall { unionPayApi.verifyTransaction(currentCustomer.customerId, orderConfirmation = orderConfirmation, pspId = pspId) }
        when (safeResult) {
            is HttpResult.Error -> {
                var errorCode: Int? = safeResult.code

                when (errorCode) {
                    // An error carrying the already-paid code counts as success, so verifying an
                    // order that is already paid still completes.
                    Constants.THIRDPARTY_PSP_CODE_ALREADY_PAID -> callBackRef.get()?.onSuccess(orderConfirmation)
                    else -> {
                        callBackRef.get()?.onError(safeResult.parkeonApiError)
                    }
                }
            }
            is HttpResult.Success -> {
                callBackRef.get()?.onSuccess(orderConfirmation)
            }
        }
    }

    override suspend fun pay(force: Boolean) {
        callBackRef.get()?.startEnqueryRequest()
        // force is passed unchanged to the confirmation request.
        val results = BaseRepository.safeApiCall { unionPayApi.confirmUnionPayApiOrder(orderConfirmation, force = force, pspId = pspId) }
        when (results) {
            is HttpResult.Success -> {
                launchWebView(results.data?.string(), orderConfirmation.orderId, callBackRef)
            }
            is HttpResult.Error -> {
                callBackRef.get()?.onError(results.parkeonApiError)
            }
        }
    }
}
