/*
 * Hosts MessageSentFragment and decides, from the launching intent, whether to show it straight
 * away or to request an email verification link from the server first. onCreate copies the
 * fragment id, reset-password email and verification email from the intent into fields or locals.
 * It then either calls callApiGetEmailVerificationLink or calls showFragment directly, and
 * showFragment repackages those values into a Bundle under the same keys. The companion builders
 * write the keys that onCreate reads, so both sides must keep using the same constants.
 */
package group.flowbird.mpp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.MessageSentFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.MessageSentActivitySetter

class MessageSentActivity : AbstractActivity() {

    /**
     * Read from the intent in onCreate, 0 when the extra is absent, and reused when a successful
     * manual request shows the fragment later.
     */
    private var fragmentId: Int = 0
    /**
     * Falls back to the current customer's person email when the intent carries none, and may
     * still end up null.
     */
    private var resetPasswordEmail: String? = null

    /**
     * Forwards the values to MessageSentFragment under the same keys the intent uses, so the
     * fragment reads them the way this activity does; null emails are stored as null entries.
     */
    private fun showFragment(
        fragmentId: Int,
        resetPasswordEmail: String?,
        emailForVerification: String?,
    ) {
        val bundle = Bundle()
        bundle.putInt(
            FRAGMENT_REGISTRATION_BUNDLE_ID,
            fragmentId
        )
        bundle.putString(
            FRAGMENT_RESET_PASSWORD_EMAIL,
            resetPasswordEmail
        )
        bundle.putString(
            KEY_EMAIL_FOR_VERIFICATION,
            emailForVerification
        )
        goToFragment(
            MessageSentFragment::class.java.canonicalName,
            bundle,
            true
        )
    }

    /**
     * The request is started with launchWhenResumed, so it waits until the activity is resumed.
     * Both the success and error branches touch the UI from there.
     */
    fun callApiGetEmailVerificationLink(
        identifier: String,
        isManualVerification: Boolean = false,
    ) {
        val job = lifecycleScope.launchWhenResumed {
            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
            val login = currentCustomer?.login

            when (val result = BaseRepository.safeApiCall {
                // An empty login is treated like a missing one, so the request then goes out
                // without a user id.
                if (login.isNullOrEmpty())
                    Rest.sendVerificationCode("email", identifier)
                else
                    Rest.sendVerificationCodeWithUserId(login, "email", identifier)
            }) {
                is HttpResult.Success -> {
                    // In the manual flow onCreate skipped showFragment, so the fragment first
                    // appears here after the server accepts the request. A non-manual call only
                    // confirms with a snackbar.
                    if (isManualVerification)
                        showFragment(fragmentId, resetPasswordEmail, identifier)
                    else
                        IosStyleSnackBar.showSnackBar(
                            this@MessageSentActivity,
                            uiParams,
                            getTranslatedString(R.string.mpp_check_email_we_sent_verification_link),
                        )
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }

        // Runs inside ProgressBarJobUtils' scope so its manageProgressbarVisibility extension
        // applies to the launched job.
        ProgressBarJobUtils.run {
            job.manageProgressbarVisibility()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // With no intent nothing is shown and the fields keep their defaults.
        if (intent != null) {
            fragmentId = intent
                .getIntExtra(
                    FRAGMENT_REGISTRATION_BUNDLE_ID,
                    0
                )

            resetPasswordEmail = intent.getStringExtra(
                FRAGMENT_RESET_PASSWORD_EMAIL
            ) ?: flowbirdRepository.accountRepository.currentCustomer?.person?.email

            val emailForVerification =
                intent.getStringExtra(KEY_EMAIL_FOR_VERIFICATION)

            val isManualVerification =
                intent.getBooleanExtra(
                    KEY_MANUAL_VERIFICATION,
                    false
                )


            // Both the flag and a non-blank email are required, which also backs the !! below. For
            // example, manual true with email "" shows the fragment at once and sends no request.
            if (isManualVerification && emailForVerification.isNotNullOrBlank())
                callApiGetEmailVerificationLink(
                    emailForVerification!!,
                    true
                )
            else
                showFragment(
                    fragmentId,
                    resetPasswordEmail,
                    emailForVerification
                )
        }
    }

    /**
     * Runs after onCreate, so the dynamic setter sees the content view and the fragment
     * transaction already started.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Dynamic UI
        MessageSentActivitySetter().setParams(
            this,
            uiParams
        )
    }

    companion object {
        const val FRAGMENT_REGISTRATION_BUNDLE_ID = "fragment_registration_id_bundle"
        const val FRAGMENT_RESET_PASSWORD_EMAIL = "fragment_reset_password_email"
        const val KEY_EMAIL_FOR_VERIFICATION = "email_for_verification"
        const val KEY_MANUAL_VERIFICATION = "resend_email_verification"

        /**
         * Always sets fragment id 106 and puts maskedLogin under the reset-password key that
         * onCreate reads. The full login goes under a separate literal key that is not among the
         * companion constants.
         */
        fun getIntent(
            activity: Activity,
            maskedLogin: String?,
            login: String?,
        ): Intent {
            val intent = Intent(
                activity,
                MessageSentActivity::class.java
            )
            intent.putExtra(
                FRAGMENT_REGISTRATION_BUNDLE_ID,
                106
            )

            // reset password
            intent.putExtra(
                FRAGMENT_RESET_PASSWORD_EMAIL,
                maskedLogin
            )
            intent.putExtra(
                "fragment_reset_password_email_resend",
                login
            )

            return intent
        }

        /**
         * Always sets fragment id 108. With isManualVerification true and a non-blank email,
         * onCreate sends the link request before any fragment is shown.
         */
        fun getEmailVerificationIntent(
            context: Context,
            email: String,
            isManualVerification: Boolean = false,
        ): Intent {
            val intent = Intent(
                context,
                MessageSentActivity::class.java
            )

            intent.putExtra(
                FRAGMENT_REGISTRATION_BUNDLE_ID,
                108
            )
            intent.putExtra(
                KEY_EMAIL_FOR_VERIFICATION,
                email
            )
            intent.putExtra(
                KEY_MANUAL_VERIFICATION,
                isManualVerification
            )

            return intent
        }
    }
}
