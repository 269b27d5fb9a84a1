package group.flowbird.mpp.payments

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.fragments.PaymentTypeListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 33: third-party wallets, offered as the country's configuration says, end in their SDK's answer. */
class WalletsTest : PaymentRun() {
    @Test
    fun `the wallets the country offers are listed and PayPal ends in its SDK's refusal`() {
        signInToPaymentMethods()
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)
        click(R.id.floatingButton)
        waitForFragment(PaymentTypeListFragment::class.java)
        val offered = waitFor(what = "the offered types") { texts().takeIf { shown(R.string.paypal) in it } }
        assertTrue(offered.toString(), shown(R.string.swish) in offered)
        assertFalse(shown(R.string.google_pay) in offered || shown(R.string.samsung_pay) in offered)

        clickOnTop(shown(R.string.paypal))
        answer()
        // The PayPal SDK does not take the wallet gateway's session: it answers that PayPal is not enabled.
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.startsWith("PayPal is not enabled") })
    }
}
