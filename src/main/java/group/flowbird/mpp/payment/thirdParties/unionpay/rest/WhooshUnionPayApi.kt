package group.flowbird.mpp.payment.thirdParties.unionpay.rest

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.payment.thirdParties.unionpay.UnionPayApi
import group.flowbird.mpp.rest.Rest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Union Pay orders through the app's server: confirming sends the order to Union Pay, verifying
 * asks the server whether Union Pay accepted it.
 */
class WhooshUnionPayApi : UnionPayApi {

    override suspend fun confirmUnionPayApiOrder(
        orderConfirmation: OrderConfirmationJson,
        force: Boolean,
        pspId: String,
    ): Response<ResponseBody> = Rest.confirmThirdPartyPaymentOrder(orderConfirmation, pspId, null, force)

    override suspend fun verifyTransaction(
        customerId: String,
        thirdPartyData: String?,
        orderConfirmation: OrderConfirmationJson,
        pspId: String,
    ): Response<ResponseBody> =
        Rest.verifyThirdPartyPaymentOrder(
            pspId,
            VerifyThirdPartyPaymentData(thirdPartyData, customerId, orderConfirmation.orderId)
        )
}
