/*
 * Fetches the customer for a token through the same Rest call that CustomerAfterLoginRequest uses.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class CustomerFetchRequest(private val token: String) {
    /**
     * Status and body checks are left to the caller.
     */
    suspend operator fun invoke(): Response<CustomerModel> {
        return Rest.getCustomerAfterLogin(this.token)
    }
}
