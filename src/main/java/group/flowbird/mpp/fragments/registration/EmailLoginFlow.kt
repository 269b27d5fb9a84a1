/*
 * Logs in by e-mail and password and routes the result: success stores both JWT tokens, then
 * requests the internal customer for that e-mail; a migrated-user error passes the e-mail from the
 * raw error body to the callback; any other error goes to the view model's error channel.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import org.json.JSONObject

suspend fun RegistrationViewModel.emailLoginFlow(
    onMigratedUser: (email: String) -> Unit,
    email: String,
    password: String
) {
    when (val result = BaseRepository.safeApiCall { Rest.emailLogin(email, password) }) {
        is HttpResult.Success -> {
            // A success with null data does nothing: no tokens are saved and no customer is
            // requested.
            result.data?.let { jwtResponse ->
                tokenStorage.saveJwtAccessToken(jwtResponse.accessToken)
                tokenStorage.saveJwtRefreshToken(jwtResponse.refreshToken)

                requestInternalCustomer(email)
            }
        }
        is HttpResult.Error -> {
            with(result.parkeonApiError) {
                when (errorWording) {
                    ErrorWording.MIGRATED_USER_RESET_REQUIRED -> {
                        // The account e-mail of a migrated user comes in the raw error body
                        val json = JSONObject(rawMessage)
                        val migratedUserEmail = json.getString("email")

                        onMigratedUser.invoke(migratedUserEmail)
                    }
                    else -> errorChannel.send(this)
                }
            }
        }
    }
}
