/*
 * Opens the app through links by restarting it with a URI, then checks where each one lands and
 * what it leaves behind: extras on the intent of the screen reached, the customer's e-mail status
 * on the test server, and the map position the account repository keeps until sign-in, which the
 * map then starts from.
 */
package group.flowbird.mpp.start

import android.content.Intent
import android.net.Uri
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import group.flowbird.mpp.activities.SplashActivity
import group.flowbird.mpp.fragments.EmailLoginFragment
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.model.map.data.PositionLatLonZoom
import group.flowbird.mpp.parking.ParkingRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.AppStart

/** Job 7: links that open the app (the country was chosen at an earlier start). */
class DeepLinkTest : ParkingRun() {
    /**
     * Closing first means every link reaches the app through a new launch, as it would from
     * outside, not through the screen already shown.
     */
    private fun reopen(link: String) { close(); launch(Uri.parse(link)) }

    @Test
    fun `the e-mail verification link verifies the customer once, then counts as expired`() {
        val anna = customer("anna.berg@mail.example", "Parking-2024")
        anna.data.getAsJsonObject("person").addProperty("emailStatus", "unverified")
        // Each entry of the server's mail box is a pair of address and link; single fails the test
        // unless exactly one mail went to this address.
        AppStart.sendVerification(anna)
        val link = AppStart.mails.single { it.first == "anna.berg@mail.example" }.second
        // The app is started once up to the login screen before any link, so the link finds the
        // country already chosen.
        launch()
        toLogin()

        reopen(link)
        waitForFragment(LoginFragment::class.java)
        assertEquals("verified", anna.data.getAsJsonObject("person")["emailStatus"].asString)

        // The same link again no longer verifies: the app shows the e-mail login and flags its
        // intent as an expired verification.
        reopen(link)
        waitForFragment(EmailLoginFragment::class.java)
        assertTrue(activity.intent.getBooleanExtra("expired_email_verification", false))
    }

    @Test
    fun `the new-password, rates and map-position links open their screens`() {
        launch()
        toLogin()
        // Only the token from the query is checked, as the extra carried by the new-password
        // screen's intent.
        reopen("http://127.0.0.1:8085/newPassword?token=4f2a&platform=fr")
        val newPassword = waitForActivity(NewPasswordActivity::class.java)
        assertEquals("4f2a", newPassword.intent.getStringExtra("SET_DEEP_LINK_TOKEN"))

        reopen("http://127.0.0.1:8085/rates")
        assertTrue(waitForActivity(LoginActivity::class.java).intent.getBooleanExtra("open_rate_plan_screen", false))

        // A coordinate that is not a number counts as absent: the app opens, keeping the zoom alone (no coordinates).
        reopen("http://127.0.0.1:8085/?lat=abc&lon=2.2945&zoom=15")
        assertEquals(PositionLatLonZoom(Double.NaN, Double.NaN, 15f), waitForActivity(LoginActivity::class.java).flowbirdRepository.accountRepository.getDeeplinkPosition())

        val position = "http://127.0.0.1:8085/?lat=48.8584&lon=2.2945&zoom=15"
        // The manifest check: a plain view intent for this link resolves to the splash screen, and
        // the same link then ends at the login screen below.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(position)), 0)?.activityInfo?.name)
        reopen(position)
        val login = waitForActivity(LoginActivity::class.java)
        assertEquals(PositionLatLonZoom(48.8584, 2.2945, 15f), login.flowbirdRepository.accountRepository.getDeeplinkPosition())
        // Signed in, the map starts at the link's position.
        customer("anna.berg@mail.example", "Parking-2024")
        logIn("anna.berg@mail.example", "Parking-2024")
        // The float zoom is widened to a double so that 15f compares as 15.0 alongside the
        // coordinates.
        val camera = mapShown().camera
        assertEquals(listOf(48.8584, 2.2945, 15.0), listOf(camera.target.latitude, camera.target.longitude, camera.zoom.toDouble()))
    }
}
