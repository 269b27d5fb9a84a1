/*
 * Runs an AliPay payment in three steps and reports each stage to a callback. pay asks the backend
 * to confirm the order and passes the returned body, as a signed order, to the AliPay SDK's
 * PayTask. The SDK result then goes to verifyAndNotify, which asks the backend to verify it and
 * reports success or error. The callback and the activity are read through references, so a
 * notification is skipped when its target is gone.
 */
package group.flowbird.mpp.payment.thirdParties.alipay

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import group.flowbird.mpp.Constants
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.alipay.rest.WhooshAliPayApi
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import java.lang.ref.Reference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AliPayPaymentPlatform(
    activity: AbstractActivity,
    val pspId:String,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(
    activity = activity,
    thirdPartyPaymentCallBack = thirdPartyPaymentCallBack
) {
    public override val checkIfAppInstalled: Boolean
        get() = true

    public override val packageName: String = "hk.alipay.wallet"

    override val messageIdIfAppNotInstalled: Int? = null

    /**
     * Fixed per instance; both backend calls of this platform go through it.
     */
    private val aliPayApi: AliPayApi = WhooshAliPayApi()

    private suspend fun sendOrderToAliPaySDK(
        signedOrder: String?,
        showProgress: Boolean,
        thirdPartyPaymentCallBack: Reference<ThirdPartyPaymentCallBack>
    ) {
        thirdPartyPaymentCallBack.get()?.beforeSendingOrderToThirdPartySdk()
        // If the activity is gone, nothing is launched and no callback follows
        // beforeSendingOrderToThirdPartySdk.
        val activity = activityRef.get() as AbstractActivity?

        if (activity != null) {
            // Runs on the IO dispatcher inside the activity's lifecycle scope, so the SDK call
            // stays off the main thread and the coroutine ends with the activity's lifecycle.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val alipay = PayTask(activity)

                // showProgress is passed straight to payV2; pay always passes true.
                val paymentMap = alipay.payV2(signedOrder, showProgress)
                val extractPayResult = extractPayResult(paymentMap)
                verifyAndNotify(extractPayResult,thirdPartyPaymentCallBack)
            }
        }
    }

    suspend fun verifyAndNotify(
        payResult: String?,
        thirdPartyPaymentCallBack: Reference<ThirdPartyPaymentCallBack>
    ) {
        // Called again here because verification is a separate backend request from the
        // confirmation made in pay.
        thirdPartyPaymentCallBack.get()?.startEnqueryRequest()

        val transactionVerify = BaseRepository.safeApiCall { aliPayApi.verifyTransaction(
            customerId = currentCustomer.customerId,
            thirdPartyData = payResult!!,
            orderConfirmation = orderConfirmation,
            pspId
        ) }
        when(transactionVerify) {
            is HttpResult.Success -> {
                thirdPartyPaymentCallBack.get()?.onSuccess(orderConfirmation)
            }
            is HttpResult.Error -> {
                // 423 from the backend is treated as a completed transaction
                if(transactionVerify.code == Constants.THIRDPARTY_PSP_CODE_ALREADY_PAID) {
                    thirdPartyPaymentCallBack.get()?.onSuccess(orderConfirmation)
                } else {
                    thirdPartyPaymentCallBack.get()?.onError(transactionVerify.parkeonApiError)
                }
            }
        }
    }

    override suspend fun pay(force:Boolean) {
         callBackRef.get()?.startEnqueryRequest()
         // force is forwarded unchanged, together with the fixed appEnvironment string and this
         // platform's pspId.
         val alipayConfirmOrderResponse = BaseRepository.safeApiCall { aliPayApi.confirmAliPayOrder(appEnvironment,orderConfirmation,force,pspId)}
        when (alipayConfirmOrderResponse) {
            is HttpResult.Success -> {
                // A null response body yields a null signed order, which is still handed to the
                // SDK.
                sendOrderToAliPaySDK(
                    alipayConfirmOrderResponse.data?.string(),
                    true,
                    callBackRef
                )
            }

            is HttpResult.Error -> {
                callBackRef.get()?.onError(alipayConfirmOrderResponse.parkeonApiError)
            }
        }
    }

    /**
     * Reduces the SDK's result map to the single result string that verifyAndNotify sends to the
     * backend.
     */
    fun extractPayResult(result: Map<String, String>): String? {
        val payResult = PayResult(result)
        return payResult.result

    }

    override suspend fun parseResult(resultCode: Int, data: Intent?) {
        // there is no need for this method in alipay
    }

    companion object {
        /**
         * Sent with every order confirmation and shared by all instances.
         */
        private val appEnvironment = "system=Android^version=3.0.1.2"
    }

}
