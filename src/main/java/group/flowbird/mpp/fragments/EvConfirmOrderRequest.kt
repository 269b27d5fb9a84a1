/*
 * Holds the payment method, the optional secure parameters and the confirmation model for an EV
 * order confirmation, and passes them unchanged to the REST call when send runs in a coroutine.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

class EvConfirmOrderRequest(
    private val paymentMethod: PaymentMethodModel?,
    private val secureV2Params: SecureV2Params?,
    private val confirmationModel: ConfirmationModel
) {
    suspend fun send(): Response<OrderConfirmationJson> {
        return Rest.evConfirmOrder(paymentMethod, secureV2Params, confirmationModel)
    }
}
