/*
 * Sends the given customer to the quotation-customer endpoint and returns the raw string response.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

suspend fun QuotationCustomerCall(customer: CustomerModel):  Response<String> {
    return Rest.createQuotationCustomer(customer)
}
