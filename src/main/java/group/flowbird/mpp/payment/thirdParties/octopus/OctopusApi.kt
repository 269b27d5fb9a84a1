/*
 * Declares the backend call that confirms an order for Octopus payment and returns the raw
 * response body.
 */
package group.flowbird.mpp.payment.thirdParties.octopus

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import okhttp3.ResponseBody
import retrofit2.Response

interface OctopusApi {
    suspend fun confirmOctopusOrder(orderConfirmation: OrderConfirmationJson,force:Boolean,pspId:String): Response<ResponseBody>
}
