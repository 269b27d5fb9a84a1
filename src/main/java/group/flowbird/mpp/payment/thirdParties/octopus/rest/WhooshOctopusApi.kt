/*
 * Implements OctopusApi by passing the Octopus confirmation to the shared third-party confirmation
 * endpoint in Rest.
 */
package group.flowbird.mpp.payment.thirdParties.octopus.rest

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.thirdParties.octopus.OctopusApi
import group.flowbird.mpp.rest.Rest
import okhttp3.ResponseBody
import retrofit2.Response

class WhooshOctopusApi:OctopusApi {
    override suspend fun confirmOctopusOrder(orderConfirmation: OrderConfirmationJson,force:Boolean,pspId:String): Response<ResponseBody> {
        // Reorders the arguments so that pspId comes before force, and passes null in the third
        // slot.
        return Rest.confirmThirdPartyPaymentOrder(orderConfirmation,pspId, null, force)

    }
}
