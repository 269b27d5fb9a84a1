package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal suspend fun verifyCodeRequest(
    viewModel: RegistrationViewModel,
    userId: String?,
    email: String,
    code: String
): Response<Void> {

    // Prefer the new customer's telephone, falling back to the given value
    val emailAddress = viewModel.newCustomer?.person?.telephone ?: email

    // An empty user id counts as absent, so the user-id endpoint gets only non-empty ids.
    return if (userId.isNullOrEmpty()) {
        Rest.checkVerificationCode(emailAddress, code)
    } else {
        // Argument order differs here: the code comes before the address.
        Rest.verifyCodeWithUserId(userId, code, emailAddress)
    }
}
