package group.flowbird.mpp.start

import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 8: sign in with e-mail and password from the login screen to the main tabs. */
class SignInTest : AppRun() {
    @Test
    fun `a customer signs in with e-mail and password and gets the tabs of the trademark's default country`() {
        customer("anna.berg@mail.example", "Parking-2024")
        customer("marc.roux@mail.example", "Secret-7")
        launch()
        toLogin()
        click(R.id.loginWithEmailButton)
        type(R.id.loginEditText, "marc.roux@mail.example")
        click(R.id.loginOkButton)
        assertTrue(screen(), app.getString(R.string.login_error_empty_password) in texts())
        pressBack()
        assertTrue(activity is LoginActivity)

        logIn("marc.roux@mail.example", "Secret-7")
        val tabs = listOf(R.string.ac_main_bmi_home, R.string.tab_title_ongoings, R.string.tab_title_event,
            R.string.search_my_violation_altern, R.string.tab_title_account).map(app::getString)
        assertEquals(screen(), tabs, texts().filter { it in tabs })
    }
}
