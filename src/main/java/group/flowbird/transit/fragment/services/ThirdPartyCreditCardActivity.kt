/*
 * Hosts the card-registration web flow. After authentication, it opens
 * ThirdPartyCreditCardFragment with the web view URL, match URL, redirection data, redirection
 * version and callback flag taken from its launch intent. getIntent writes those extras under the
 * same keys that onAuthSuccess reads, so the two must stay in sync.
 */
package group.flowbird.transit.fragment.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import group.flowbird.mpp.activities.AuthenticatedActivity

class ThirdPartyCreditCardActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        // The fragment is opened only after authentication succeeds, and it receives a fresh
        // bundle copied from the intent extras.
        val fragmentName = ThirdPartyCreditCardFragment::class.java.canonicalName
        val bundle = Bundle()
        bundle.putString("webview_url", intent?.extras?.getString("webview_url"))
        bundle.putString("match_url", intent?.extras?.getString("match_url"))
        bundle.putString("redirection_data", intent?.extras?.getString("redirection_data"))
        bundle.putString("redirection_version", intent?.extras?.getString("redirection_version"))
        // The flag falls back to true only when the intent has no extras. If extras exist but lack
        // the key, getBoolean yields false.
        bundle.putBoolean("is_need_callback_request", intent?.extras?.getBoolean("is_need_callback_request") ?: true)
        goToFragment(fragmentName, bundle, true)
    }

    companion object {

        /**
         * isNeedCallbackRequest defaults to true when the caller omits it. The string values may
         * be null, and they are forwarded as null.
         */
        fun getIntent(
            activity: Activity,
            webViewUrlToLoad: String?,
            redirectUrlToMatch: String?,
            redirectionData: String?,
            redirectionVersion: String?,
            isNeedCallbackRequest: Boolean = true
        ): Intent =
            Intent(activity, ThirdPartyCreditCardActivity::class.java).apply {
                putExtra("webview_url", webViewUrlToLoad)
                putExtra("match_url", redirectUrlToMatch)
                putExtra("redirection_data", redirectionData)
                putExtra("redirection_version", redirectionVersion)
                putExtra("is_need_callback_request", isNeedCallbackRequest)
            }

    }

}
