/*
 * Suspending wrapper that requests a JWT for a username alone, calling Rest.getJwt with four
 * arguments and no password.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal suspend fun jwtPasswordRequest(username: String): Response<JwtResponse> {
    return Rest.getJwt("password", username, "android", "client-secret-placeholder")
}
