package group.flowbird.mpp.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.Person
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.account.AccountInformationFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Account
import server.Auth
import java.util.UUID

/**
 * Job 9: Google sign-in is a service of the device, not rebuilt: the login screen's button starts its SDK's screen,
 * and the test hands back the account (with its ID token) as that screen would. The app's side runs against the
 * REST stand-in: the look-up by token, the creation of an unknown customer, the sign-in of a known one, and the
 * migration of a customer moved from the former app.
 */
class SocialSignInTest : AppRun() {
    /** The Google button; the user picks [email] on Google's sign-in screen, which answers with the account and its ID [token]. */
    private fun google(email: String, token: String) {
        outside.clear()
        click(R.id.google_button)
        val request = waitFor(what = "Google's sign-in screen") { outside.lastOrNull() }
        val account = GoogleSignInAccount.zaa("g-" + email.hashCode(), token, email, "Lea Martin", "Lea", "Martin", null, Long.MAX_VALUE / 1000, "g-" + email.hashCode(), emptySet())
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        step()
    }

    @Test
    fun `an unknown Google account registers with the name and e-mail Google gave`() {
        launch()
        toLogin()
        google("lea.martin@mail.example", "google-token-1")
        clickText("Yes") // the e-mail Google gave is the customer's
        waitForActivity(ManualRegistrationActivity::class.java)
        registrationForm(Person(null, null, "12", "Rue Oberkampf", "Paris", "75011", null, "623456789", null, null))
        clickText("OK") // no language chosen: refused
        click(R.id.language_selection_data_layout)
        clickText("français")
        click(R.id.floating_bottom_button)
        registrationVehicle("GH-456-JK", "Zoe")
        waitForFragment(VerificationCodeFragment::class.java)
        val created = Auth.find("lea.martin@mail.example")!!.data.getAsJsonObject("person")
        assertEquals("Lea Martin google", "${created["givenName"].asString} ${created["familyName"].asString} ${created["createdViaSocialNetwork"].asString}")
    }

    /** A customer of the server who signed up with the Google account of [token] ([how]: "google", or "migrationScript" when moved from the former app). */
    private fun googleCustomer(email: String, token: String, how: String) = customer(email, UUID.randomUUID().toString()).also {
        it.data.getAsJsonObject("person").apply { addProperty("passwordStatus", "auto"); addProperty("createdViaSocialNetwork", how); addProperty("googleId", "g-" + email.hashCode()) }
        Account.social[token] = it.id
    }

    private fun toMain() = waitFor(what = "MainActivity") {
        (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown }?.performClick() // services
        activity is MainActivity && !activity.isFinishing
    }

    @Test
    fun `a known Google account signs in`() {
        googleCustomer("lea.martin@mail.example", "google-token-2", "google")
        launch()
        toLogin()
        google("lea.martin@mail.example", "google-token-2")
        toMain()
        // The customer's calls carry the account's token: the account tab shows the customer the server has.
        clickText(shown(R.string.tab_title_account))
        waitForFragment(AccountListFragment::class.java)
        click(R.id.header_account_container)
        waitForFragment(AccountInformationFragment::class.java)
        waitFor(what = "the customer's e-mail") { "lea.martin@mail.example" in texts() }
    }

    @Test
    fun `a customer moved from the former app confirms the account and is migrated`() {
        val moved = googleCustomer("lea.martin@mail.example", "google-token-3", "migrationScript")
        launch()
        toLogin()
        google("lea.martin@mail.example", "google-token-3")
        clickText(shown(R.string.register_session_register_migrated_confirm_identity_alert_ok))
        toMain()
        // The server's record is marked as a Google customer: the next sign-in asks nothing more.
        assertEquals("google", moved.data.getAsJsonObject("person")["createdViaSocialNetwork"].asString)
    }
}
