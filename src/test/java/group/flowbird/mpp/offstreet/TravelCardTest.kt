package group.flowbird.mpp.offstreet

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.Person
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import server.Auth
import server.Vehicles
import server.str

/** Job 38: a travel card opens an account from the login screen (Netherlands) when its number and plate match; the customer is created with the card. */
class TravelCardTest : AppRun() {
    @Test
    fun aTravelCardWithItsPlateLeadsToRegistration() {
        launch()
        toLogin("Netherlands")
        click(R.id.registerButton)
        click(R.id.travel_card_account_button)
        waitForFragment(TravelCardActiveFragment::class.java)
        type(R.id.plateInputField, "XB123K")
        type(R.id.travelCardNumberTextInputField, "1234567890999")
        click(R.id.floatingBottomButton)
        waitFor(what = "the refusal") { dialog()?.let { texts().contains(app.getString(R.string.travel_card_activation_error_title)) } }
        pressBack()

        type(R.id.travelCardNumberTextInputField, "1234567890123")
        click(R.id.floatingBottomButton)
        val registration = waitForActivity(ManualRegistrationActivity::class.java)
        assertEquals("3060041234567890123", registration.intent.getStringExtra("travel_card_number"))
        assertEquals("2001", registration.intent.getStringExtra("travel_card_parent_id"))
        // The form (no phone asked), then the vehicle step with the card's plate: the customer is created with the card.
        registrationForm(Person("Sanne", "de Vries", "7", "Prinsengracht", "Amsterdam", "1015DV", "sanne@mail.example", null, "Kaart-2024x", "English"))
        registrationVehicle("XB123K")
        waitFor(what = "the thank-you screen") {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
            activity is ThankYouPrivateActivity
        }
        val customer = Auth.find("sanne@mail.example")!!
        assertEquals("employee 3060041234567890123 XB123K", listOf(customer.data.str("category"), customer.data.getAsJsonObject("person").str("travelCardNumber"),
            Vehicles.of(customer.id).single().str("plate")).joinToString(" "))
    }
}
