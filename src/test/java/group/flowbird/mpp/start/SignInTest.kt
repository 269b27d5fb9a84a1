/*
 * Signs customers in through the e-mail form against accounts made on the test server before
 * launch: a plain sign-in to the main tabs, a remembered sign-in with a spaced phone number that
 * survives a restart, a wrong password, and a blocked account. Each case is set by changing the
 * customer's person data before the app starts.
 */
package group.flowbird.mpp.start

import android.widget.Button
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.translation.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 8: sign in with e-mail and password from the login screen to the main tabs, and stay signed in. */
class SignInTest : AppRun() {
    @Test
    fun `a customer signs in with e-mail and password and gets the tabs of the trademark's default country`() {
        customer("anna.berg@mail.example", "Parking-2024")
        customer("marc.roux@mail.example", "Secret-7")
        launch()
        toLogin()
        // The login buttons must carry the app's own strings; the social buttons hold their label
        // in a child view, so their single text is compared.
        assertEquals(listOf(R.string.login_with_email_button, R.string.register_button_label).map { app.getString(it) },
            listOf(R.id.loginWithEmailButton, R.id.registerButton).map { view<Button>(it).text.toString() })
        assertEquals(listOf(R.string.label_facebook, R.string.label_google).map { app.getString(it) },
            listOf(R.id.facebookConnectButton, R.id.google_button).map { texts(view(it)).single() })
        click(R.id.loginWithEmailButton)
        type(R.id.loginEditText, "marc.roux@mail.example")
        // Submitting with no password shows the empty-password error, and back must leave the
        // customer on the login activity.
        click(R.id.loginOkButton)
        assertTrue(screen(), app.getString(R.string.login_error_empty_password) in texts())
        pressBack()
        assertTrue(activity is LoginActivity)

        logIn("marc.roux@mail.example", "Secret-7")
        // Tab titles go through the translation manager because server strings can replace the
        // app's; filtering the screen's texts keeps their shown order, so the order is checked
        // too.
        val tabs = listOf(R.string.ac_main_bmi_home, R.string.tab_title_ongoings, R.string.tab_title_event,
            R.string.search_my_violation_altern, R.string.tab_title_account).map { SharedPreferencesManager.getInstance().getTranslateString(it).toString() }
        assertEquals(screen(), tabs, texts().filter { it in tabs })
    }

    @Test
    fun `a customer who asked to stay signed in with a spaced phone number is signed in at the next start, a wrong password is refused`() {
        // The stored number has a bracketed country prefix while the typed one is national and
        // spaced, so signing in below only succeeds if the two are matched.
        customer("anna.berg@mail.example", "Parking-2024").data.getAsJsonObject("person").addProperty("telephone", "(33)698765432")
        launch()
        toLogin()
        click(R.id.loginWithEmailButton)
        click(R.id.rememberMeCheckBox)
        type(R.id.loginEditText, "06 98 76 54 32")
        // One digit off the stored password, so the server refuses it with the default error.
        type(R.id.passwordEditText, "Parking-2023")
        click(R.id.loginOkButton)
        waitFor(what = "the refusal") { app.getString(R.string.error_default) in texts() }
        clickText(app.getString(R.string.tec_cancel))
        assertTrue(activity is LoginActivity)
        logIn("06 98 76 54 32", "Parking-2024")
        // The remember-me box was ticked before the refused attempt, and the restart below must go
        // straight to the main screen.
        close()

        launch()
        waitForActivity(MainActivity::class.java)
    }

    @Test
    fun `a blocked customer is told so and stays on the login screen`() {
        // Only the person's status differs from a normal customer; the right password must still
        // be refused with the blocked-account alert.
        customer("paul.durand@mail.example", "Bloque-12").data.getAsJsonObject("person").addProperty("status", "blocked")
        launch()
        toLogin()
        click(R.id.loginWithEmailButton)
        type(R.id.loginEditText, "paul.durand@mail.example")
        type(R.id.passwordEditText, "Bloque-12")
        click(R.id.loginOkButton)
        waitFor(what = "the blocked-account alert") { app.getString(R.string.error_user_blocked) in texts() }
        assertTrue(activity is LoginActivity)
    }
}
