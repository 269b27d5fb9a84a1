/*
 * Changes the signed-in customer's e-mail, phone and personal data from the account information
 * screen, and checks each change in Auth's stored person. Every test first reaches that screen
 * through accountInformation, opens a row with tapRow and fills the edit form. afterMessage
 * advances the main looper by 500 ms on each poll, so timed saved-messages run out and the app
 * moves on to the next screen.
 */
package group.flowbird.mpp.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.account.AccountInformationFragment
import group.flowbird.mpp.fragments.account.ModifyEmailFragment
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment
import group.flowbird.mpp.fragments.account.MyPersonalDataFragment
import group.flowbird.mpp.views.CodeEditText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Account
import server.Auth

/** Job 16 (and 12): a signed-in customer changes the name in the personal data of the account, the e-mail and the phone. */
class ProfileTest : AppRun() {
    private fun accountInformation() {
        signIn()
        openAccountTab()
        click(R.id.header_account_container)
        waitForFragment(AccountInformationFragment::class.java)
    }

    /** The row takes the tap on its inner container, as a finger on it does. */
    private fun tapRow(id: Int) {
        // Searches depth-first and clicks the first view that has a click listener. performClick
        // returns true, and both || and any stop there, so only one view is tapped. Example: if
        // the row's outer container has no listener but its inner container does, the inner one is
        // clicked.
        fun tapped(v: View): Boolean = v.hasOnClickListeners() && v.performClick() ||
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { tapped(g.getChildAt(it)) } } == true
        // step lets the click's posted work run before the caller waits for the next fragment.
        tapped(view(id)); step()
    }

    /** Runs the app, its clock going on (the saved message's time on screen), until [done]. */
    private fun afterMessage(what: String, done: () -> Boolean) =
        waitFor(what = what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); done() }

    @Test
    fun `a customer types a new e-mail, saved after the confirmation`() {
        accountInformation()
        tapRow(R.id.item_info_email)
        waitForFragment(ModifyEmailFragment::class.java)
        type(R.id.email_input_field, "anna.lund@mail.example")
        click(R.id.btn_comfirm)
        // Confirms the change by tapping the dialog's last text.
        waitFor { dialog() }.let { clickText(texts(it.window!!.decorView).last()) }
        waitFor { Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("person")["email"].asString == "anna.lund@mail.example" }
        // France verifies e-mails: after the saved message, the new address's verification.
        afterMessage("the e-mail's verification") { activity is MessageSentActivity }
    }

    @Test
    fun `a customer types a new phone, saved, verified with the SMS code and shown in the account`() {
        accountInformation()
        tapRow(R.id.item_info_phone)
        waitForFragment(ModifyPhoneNumberFragment::class.java)
        // The number is typed without the country prefix.
        type(R.id.phone_selection_input_field, "698765432")
        click(R.id.btn_comfirm)
        waitFor { dialog() }
        clickText(shown(R.string.confirm))
        waitForActivity(VerifyNewPhoneActivity::class.java)
        val person = { Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("person") }
        // The server stores it with France's prefix added in parentheses.
        assertEquals("(33)698765432", person()["telephone"].asString)
        val screen = waitForFragment(VerificationCodeFragment::class.java).requireView()
        // Takes the first six-digit run of the last SMS sent to the new number, and steps so the
        // text reaches the field before the button is pressed.
        screen.findViewById<CodeEditText>(R.id.verification_edit_text).setText(Regex("\\d{6}").find(waitFor { Account.lastTo("(33)698765432") })!!.value); step()
        screen.findViewById<View>(R.id.verification_button).performClick()
        // The account row shows the number as "+33 698765432".
        afterMessage("the account with the new phone") { fragments().any { it is AccountInformationFragment && it.isResumed } && "+33 698765432" in texts() }
        assertEquals("verified", person()["telephoneStatus"].asString)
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
        // Checked once the family name has arrived, which shows the save went through.
        assertEquals("Annika", Auth.find("anna.berg@mail.example")!!.data.getAsJsonObject("person")["givenName"].asString)
        // The personal data screen must be gone, not just covered.
        afterMessage("the account information") { fragments().none { it is MyPersonalDataFragment } && fragments().any { it is AccountInformationFragment && it.isResumed } }
    }
}
