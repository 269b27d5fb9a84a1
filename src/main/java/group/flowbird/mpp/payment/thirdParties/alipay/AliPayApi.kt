/*
 * Defines the backend calls for an AliPay payment, each returning the raw HTTP response.
 */
package group.flowbird.mpp.payment.thirdParties.alipay

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import okhttp3.ResponseBody
import retrofit2.Response

interface AliPayApi {
    /**
     * The success body is passed on as the signed order string for the AliPay SDK.
     */
    suspend fun confirmAliPayOrder(appEnv:String,orderConfirmation: OrderConfirmationJson,force:Boolean,pspId:String):
            Response<ResponseBody>

    suspend fun verifyTransaction(customerId:String,thirdPartyData: String,
                          orderConfirmation: OrderConfirmationJson,pspId:String): Response<ResponseBody>

}
