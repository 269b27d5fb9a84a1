/*
 * Two UI runs around the account's mobility services. The first signs in a customer whose
 * favourite country is GB and expects a services prompt at the end of login, leading to the
 * services screen. The second links a bike account, retrying after a refused password. It then
 * signs in to a second service that moves a day pass, issued on another media, onto this phone.
 * Both find views by their translated text or by walking the visible view tree, and both check
 * `TicketingServer`'s links and tickets.
 */
package group.flowbird.mpp.transit

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.account.openAccountTab
import group.flowbird.mpp.fragments.EmailLoginFragment
import group.flowbird.transit.fragment.services.AuthorizationServiceFragment
import group.flowbird.transit.fragment.services.ServiceSuccessLoginFragment
import group.flowbird.transit.fragment.services.ServicesFragment
import group.flowbird.transit.fragment.services.ThirdPartyAccountFragment
import group.flowbird.transit.fragment.services.TransfolioAuthorizationServiceFragment
import group.flowbird.transit.fragment.services.TransfolioServiceInfoFragment
import group.flowbird.transit.fragment.viewpager.TransitFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TicketingServer

/** Job 44: link a third-party mobility account (city bikes) from the account's services; Transfolio's transfer. */
/** A string as the app shows it (translated by the translation server). */
private fun shown(id: Int) = group.flowbird.mpp.translation.SharedPreferencesManager.getInstance().getTranslateString(id).toString()

class MobilityServicesTest : AppRun() {
    // Depth-first from `root()`. A view of `cls` counts only while `isShown`; other `ViewGroup`s
    // are searched through their children, and other leaves give an empty list. This overloads the
    // top-level `shown(Int)` by parameter type.
    private fun <V : View> shown(cls: Class<V>, v: View = root()): List<V> =
        if (cls.isInstance(v)) listOfNotNull(cls.cast(v).takeIf { it.isShown }) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(cls, g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun `the services prompt at the login signs in to the services with its Sign in button`() {
        // A customer of the United Kingdom, which has no transit: the login asks at its end (a ticketing sign-in skips it).
        customer("marc.dubois@mail.example", "Quai-2024").data.getAsJsonObject("person").addProperty("favouriteCountry", "GB")
        launch()
        toLogin("United Kingdom")
        // The email form may already be resumed after `toLogin`; the email button is tapped only
        // when it is not.
        if (fragments().none { it is EmailLoginFragment && it.isResumed }) click(R.id.loginWithEmailButton)
        type(R.id.loginEditText, "marc.dubois@mail.example")
        type(R.id.passwordEditText, "Quai-2024")
        click(R.id.loginOkButton)
        // Other offers on the way declined; the prompt's own sign-in button taken.
        waitFor(what = "the services prompt") {
            val prompt = dialog() as? AlertDialog
            val signIn = prompt?.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { it.isShown && it.text == shown(R.string.service_request_on_foot_login_button) }
            if (signIn == null) prompt?.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown }?.performClick()
            else assertEquals(shown(R.string.common_cancel), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            signIn?.performClick()
        }
        waitForFragment(ServicesFragment::class.java)
        waitFor(what = "the services") { shown(R.string.service_and_deal_screen_title) in texts() }
    }

    @Test
    fun `a bike account is linked with its login, after a wrong password is refused, and Transfolio transfers a pass`() {
        signIn()
        openAccountTab()
        clickText(shown(R.string.service_and_deal_screen_title))
        clickText("City bikes")
        // The link button is picked among the visible buttons by its translated label; `waitFor`
        // returns it once it is present.
        waitFor { shown(Button::class.java).firstOrNull { it.text == shown(R.string.flixbus_c02_002_001_mobile_no_fbl_login_button) } }.performClick()
        waitForFragment(AuthorizationServiceFragment::class.java)
        // The destructuring needs exactly two visible edit texts, taken in tree order as login
        // then password; other counts make the block return null.
        val (login, password) = waitFor { shown(EditText::class.java).takeIf { it.size == 2 } }
        login.setText("lea.martin@bike.example")
        password.setText("Pedal-41")
        clickText(shown(R.string.translation_third_party_login_form_submit_button))
        // The first password is expected to be refused with a dialog naming the service.
        waitFor(what = "the refusal") { "Wrong login or password for City bikes" in texts() }
        clickText("OK")
        // The same field objects are written again, so the form must still be in place after the
        // dialog.
        password.setText("Pedal-42")
        clickText(shown(R.string.translation_third_party_login_form_submit_button))
        waitForFragment(ServiceSuccessLoginFragment::class.java)
        waitFor(what = "the linked account") { shown(R.string.transit_label_account_hoisted) in texts() && "Lea Martin" in texts() }
        // `single()` fails unless the links map has exactly one entry; its set must hold only the
        // bike link.
        assertEquals(setOf("BIKE/ext-bike"), TicketingServer.links.values.single())
        // Transfolio: its account signed in, the transfer confirmed; the day pass kept on another phone comes to this one.
        val pass = TicketingServer.issue("old-phone", "anna.berg@mail.example", "DAY", JsonObject().apply { addProperty("holder", "Anna Berg") })
        clickText(shown(R.string.ok))
        clickText("Transfolio")
        clickText(shown(R.string.sign_in_text))
        val (folio, secret) = waitFor { shown(EditText::class.java).takeIf { it.size == 2 } }
        folio.setText("anna.berg@transfolio.example")
        secret.setText("Folio-44")
        // Its sign-in button, among the other screens' "Sign in" texts.
        waitForFragment(TransfolioAuthorizationServiceFragment::class.java).requireView().findViewById<View>(R.id.transitThirdPartyLoginButton).performClick()
        step()
        waitFor(what = "the transfer's confirmation") { shown(R.string.transfer_title_dialog) in texts() }
        clickText(shown(R.string.ok))
        // Polls the server-side ticket object itself rather than the screen.
        waitFor(what = "the transfer") { pass.mediaId != "old-phone" }
        landed(R.id.action_transit, TransitFragment::class.java, TransfolioServiceInfoFragment::class.java)
        clickText(shown(R.string.inactive_title))
        waitFor(what = "the pass on this phone") { "Day pass" in texts() }
        // The same single entry now holds both links, the bike link kept beside the new one.
        assertEquals(setOf("BIKE/ext-bike", "TRANSFOLIO/transfolio"), TicketingServer.links.values.single())
        // Signed in, Transfolio's card leads to the account's settings, titled with the service's name.
        openAccountTab()
        clickText(shown(R.string.service_and_deal_screen_title))
        clickText("Transfolio")
        clickText(shown(R.string.see_transit_transfer_text))
        waitForFragment(ThirdPartyAccountFragment::class.java)
        // The title is expected to be the parameters-list title, a space, then the service's name.
        waitFor(what = "the account's settings") { "${shown(R.string.parameters_list_title)} Transfolio" in texts() }
    }
}
