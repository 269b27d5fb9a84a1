/*
 * Creates a customer from the view model's pending newCustomer and a Google ID token; throws if
 * newCustomer is null.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

suspend fun GoogleCustomerCall(model: RegistrationViewModel, idToken: String):  Response<CustomerModel> {
    val customer = model.newCustomer!!
    return  Rest.createGoogleCustomer(customer, idToken)
}
