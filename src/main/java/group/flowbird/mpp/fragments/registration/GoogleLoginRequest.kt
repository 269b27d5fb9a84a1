/*
 * Passes a Google idToken to Rest.googleLogin and returns the customer Response unchanged for the
 * caller to check.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class GoogleLoginRequest(private val idToken: String) {
    suspend operator fun invoke(): Response<CustomerModel> {
        return Rest.googleLogin(idToken)
    }
}
