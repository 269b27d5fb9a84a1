package group.flowbird.mpp.account

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.account.AccountInformationFragment
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyUserPasswordFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Account
import server.Auth

/** Job 13: a customer who forgot the password asks for a reset, follows the e-mailed link or types the SMS code and signs in with the new one; a signed-in one changes it in the account. */
class PasswordTest : AppRun() {
    @Test
    fun `a forgotten password is reset through the e-mailed link`() {
        customer("anna.berg@mail.example", "Parking-2024")
        openForgotPassword()
        type(R.id.loginEditTextParent, "nobody@mail.example")
        click(R.id.floatingBottomButton)
        waitFor { dialog() }.let { clickText(texts(it.window!!.decorView).last()) }
        type(R.id.loginEditTextParent, "anna.berg@mail.example")
        click(R.id.floatingBottomButton)
        waitForActivity(MessageSentActivity::class.java)
        val link = Regex("http\\S+").find(Account.lastTo("anna.berg@mail.example")!!)!!.value
        launch(Uri.parse(link))
        newPasswordSignsIn("Fiets-2025y")
    }

    @Test
    fun `a reset asked with the phone number as typed, without the country's prefix, goes on with the code sent by SMS`() {
        customer("anna.berg@mail.example", "Parking-2024").data.getAsJsonObject("person").addProperty("telephone", "(33)611223344")
        openForgotPassword()
        type(R.id.loginEditTextParent, "611223344")
        click(R.id.floatingBottomButton)
        val screen = waitForFragment(VerificationCodeFragment::class.java).requireView()
        val code = Account.lastTo("(33)611223344")!!.removePrefix("Your password reset code: ")
        enterCodeAfterAWrongOne(screen, code)
        newPasswordSignsIn("Fiets-2025y")
    }

    @Test
    fun `a signed-in customer types the current and a new password in the account`() {
        signIn()
        openAccountTab()
        click(R.id.header_account_container)
        waitForFragment(AccountInformationFragment::class.java)
        // The row takes the tap on its inner container, as a finger on it does.
        view<View>(R.id.item_info_password).findViewById<View>(R.id.itemContainer).performClick(); step()
        waitForFragment(ModifyUserPasswordFragment::class.java)
        assertFalse(view<Button>(R.id.floating_bottom_button).isEnabled)
        assertEquals(listOf(R.string.hint_current_password, R.string.new_password).map(::shown),
            listOf(R.id.currentPassword_TextInputField, R.id.newPassword_TextInputField).map { view<TextInputLayout>(it).hint.toString() })
        // A wrong current password is refused by the server, and the password stays.
        type(R.id.currentPassword_TextInputField, "Parking-2023")
        type(R.id.newPassword_TextInputField, "Fiets-2025y")
        click(R.id.floating_bottom_button)
        waitFor { dialog() }.let { clickText(texts(it.window!!.decorView).last()) }
        assertEquals("Parking-2024", Auth.find("anna.berg@mail.example")!!.password)
        type(R.id.currentPassword_TextInputField, "Parking-2024")
        click(R.id.floating_bottom_button)
        waitFor { Auth.find("anna.berg@mail.example")!!.password == "Fiets-2025y" }
        // The screen tells the change saved (no error dialog), then closes on the account's information.
        waitFor(what = "the saved message") { shown(R.string.password_changed) in texts() }
        assertEquals(null, dialog())
        waitFor(what = "the account's information") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); fragments().any { it is AccountInformationFragment && it.isResumed }
        }
    }

    /** The new password typed and saved: after the saved message the screen closes on the login screen, where it signs in. */
    private fun newPasswordSignsIn(password: String) {
        waitForActivity(NewPasswordActivity::class.java)
        type(R.id.new_password_text_input_field, password)
        click(R.id.floatingBottomButton)
        waitFor { Auth.find("anna.berg@mail.example")!!.password == password }
        waitFor(what = "the login screen") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); activity is LoginActivity }
        assertTrue(logIn("anna.berg@mail.example", password) is MainActivity)
    }

    /** The login form's forgot-password screen, from the launcher. */
    private fun openForgotPassword() {
        launch()
        toLogin()
        click(R.id.loginWithEmailButton)
        click(R.id.forgotButton)
        waitForActivity(ForgotPasswordActivity::class.java)
    }
}
