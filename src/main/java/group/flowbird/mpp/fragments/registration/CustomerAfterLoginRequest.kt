/*
 * Fetches the customer for a stored token as one suspend call.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class CustomerAfterLoginRequest(private val token: String) {
    /**
     * Returns the Response unchanged, so the caller must check status and body.
     */
    suspend operator fun invoke(): Response<CustomerModel> {
        return Rest.getCustomerAfterLogin(this.token)
    }
}
