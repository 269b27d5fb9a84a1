/*
 * Hosts the direct-debit setup. It always opens `AddDirectDebitFragment` first. When the launch
 * intent or a later one carries the bank-redirect URL and a stored payment account uid exists, it
 * switches to `DirectDebitAccountFragment` with that uid.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityContentFrameBinding
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment
import group.flowbird.mpp.fragments.directDebit.DirectDebitAccountFragment

@StabilityInferred(parameters = 0)
class AddDirectDebitActivity : ScreenTrackAbstractActivity() {

    private fun handleBankRedirect() {
        val intent = intent ?: return

        val expectedRedirectUrl = getTranslatedString(R.string.global_url_scheme) +
                getTranslatedString(R.string.signup_directDebitAccountRedirect_mobileInitiatedUrlPart)
        val iBanRedirectAccount = flowbirdRepository.accountRepository.iBanRedirect
        val clientKey = iBanRedirectAccount?.paymentAccountUid

        // This is exact string equality on the whole URI, so any extra path or query text fails
        // the match. A null or empty uid also skips the switch.
        if (expectedRedirectUrl == intent.data?.toString() && !clientKey.isNullOrEmpty()) {
            val args = Bundle().apply {
                // `DirectDebitAccountFragment` reads the uid from this `payment_account` argument
                // key.
                putString("payment_account", clientKey)
            }
            goToFragment(DirectDebitAccountFragment::class.java.canonicalName, args, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContentFrameBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        goToFragment(AddDirectDebitFragment::class.java.canonicalName, null, true)
        handleBankRedirect()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, because `handleBankRedirect` reads `intent` rather than the
        // parameter.
        setIntent(intent)
        handleBankRedirect()
    }

    override val trackScreenNameResId: Int?
        get() = null
}
