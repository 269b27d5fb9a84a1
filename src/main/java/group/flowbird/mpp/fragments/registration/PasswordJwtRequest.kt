/*
 * Requests a JWT for a username and password as one suspend call.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class PasswordJwtRequest(private val username: String, private val password: String) {
    suspend operator fun invoke(): Response<JwtResponse> {
        // Only the credentials vary per instance, and the other three arguments are fixed strings.
        return Rest.getJwt(
            "password",
            this.username,
            this.password,
            "android",
            "exampleco"
        )
    }
}
