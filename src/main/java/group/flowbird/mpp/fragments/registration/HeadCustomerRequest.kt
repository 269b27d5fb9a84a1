/*
 * Suspending call to Rest.headCustomerSuspend for a username; the response is returned unchecked
 * and has no body.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal suspend fun headCustomerRequest(username: String): Response<Void?> {
    return Rest.headCustomerSuspend(username)
}
