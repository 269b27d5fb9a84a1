/*
 * Captures a customer and a push token; invoking it calls Rest.patchCustomerPushToken with the
 * customer's login and returns the Retrofit response.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * Patches the customer's push token through [Rest].
 */
internal class PushTokenPatchCall(
    private val customer: CustomerModel,
    private val pushToken: String
) {
    suspend operator fun invoke(): Response<CustomerModel> =
        Rest.patchCustomerPushToken(customer.login, pushToken)
}
