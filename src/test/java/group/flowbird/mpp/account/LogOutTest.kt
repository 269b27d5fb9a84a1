/*
 * Checks logging out and account deletion on top of SessionRun, whose buySession and login set up
 * a customer with a running session. Logging out must clear the stored token. A deletion asked
 * while an order has no stop time is refused and the account stays. After every order is stamped
 * as stopped, deletion is declined once and then confirmed, and the customer disappears from Auth.
 */
package group.flowbird.mpp.account

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.fragments.account.AccountInformationFragment
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.parking.SessionRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import server.Auth
import server.Orders
import java.time.Instant

/** Job 17: a signed-in customer logs out from the account tab; deletes the account (refused while a session runs) after declining once. */
class LogOutTest : SessionRun() {
    @Test
    fun `a customer logs out from the account tab`() {
        signIn()
        openAccountTab()
        clickText(shown(R.string.global_logout))
        waitForActivity(LoginActivity::class.java)
        // A fresh CredentialsKeeper reads the stored state, not the screen.
        assertNull(CredentialsKeeper(app).jWTAuthStr)
    }

    @Test
    fun `a customer with a running session is refused the deletion, then deletes the account after declining once`() {
        buySession()
        click(R.id.ok_button)
        openAccountTab()
        click(R.id.header_account_container)
        waitForFragment(AccountInformationFragment::class.java)
        click(R.id.delete_account)
        clickText(shown(R.string.yes))
        // Captures the refusal dialog's texts; they also serve as the failure message below.
        val refusal = waitFor(what = "the refusal") { dialog()?.let { texts(it.window!!.decorView) } }
        assertNotNull(refusal.toString(), Auth.find(login))
        // Taps the dialog's last text, its button, until no dialog remains.
        while (dialog() != null) clickText(refusal.last())
        // The session ends; the customer then deletes the account, declining once.
        Orders.all.values.forEach { it.stoppedAt = Instant.now() }
        click(R.id.delete_account)
        clickText(shown(R.string.no))
        assertNotNull(Auth.find(login))
        click(R.id.delete_account)
        clickText(shown(R.string.yes))
        waitForActivity(LoginActivity::class.java)
        assertNull(Auth.find(login))
    }
}
