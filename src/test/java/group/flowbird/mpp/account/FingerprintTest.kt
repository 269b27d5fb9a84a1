package group.flowbird.mpp.account

import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.EmailLoginFragment
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * Job 10: the sensor is the device's (Robolectric's biometric shadows): after a password login the app offers the
 * fingerprint, the finger confirms it, and after a log-out the finger alone signs the customer in.
 */
class FingerprintTest : AppRun() {
    private fun enrol() = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).run {
        setCanAuthenticate(true); setAuthenticatorType(BIOMETRIC_STRONG)
    }

    /** The finger on the sensor while the app's prompt is shown. */
    private fun finger(matches: Boolean = true) {
        waitFor(what = "the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        if (matches) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() else ShadowBiometricPrompt.failCurrentSessionOnce()
        step()
    }

    private fun toMain() = waitFor(what = "MainActivity") {
        (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown }?.performClick() // services
        activity is MainActivity && !activity.isFinishing
    }

    @Test
    fun `the fingerprint offered after a password login signs in after a log-out`() {
        enrol()
        // A personal customer of the United Kingdom, which has no transit: no ticketing sign-in, whose success skips the offer.
        customer("anna.berg@mail.example", "Parking-2024").data.getAsJsonObject("person").addProperty("favouriteCountry", "GB")
        launch()
        toLogin("United Kingdom")
        click(R.id.loginWithEmailButton)
        type(R.id.loginEditText, "anna.berg@mail.example")
        type(R.id.passwordEditText, "Parking-2024")
        click(R.id.loginOkButton)
        waitFor(what = "the fingerprint offer") { (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf(View::isShown) }.performClick()
        finger()
        toMain()

        openAccountTab()
        clickText(shown(R.string.global_logout))
        waitForActivity(LoginActivity::class.java)
        if (fragments().none { it is EmailLoginFragment && it.isResumed }) click(R.id.loginWithEmailButton)
        val password = view<MTextInputLayout>(R.id.passwordEditText).editText as EditText
        assertEquals("", password.text.toString())
        password.requestFocus() // the app asks for the finger of the login shown
        finger(matches = false) // another finger: the prompt stays
        assertTrue(activity is LoginActivity)
        finger()
        toMain()
    }
}
