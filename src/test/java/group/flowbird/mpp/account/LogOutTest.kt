package group.flowbird.mpp.account

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.AccountInformationFragment
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import server.Auth

/** Job 17: a signed-in customer logs out from the account tab, and deletes the account after declining once. */
class LogOutTest : AppRun() {
    @Test
    fun `a customer logs out from the account tab`() {
        signIn()
        clickText(shown(R.string.tab_title_account))
        waitForFragment(AccountListFragment::class.java)
        clickText(shown(R.string.global_logout))
        waitForActivity(LoginActivity::class.java)
        assertNull(CredentialsKeeper(app).jWTAuthStr)
    }

    @Test
    fun `a customer deletes the account after declining once`() {
        signIn()
        clickText(shown(R.string.tab_title_account))
        waitForFragment(AccountListFragment::class.java)
        click(R.id.header_account_container)
        waitForFragment(AccountInformationFragment::class.java)
        click(R.id.delete_account)
        clickText(shown(R.string.no))
        assertNotNull(Auth.find("anna.berg@mail.example"))
        click(R.id.delete_account)
        clickText(shown(R.string.yes))
        waitForActivity(LoginActivity::class.java)
        assertNull(Auth.find("anna.berg@mail.example"))
    }
}
