/*
 * Adapts the AliPay API contract to the shared Rest client. Verification wraps the raw third-party
 * data, customer id and order id into a VerifyThirdPartyPaymentData body, and confirmation
 * forwards its arguments as they are. Both calls return the raw Retrofit response, so the caller
 * must check the status and parse the body.
 */
package group.flowbird.mpp.payment.thirdParties.alipay.rest

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.payment.thirdParties.alipay.AliPayApi
import group.flowbird.mpp.rest.Rest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implementation of [AliPayApi] interface that provides with the API functions to
 * verify and confirm an already inited AliPay payment transaction.
 */
class WhooshAliPayApi : AliPayApi {

    /**
     * Only the order id is taken from orderConfirmation; no other part of the confirmation goes
     * into the verification body.
     */
    override suspend fun verifyTransaction(
        customerId: String,
        thirdPartyData: String,
        orderConfirmation: OrderConfirmationJson,
        pspId: String
    ): Response<ResponseBody> =
        Rest.verifyThirdPartyPaymentOrder(
            pspId,
            VerifyThirdPartyPaymentData(
                thirdPartyData,
                customerId,
                orderConfirmation.orderId,
            )
        )

    override suspend fun confirmAliPayOrder(
        appEnv: String,
        orderConfirmation: OrderConfirmationJson,
        force: Boolean,
        pspId: String
    ): Response<ResponseBody> =
        Rest.confirmThirdPartyPaymentOrder(orderConfirmation, pspId, appEnv, force)
}
