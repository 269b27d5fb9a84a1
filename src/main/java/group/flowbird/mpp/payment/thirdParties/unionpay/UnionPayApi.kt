/*
 * Declares the suspending Union Pay requests: confirming an order, then verifying its transaction,
 * each returning the raw response body.
 */
package group.flowbird.mpp.payment.thirdParties.unionpay

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import okhttp3.ResponseBody
import retrofit2.Response

interface UnionPayApi {
    suspend fun confirmUnionPayApiOrder(
        orderConfirmation: OrderConfirmationJson,
        force: Boolean,
        pspId: String,
    ): Response<ResponseBody>

    suspend fun verifyTransaction(
        customerId: String,
        thirdPartyData: String? = null,
        orderConfirmation: OrderConfirmationJson,
        pspId: String,
    ): Response<ResponseBody>
}
