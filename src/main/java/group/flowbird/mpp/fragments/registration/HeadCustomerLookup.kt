/*
 * Suspending lookup that delegates to Rest.headCustomerSuspend; callers read only the status,
 * since there is no body.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal suspend fun headCustomerLookup(username: String): Response<Void?> {
    return Rest.headCustomerSuspend(username)
}
