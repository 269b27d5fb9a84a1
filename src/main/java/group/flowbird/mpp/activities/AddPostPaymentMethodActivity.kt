/*
 * Once authentication succeeds, opens the add-payment-method fragment, passing it the launch
 * intent's extras, or an empty bundle when there are none.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.fragments.account.AddPaymentMethodFragment

@StabilityInferred(parameters = 0)
class AddPostPaymentMethodActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        val extras = intent.extras ?: Bundle()
        goToFragment(AddPaymentMethodFragment::class.java.canonicalName, extras, true)
    }
}
