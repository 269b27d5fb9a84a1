package group.flowbird.mpp.account

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.fragments.account.AccountInformationFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.ModifyEmailFragment
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment
import group.flowbird.mpp.fragments.account.MyPersonalDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import server.Auth

/** Job 16 (and 12): a signed-in customer changes the name in the personal data of the account, the e-mail and the phone. */
class ProfileTest : AppRun() {
    private fun accountInformation() {
        signIn()
        clickText(shown(R.string.tab_title_account))
        waitForFragment(AccountListFragment::class.java)
        click(R.id.header_account_container)
        waitForFragment(AccountInformationFragment::class.java)
    }

    /** The row takes the tap on its inner container, as a finger on it does. */
    private fun tapRow(id: Int) {
        fun tapped(v: View): Boolean = v.hasOnClickListeners() && v.performClick() ||
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { tapped(g.getChildAt(it)) } } == true
        tapped(view(id)); step()
    }

    @Test
    fun `a customer types a new e-mail, saved after the confirmation`() {
        accountInformation()
        tapRow(R.id.item_info_email)
        waitForFragment(ModifyEmailFragment::class.java)
        type(R.id.email_input_field, "anna.lund@mail.example")
        click(R.id.btn_comfirm)
        waitFor { dialog() }.let { clickText(texts(it.window!!.decorView).last()) }
        waitFor { Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("person")["email"].asString == "anna.lund@mail.example" }
    }

    @Test
    fun `a customer types a new phone, saved and on to its verification`() {
        accountInformation()
        tapRow(R.id.item_info_phone)
        waitForFragment(ModifyPhoneNumberFragment::class.java)
        type(R.id.phone_selection_input_field, "698765432")
        click(R.id.btn_comfirm)
        waitFor { dialog() }
        clickText(shown(R.string.confirm))
        waitForActivity(VerifyNewPhoneActivity::class.java)
        assertEquals("(33)698765432", Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("person")["telephone"].asString)
    }

    @Test
    fun `a customer edits the personal data`() {
        accountInformation()
        tapRow(R.id.item_info_personal)
        waitForFragment(MyPersonalDataFragment::class.java)
        // Nothing changed yet: nothing to save.
        assertFalse(view<Button>(R.id.button).isEnabled)
        type(R.id.first_name_text_input_field, "Annika")
        type(R.id.last_name_text_input_field, "Berg-Lund")
        click(R.id.button)
        waitFor { Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("person")["familyName"].asString == "Berg-Lund" }
        assertEquals("Annika", Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("person")["givenName"].asString)
        waitFor { texts().any { "Annika" in it } }
    }
}
