/*
 * Sends a Facebook customer token to Rest as a suspend call, and with a Void body only the
 * response status carries the result.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class FacebookCustomerHeadRequest(private val token: String) {
    suspend operator fun invoke(): Response<Void> {
        return Rest.headFacebookCustomer(token)
    }
}
