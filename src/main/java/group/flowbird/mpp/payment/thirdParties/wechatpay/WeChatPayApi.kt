/*
 * Declares the two suspend server calls for a WeChat Pay order: one confirms the order and returns
 * its raw response body, and the other verifies the finished transaction.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import okhttp3.ResponseBody
import retrofit2.Response

interface WeChatPayApi {

    suspend fun confirmWeChatPayOrder(
        appEnv: String,
        orderConfirmation: OrderConfirmationJson,
        force: Boolean,
        pspId: String
    ): Response<ResponseBody>


    suspend fun verifyTransaction(
        customerId: String,
        orderConfirmation: OrderConfirmationJson,
        pspId: String
    ): Response<ResponseBody>

}
