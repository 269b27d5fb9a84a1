/*
 * Shows a thank-you screen after authentication. It picks the direct-debit validation fragment
 * when the "thank_you_fragment" extra names that class, and ThankYouFragment otherwise;
 * createArguments builds that extra. After creation it syncs the analytics user id and shows an
 * e-wallet migration popup whose two choices are broadcast through NotificationCenter.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.thank_you.ThankYouDirectDebitValidationFragment
import group.flowbird.mpp.fragments.thank_you.ThankYouFragment
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.launch

class ThankYouPrivateActivity : AuthenticatedActivity() {

    override val trackScreenNameResId: Int get() = R.string.analytics_credit_card_reg_success

    private fun syncAnalyticsUserId() {
        // The user id is set only when setUserAnalyticsProperties returns non-null.
        setUserAnalyticsProperties()
            ?.let(::setAnalyticsUserId)
    }

    override fun onAuthSuccess() {
        // Any other or missing class name falls through to ThankYouFragment; the return skips that
        // default.
        intent.extras?.getString("thank_you_fragment")?.let {
            when (it) {
                ThankYouDirectDebitValidationFragment::class.java.canonicalName -> {
                    goToFragment(it, null, true)
                    return
                }
            }
        }

        goToFragment(ThankYouFragment::class.java.canonicalName, null, true)
    }

    override fun onNewIntent(intent: Intent?) {
        // Storing the new intent makes later reads of intent extras see this launch rather than
        // the first one.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        syncAnalyticsUserId()
        lifecycleScope.launch {
            getEWalletMigrationPopup(
                { NotificationCenter.notify(NotificationCenter.IS_KEEP_EWALLET_SELECTED, null) },
                { NotificationCenter.notify(NotificationCenter.IS_PAY_ON_THE_GO_SELECTED, null) }
            )?.show()
        }
    }

    companion object {

        fun createArguments (canonicalName: String?): Bundle {
            return Bundle().apply {
                putString("thank_you_fragment", canonicalName)
            }
        }
    }
}
