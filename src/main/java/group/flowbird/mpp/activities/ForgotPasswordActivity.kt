/*
 * Requests a password reset for the typed identifier and routes the user by the reply. A success
 * with no email shows an alert, an "sms" channel opens the verification code fragment with the
 * identifier and platform, and any other channel opens the message sent screen. Errors are sorted
 * by HTTP status into the several-accounts handler, the blocked-user alert, fixed alerts or the
 * generic handler. The request runs in lifecycleScope, and ProgressBarJobUtils ties the progress
 * bar to that job.
 */
package group.flowbird.mpp.activities

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

class ForgotPasswordActivity(
    override val trackScreenNameResId: Int? = null
) : BaseForgotPasswordActivity() {
    /**
     * Sends the login field's current text along as a prefix; prefixString stays null when the
     * field has no EditText.
     */
    private fun openMessageSentScreen(emailOrPhoneNumber: String) {
         var prefixString: String? = null
            if (binding.loginEditTextParent.editText != null) {
                prefixString = binding.loginEditTextParent.editText?.text?.toString()
            }
        startActivity(MessageSentActivity.getIntent(this, emailOrPhoneNumber, prefixString))
    }

    // Requests a password reset and opens the code screen (a reset by SMS) or the confirmation
    // screen, or shows the matching error
    override fun showVerifyCodeScreen(identifier: String?) {
        // A null identifier does nothing: no request and no progress bar.
        if (identifier != null) {
            ProgressBarJobUtils.run {
                lifecycleScope.launch {
                    // safeApiCall returns an HttpResult; only Success and Error are handled, and
                    // any other result leaves the screen unchanged.
                    val result = BaseRepository.safeApiCall { Rest.resetPassword(identifier) }
                    if (result is HttpResult.Success) {
                        val email = result.data?.email
                        // A success without an email shows the same alert as an unmatched 404.
                        if (email.isNullOrEmpty()) {
                            displayAlertDialog(2131952452)
                        } else if (result.data?.channel == "sms") {
                            goToFragment(VerificationCodeFragment::class.java.canonicalName,
                                bundleOf("identifier" to identifier, "SET_LINK_PLATFORM" to result.data?.platform), false)
                        } else {
                            openMessageSentScreen(email)
                        }
                    } else if (result is HttpResult.Error) {
                        when (result.code) {
                            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                                // Only the several-accounts wording goes to the generic handler;
                                // any other 406 gets a fixed alert.
                                if (result.parkeonApiError.errorWording == ErrorWording.SEVERAL_ACCOUNT_FOUND) {
                                    onUnSuccessResponse(result.parkeonApiError)
                                } else {
                                    displayAlertDialog(2131952290)
                                }
                            }
                            HttpURLConnection.HTTP_FORBIDDEN -> showBlockedUserAlert(result.parkeonApiError)
                            HttpURLConnection.HTTP_NOT_FOUND -> {
                                val message = result.parkeonApiError.errorWording?.message
                                // Messages are matched by substring, and the usage limit test runs
                                // first, so a message holding both texts shows the usage limit
                                // alert.
                                if (message != null && message.contains("Usage limit exceeded")) {
                                    displayAlertDialog(2131952289)
                                } else if (message != null && message.contains("Identifier is not found")) {
                                    displayAlertDialog("Identifier is not found")
                                } else {
                                    displayAlertDialog(2131952452)
                                }
                            }
                            else -> onUnSuccessResponse(result.parkeonApiError)
                        }
                    }
                }.manageProgressbarVisibility()
            }
        }
    }
}
