/*
 * Creates a travel-card customer from the view model's pending newCustomer and its password;
 * throws if newCustomer is null.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

suspend fun TravelCardCustomerCall(travelCardNumber: String, model: RegistrationViewModel):  Response<CustomerModel> {
    val customer = model.newCustomer!!
    val password = model.newCustomer!!.password
    return  Rest.createTravelCardCustomer(travelCardNumber,customer,password)
}
