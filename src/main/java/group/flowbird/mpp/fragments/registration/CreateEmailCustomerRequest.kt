/*
 * Suspending wrapper that creates an email customer through Rest, passing the model and its own
 * password field.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal suspend fun createEmailCustomerRequest(model: CustomerModel): Response<CustomerModel> {
    return Rest.createEmailCustomer(model, model.password)
}
