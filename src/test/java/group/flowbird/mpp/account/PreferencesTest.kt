package group.flowbird.mpp.account

import android.widget.Button
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.MarketingCommunicationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import server.Auth

/** Job 18: a signed-in customer subscribes to the newsletter and promotions in the marketing preferences. */
class PreferencesTest : AppRun() {
    @Test
    fun `a customer subscribes to marketing by e-mail and push`() {
        signIn()
        clickText(shown(R.string.tab_title_account))
        waitForFragment(AccountListFragment::class.java)
        clickText(shown(R.string.more_preferences))
        clickText(shown(R.string.marketing_communication))
        waitForFragment(MarketingCommunicationFragment::class.java)
        // Nothing changed yet: nothing to update.
        assertFalse(view<Button>(R.id.button).isEnabled)
        click(R.id.checkBoxLatestNews)
        click(R.id.checkBoxLatestPromo)
        click(R.id.button)
        val mpp = waitFor { Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("mpp")?.takeIf { it.has("isAcceptOffersPush") } }
        assertEquals(mpp.toString(), "true true", "${mpp["isAcceptOffersEmail"].asString} ${mpp["isAcceptOffersPush"].asString}")
    }
}
