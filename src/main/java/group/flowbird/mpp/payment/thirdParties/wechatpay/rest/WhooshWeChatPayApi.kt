/*
 * Implements WeChatPayApi by delegating both calls to the shared Rest client. Verification wraps
 * the customer id and order id in a VerifyThirdPartyPaymentData payload, while confirmation
 * forwards the whole order confirmation together with environment, force flag and PSP id.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay.rest

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.payment.thirdParties.wechatpay.WeChatPayApi
import group.flowbird.mpp.rest.Rest
import okhttp3.ResponseBody
import retrofit2.Response

class WhooshWeChatPayApi : WeChatPayApi {
    override suspend fun verifyTransaction(
        customerId: String,
        orderConfirmation: OrderConfirmationJson,
        pspId: String
    ): Response<ResponseBody> {
        return Rest.verifyThirdPartyPaymentOrder(
            pspId,
            VerifyThirdPartyPaymentData(null, customerId, orderConfirmation.orderId))
    }

    override suspend fun confirmWeChatPayOrder(
        appEnv: String,
        orderConfirmation: OrderConfirmationJson,
        force: Boolean,
        pspId: String
    ): Response<ResponseBody> {
        return Rest.confirmThirdPartyPaymentOrder(orderConfirmation, pspId, appEnv, force)
    }
}
