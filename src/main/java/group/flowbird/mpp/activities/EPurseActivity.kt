/*
 * Hosts the e-wallet screens in a single container layout and opens either the wallet fragment or
 * the top-up fragment, based on the extras set by getIntent. A launch whose data URI matches the
 * Swish callback URL is handled differently. Listeners are notified through NotificationCenter,
 * and the activity finishes without showing any fragment.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.utils.NotificationCenter

@StabilityInferred(parameters = 0)
class EPurseActivity : AuthenticatedActivity() {
    companion object {
        /**
         * paymentAccountUid and posUrl are stored even when they are null.
         */
        fun getIntent(
            activity: AbstractActivity,
            directTopUp: Boolean = false,
            paymentAccountUid: String?,
            posUrl: String?
        ): Intent {
            return Intent(activity, EPurseActivity::class.java).apply {
                putExtra("ewallet_direct_topup", directTopUp)
                putExtra("payment_account", paymentAccountUid)
                putExtra("pos_url", posUrl)
            }
        }
    }

    /**
     * A match also posts the notification, so every call made with a callback intent notifies
     * again.
     */
    private fun isSwishCallbackIntent(intent: Intent?): Boolean {
        // Compared case-insensitively against the Swish callback URL. A missing data URI never
        // matches.
        val isSwishCallback = intent != null && intent.data?.toString()
            .equals(SwishPaymentPlatform.getSwishCallbackUrl(this, true), ignoreCase = true)
        if (isSwishCallback) { // notify listeners that the Swish callback came back
            NotificationCenter.notify(NotificationCenter.ON_SWISH_CALLBACK_TOPUP, null)
        }
        return isSwishCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityContainerBinding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(activityContainerBinding.root)

        if (isSwishCallbackIntent(intent)) {
            finishAfterTransition()
        } else {
            // The top-up fragment opens only when pos_url is present and ewallet_direct_topup is
            // true. For example, directTopUp true with a null posUrl still opens EPurseFragment.
            // Either fragment receives the whole extras bundle.
            if (intent.extras?.getString("pos_url") == null || intent.extras?.getBoolean(
                    "ewallet_direct_topup",
                    false
                ) != true
            ) {
                goToFragment(EPurseFragment::class.java.canonicalName, intent.extras)
            } else {
                goToFragment(
                    EPurseTopUpFragment::class.java.canonicalName,
                    intent.extras
                )
            }
        }
    }

    override val trackScreenNameResId: Int? get() {
        return null
    }
}
