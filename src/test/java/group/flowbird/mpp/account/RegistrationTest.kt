package group.flowbird.mpp.account

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.Person
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.fragments.VerificationCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Account
import server.AppStart
import server.Auth
import server.Vehicles

/** Jobs 11 and 12: a private customer registers in two steps (France), then verifies the phone and the e-mail; a business registers (United Kingdom). */
class RegistrationTest : AppRun() {
    private val email = "lena.moreau@mail.example"

    private val lena = Person("Lena", "Moreau", "4", "Rue de Rivoli", "Paris", "75001", email, "612345678", "Velo-2024x", "svenska")

    /** From the login screen through both registration steps (a weak password refused once), up to the code screen. */
    private fun registerPrivate() {
        registerPrivate("France", lena.copy(password = "velo2024"))
        // Two kinds of characters only: the form's validator refuses it, and nothing is sent.
        val password = view<TextInputLayout>(R.id.passwordTextInputField)
        waitFor { password.error?.toString()?.takeIf { it == shown(R.string.LBLPAREPASS) } }
        assertNull(Auth.find(email))
        type(R.id.passwordTextInputField, lena.password!!)
        click(R.id.floating_bottom_button)
        registrationVehicle("AB-123-CD", "Clio")
        // The fingerprint offer after registration (job 10 stores it); declined here.
        waitFor(what = "the code screen") {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
            fragments().any { it is VerificationCodeFragment && it.isResumed } && dialog() == null
        }
    }

    @Test
    fun `a private customer registers in two steps with a vehicle`() {
        registerPrivate()
        val person = Auth.find(email)!!.data.getAsJsonObject("person")
        assertEquals("Lena Moreau (33)612345678 Rue de Rivoli sv",
            listOf("givenName", "familyName", "telephone").joinToString(" ") { person[it].asString } + " " +
                person.getAsJsonObject("address")["streetName"].asString + " " + person["language"].asString)
        // The code screen tells the number as a user reads it, one "+" before the country's prefix.
        assertTrue(texts().any { it.endsWith(" +33612345678") })
    }

    @Test
    fun `the phone is verified with the code sent by SMS after a wrong one, the e-mail with the link`() {
        registerPrivate()
        // The code was sent on creation; a new one asked for replaces it.
        val sms = { Account.sent.filter { it.first == "(33)612345678" } }
        assertEquals(1, sms().size)
        click(R.id.send_new_code_button)
        clickText(texts(dialog()!!.window!!.decorView).last())
        val code = Regex("\\d{6}").find(waitFor { sms().takeIf { it.size == 2 }?.last()?.second })!!.value
        val screen = fragments().filterIsInstance<VerificationCodeFragment>().last().requireView()
        enterCodeAfterAWrongOne(screen, code)
        waitForActivity(MessageSentActivity::class.java)
        // The e-mail: the link of the mail the server sent opens the app, which confirms it.
        launch(Uri.parse(AppStart.mails.last { it.first == email }.second))
        waitForActivity(CongratulationsActivity::class.java)
        val person = Auth.find(email)!!.data.getAsJsonObject("person")
        assertEquals("verified verified", "${person["telephoneStatus"].asString} ${person["emailStatus"].asString}")
    }

    @Test
    fun `a business registers its company, then its vehicle`() {
        launch()
        toLogin("United Kingdom")
        click(R.id.registerButton)
        click(R.id.business_account_button)
        waitForActivity(ManualRegistrationActivity::class.java)
        type(R.id.companyNameTextInputField, "Harbour Logistics")
        type(R.id.identificationNumberTextInputField, "01234567")
        type(R.id.vatNumberTextInputField, "GB123456789")
        type(R.id.addressTextInputField, "1 Dock Road")
        type(R.id.postalCodeTextInputField, "E161AA")
        type(R.id.cityTextInputField, "London")
        type(R.id.firstNameTextInputField, "Tom")
        type(R.id.lastNameTextInputField, "Hale")
        type(R.id.mailTextInputField, "tom.hale@harbour.example")
        type(R.id.phoneSelectionInputField, "7911123456")
        type(R.id.passwordTextInputField, "Harbour-2024")
        click(R.id.continueButton)
        registrationVehicle("LK19ABC")
        waitFor(what = "the thank-you screen") {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
            activity is ThankYouPrivateActivity
        }
        waitFor(what = "the business welcome") { texts().contains(shown(R.string.businessAccountCreation)) }
        val customer = Auth.find("tom.hale@harbour.example")!!.data
        val company = customer.getAsJsonObject("organization")
        // The vehicle takes the United Kingdom's one category (van), preselected.
        assertEquals("business Harbour Logistics GB123456789 London LK19ABC van", listOf(customer["category"], company["name"], company["vatID"],
            company.getAsJsonArray("address")[0].asJsonObject["addressLocality"]).joinToString(" ") { it.asString } + " " +
            Vehicles.of(customer["id"].asString).single().let { it["plate"].asString + " " + it["category"].asString })
    }
}
