/*
 * Suspending wrapper that requests a JWT from Rest for a username and password; the caller must
 * check the returned Retrofit response.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal suspend fun emailJwtRequest(username: String, password: String): Response<JwtResponse> {
    return Rest.getJwt("password", username, password, "android", "client-secret-placeholder")
}
