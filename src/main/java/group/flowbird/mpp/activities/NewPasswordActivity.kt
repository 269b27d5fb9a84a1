/*
 * Shows either NewEmailVerificationFragment or NewPasswordFragment, chosen by the boolean extra
 * "expired_email_verification". The intent's extras are passed on to whichever fragment is chosen.
 * Back is handled here rather than by the fragment stack: it reports RESULT_OK and closes the
 * activity.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityToolbarContainerBinding
import group.flowbird.mpp.fragments.NewEmailVerificationFragment
import group.flowbird.mpp.fragments.NewPasswordFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.NewPasswordActivitySetter

class NewPasswordActivity : ResultActivity() {

    /**
     * Stays false unless the intent extras hold true under the expired-verification key.
     */
    private var expiredEmailVerification: Boolean = false

    override val trackScreenNameResId: Int = R.string.mpp_reset_password_title

    /**
     * The caller receives RESULT_OK even when the user leaves by pressing back.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding =
            ActivityToolbarContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Both fragments shown here install the toolbar of their own layout; the container's one stays
        // gone instead of an empty band above it.
        binding.toolbar.root.visibility = View.GONE

        if (intent != null) {
            intent.extras?.let {
                // A missing key or missing extras leaves false, which selects the password
                // fragment.
                expiredEmailVerification = it.getBoolean(
                    "expired_email_verification",
                    false
                )
            }
        }

        // The same extras Bundle goes to either fragment, so the flag itself is also visible to
        // the fragment that is chosen.
        if (expiredEmailVerification)
            NewEmailVerificationFragment::class.java.canonicalName?.let {
                goToFragment(
                    it,
                    intent?.extras,
                    true
                )
            }
        else
            NewPasswordFragment::class.java.canonicalName?.let {
                goToFragment(
                    it,
                    intent?.extras,
                    true
                )
            }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Dynamic UI
        NewPasswordActivitySetter().setParams( // dynamic values
            this,
            uiParams
        )
    }
}
