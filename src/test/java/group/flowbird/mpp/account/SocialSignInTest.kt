package group.flowbird.mpp.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.Person
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.fragments.InputPhoneNumberFragment
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.account.AccountInformationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Account
import server.Auth
import java.util.UUID

/**
 * Job 9: Google and Facebook sign-in are services, not rebuilt: the login screen's button starts its SDK's screen,
 * and the test hands back the account (Google's, with its ID token; Facebook's access token) as that screen would;
 * Facebook's Graph API answers the profile ([FacebookGraph]). The app's side runs against the REST stand-in: the
 * look-up by token, the creation of an unknown customer, the sign-in of a known one, the migration of a customer moved
 * from the former app, and the phone number a brand may require.
 */
@Config(shadows = [FacebookGraph::class])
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

    /**
     * The Facebook button; the user signs in on Facebook's login screen, which answers with the access [token] (the
     * SDK's own result of that screen); Facebook's Graph API then gives the account's profile.
     */
    private fun facebook(email: String, token: String) {
        FacebookGraph.accounts[token] = mapOf("id" to "f-" + email.hashCode(), "name" to "Lea Martin", "first_name" to "Lea", "last_name" to "Martin", "email" to email)
        outside.clear()
        click(R.id.facebookConnectButton)
        val screen = waitFor(what = "Facebook's login screen") { outside.lastOrNull() }
        val request = screen.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        val granted = AccessToken(token, FacebookSdk.getApplicationId(), "f-" + email.hashCode(), listOf("public_profile", "email"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, granted) as Parcelable
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        step()
        FacebookGraph.answer()
    }

    /** A customer of the server who signed up with the [service] account of [token] ([how]: the service, or "migrationScript" when moved from the former app). */
    private fun socialCustomer(email: String, token: String, how: String, service: String = "google") = customer(email, UUID.randomUUID().toString()).also {
        it.data.getAsJsonObject("person").apply { addProperty("passwordStatus", "auto"); addProperty("createdViaSocialNetwork", how); addProperty(service + "Id", service[0] + "-" + email.hashCode()) }
        Account.social[token] = it.id
    }

    private fun toMain() = waitFor(what = "MainActivity") {
        (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown }?.performClick() // services
        activity is MainActivity && !activity.isFinishing
    }

    @Test
    fun `a known Google account signs in`() {
        socialCustomer("lea.martin@mail.example", "google-token-2", "google")
        launch()
        toLogin()
        google("lea.martin@mail.example", "google-token-2")
        toMain()
        // The customer's calls carry the account's token: the account tab shows the customer the server has.
        openAccountTab()
        click(R.id.header_account_container)
        waitForFragment(AccountInformationFragment::class.java)
        waitFor(what = "the customer's e-mail") { "lea.martin@mail.example" in texts() }
    }

    /**
     * A customer moved from the former app signs in with the [service] account and confirms it ([before]: the steps up
     * to MainActivity); the server's record is then marked as a [service] customer: the next sign-in asks nothing more.
     */
    private fun migrate(service: String, before: () -> Unit = {}): JsonObject {
        val moved = socialCustomer("lea.martin@mail.example", "$service-token", "migrationScript", service)
        launch()
        toLogin()
        if (service == "google") google("lea.martin@mail.example", "$service-token") else facebook("lea.martin@mail.example", "$service-token")
        clickText(shown(R.string.register_session_register_migrated_confirm_identity_alert_ok))
        before()
        toMain()
        val person = moved.data.getAsJsonObject("person")
        assertEquals(service, person["createdViaSocialNetwork"].asString)
        return person
    }

    @Test
    fun `a customer moved from the former app confirms the Google account and is migrated`() {
        migrate("google")
    }

    @Test
    fun `a customer moved from the former app confirms the Facebook account, gives the phone number the brand asks for and is migrated`() {
        brandFeature("PhoneNumberRequired", true)
        val person = migrate("facebook") {
            waitForFragment(InputPhoneNumberFragment::class.java)
            type(R.id.phoneSelectionInputField, "12")
            click(R.id.floatingBottomButton)
            waitFor(what = "the refused number") { view<TextInputLayout>(R.id.phoneSelectionInputField).error == shown(R.string.form_validation_wrong_format) }
            type(R.id.phoneSelectionInputField, "623456789")
            click(R.id.floatingBottomButton)
        }
        assertEquals("(33)623456789", person["telephone"].asString)
    }
}
