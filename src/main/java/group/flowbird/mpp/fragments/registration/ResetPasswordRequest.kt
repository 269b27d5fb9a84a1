/*
 * Suspending wrapper that asks Rest to reset the password for an email, returning the typed
 * Retrofit response unchecked.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal suspend fun resetPasswordRequest(email: String): Response<ResetPasswordRespModel> {
    return Rest.resetPassword(email)
}
