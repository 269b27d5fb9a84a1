/*
 * Runs a WeChat Pay payment for an order through the WeChat SDK and the payment server. pay asks
 * the server to confirm the order and passes the JSON body to handleResult. handleResult parses
 * the body into a WeChatPayResult, registers an IWXAPI with its app id and sends a PayReq to the
 * WeChat app. The outcome comes back later as an error code on the app-state repository's WeChat
 * callback channel, which is read once per request. A success code leads to a server check in
 * verifyPaymentStatus, and each step reports to the ThirdPartyPaymentCallBack, which is held
 * through a Reference.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.wechatpay.rest.WhooshWeChatPayApi
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.receiveAsFlow
import java.lang.ref.Reference

class WeChatPaymentPlatform(
        activity: AbstractActivity,
        val pspId : String,
        thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    /**
     * Created in handleResult from each order response and null until then.
     */
    private var wxApi: IWXAPI? = null

    private val api: WeChatPayApi = WhooshWeChatPayApi()

    override val checkIfAppInstalled = true

    override val packageName = "com.tencent.mm"

    private fun handleResult(result: String?, callBack: Reference<ThirdPartyPaymentCallBack>) {
        Log.e("result=", (result ?: "null"))
        // A null or empty body ends the flow here, and no callback method is called.
        if (result != null && result.isNotEmpty()) {
            val weChatPayResult = Gson().fromJson(result, WeChatPayResult::class.java)

            // Stored in the companion before sending, so APP_ID holds the id from the latest
            // order response.
            APP_ID = weChatPayResult.appID
            wxApi = WXAPIFactory.createWXAPI(activityRef.get(), weChatPayResult.appID, true)
            wxApi?.registerApp(weChatPayResult.appID)

            // Observation starts before the pay request is sent.
            observeWeChatCallback(callBack)
            sendPayRequest(weChatPayResult)
            // Called as soon as sendReq returns, not when the payment finishes; the outcome
            // arrives later through the channel.
            callBack.get()?.afterSendingOrderToThirdPartySdk()
        }
    }

    /**
     * Left empty, because WeChat outcomes arrive through observeWeChatCallback rather than through
     * this Intent.
     */
    override suspend fun parseResult(resultCode : Int, data: Intent?) {
    }

    private fun buildPayReq(weChatPayResult: WeChatPayResult): PayReq {
        // Copies each response field unchanged onto the SDK request.
        return PayReq().apply {
            appId = weChatPayResult.appID
            partnerId = weChatPayResult.partnerId
            prepayId = weChatPayResult.prepayId
            packageValue = weChatPayResult.packageValue
            nonceStr = weChatPayResult.nonceString
            timeStamp = weChatPayResult.timestamp
            sign = weChatPayResult.sign
        }
    }


    private fun observeWeChatCallback(callBack: Reference<ThirdPartyPaymentCallBack>) {
        val appStateRepository = flowbirdRepository.getAppStateRepository()

        appStateRepository
                .weChatCallbackObservable
                .receiveAsFlow()
                .onEach {
                    when (it) {
                        // ERR_OK only starts a server check, and success is reported once
                        // verifyTransaction answers.
                        BaseResp.ErrCode.ERR_OK -> verifyPaymentStatus(callBack)
                        BaseResp.ErrCode.ERR_USER_CANCEL -> callBack.get()?.onError(R.string.mpp_payment_canceled)
                        else -> callBack.get()?.onError(R.string.mpp_payment_unsuccessfull_try_again)
                    }
                }
                .take(1)
                .launchIn(CoroutineScope(Dispatchers.Main))

    }

    private suspend fun verifyPaymentStatus(callBack: Reference<ThirdPartyPaymentCallBack>) {
        val result = BaseRepository.safeApiCall {  api.verifyTransaction(currentCustomer.customerId, orderConfirmation, pspId)}
        when (result) {
            is HttpResult.Error -> {
                // An error carrying the already-paid code is reported as success with the same
                // orderConfirmation.
                if (result.code == Constants.THIRDPARTY_PSP_CODE_ALREADY_PAID) {
                    callBack.get()?.onSuccess(orderConfirmation)
                } else {
                    callBack.get()?.onError(result.parkeonApiError)
                }
            }
            is HttpResult.Success -> {
                callBack.get()?.onSuccess(orderConfirmation)
            }
        }
    }

    override suspend fun pay(force: Boolean) {
        // Notifies the caller before the network call starts.
        callBackRef.get()?.startEnqueryRequest()

        // The first argument is passed unchanged as appEnv, and force is forwarded to the server.
        val result = BaseRepository.safeApiCall {  api.confirmWeChatPayOrder("system=Android^version=3.0.1.2", orderConfirmation, force, pspId)}
        when (result) {
            is HttpResult.Error -> callBackRef.get()?.onError(result.parkeonApiError)
            is HttpResult.Success -> handleResult(result.data?.string(), callBackRef)
        }

    }

    private fun sendPayRequest(weChatPayResult: WeChatPayResult) {
        val payReq = buildPayReq(weChatPayResult)
        // Does nothing if wxApi has not been created.
        wxApi?.sendReq(payReq)
    }

    companion object {
        /** The WeChat app id of the latest order; the payment callback activity registers with it. */
        var APP_ID = "YOUR_WECHAT_APP_ID"
    }

}
