package group.flowbird.mpp.account

import android.net.Uri
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Account
import server.Auth

/** Job 13: a customer who forgot the password asks for a reset, follows the e-mailed link and signs in with the new one. */
class PasswordTest : AppRun() {
    @Test
    fun `a forgotten password is reset through the e-mailed link`() {
        customer("anna.berg@mail.example", "Parking-2024")
        launch()
        toLogin()
        click(R.id.loginWithEmailButton)
        click(R.id.forgotButton)
        waitForActivity(ForgotPasswordActivity::class.java)
        type(R.id.loginEditTextParent, "nobody@mail.example")
        click(R.id.floatingBottomButton)
        waitFor { dialog() }.let { clickText(texts(it.window!!.decorView).last()) }
        type(R.id.loginEditTextParent, "anna.berg@mail.example")
        click(R.id.floatingBottomButton)
        waitForActivity(MessageSentActivity::class.java)
        val link = Regex("http\\S+").find(Account.lastTo("anna.berg@mail.example")!!)!!.value
        launch(Uri.parse(link))
        waitForActivity(NewPasswordActivity::class.java)
        type(R.id.new_password_text_input_field, "Fiets-2025y")
        click(R.id.floatingBottomButton)
        waitFor { Auth.find("anna.berg@mail.example")!!.password == "Fiets-2025y" }
        assertTrue(signIn("anna.berg@mail.example", "Fiets-2025y") is MainActivity)
    }

    @Test
    fun `a reset asked with the phone number as typed, without the country's prefix, sends a code by SMS`() {
        customer("anna.berg@mail.example", "Parking-2024").data.getAsJsonObject("person").addProperty("telephone", "+33 611223344")
        launch()
        toLogin()
        click(R.id.loginWithEmailButton)
        click(R.id.forgotButton)
        waitForActivity(ForgotPasswordActivity::class.java)
        type(R.id.loginEditTextParent, "611223344")
        click(R.id.floatingBottomButton)
        waitForActivity(MessageSentActivity::class.java)
        assertTrue(Account.lastTo("+33 611223344")!!.startsWith("Your password reset code: "))
    }
}
