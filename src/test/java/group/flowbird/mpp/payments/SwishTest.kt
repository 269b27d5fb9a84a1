/*
 * Two Swish scenarios for a Swedish customer. The first adds an e-purse with no card on file and
 * tops it up with Swish; the second buys an on-street session in a Stockholm zone. In both, a
 * request made before Billing.paid is set is refused, and no swish intent is sent. Once it is set,
 * the app sends a swish: intent, which lands in outside. The test then plays the Swish app's part:
 * it resolves the intent's callbackurl and starts the activity that takes it. The callback leads
 * to EPurseActivity and a save-method prompt in the first case, and to MainActivity's confirmation
 * in the second.
 */
package group.flowbird.mpp.payments

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.SavePaymentMethodActivity
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Billing
import server.Vehicles
import server.gson

/** Job 33: Swish, which Sweden's configuration offers, tops up the e-purse: refused, then paid, back through its callback. */
class SwishTest : PaymentRun() {
    @Test
    fun `a Swedish customer tops up the e-purse with Swish, refused then paid`() {
        signInToPaymentMethods()
        waitForFragment(PaymentMethodsRecyclerFragment::class.java)
        click(R.id.floatingButton)
        clickOnTop(shown(R.string.epurse))
        answer()
        // The e-purse row is found by the vendor name the payment service gives it.
        tap(row(R.id.recyclerView, "Parking Services"))
        waitForFragment(EPurseFragment::class.java)
        click(R.id.top_up_button)
        waitForFragment(EPurseTopUpFragment::class.java)
        // No card on file: the top-up offers Swish, the way Sweden's configuration adds.
        waitFor(what = "Swish") { texts().contains(shown(R.string.swish)) && texts().any { it.startsWith("500") } }
        view<TextInputLayout>(R.id.til_custom_amount).editText!!.setText("150"); step()
        click(R.id.transfer_button)
        // A dialog follows the transfer, and its positive button is pressed before the result
        // shows.
        answer()
        // Swish refuses the payment request (unpaid): the app says so, and nothing opens Swish.
        assertTrue(dialogTexts().toString(), shown(R.string.cpm_payment_qr_error) in dialogTexts())
        answer()
        assertTrue(outside.none { it.data?.scheme == "swish" })

        Billing.paid = true
        // The amount is still typed from the refused attempt, so only the transfer button is
        // pressed again.
        click(R.id.transfer_button)
        answer()
        val swish = waitFor(what = "the Swish app") { outside.lastOrNull { it.data?.scheme == "swish" } }
        // The Swish app, once the payer approves, opens the callback address it was given: the app's e-purse screen.
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse(swish.data!!.getQueryParameter("callbackurl")))
        // Resolving through the package manager shows which activity of the app takes the callback
        // link; the assertion fixes that as EPurseActivity.
        val target = app.packageManager.resolveActivity(callback, 0)!!.activityInfo.name
        assertEquals(EPurseActivity::class.java.name, target)
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK; the
        // explicit class name keeps the start on the resolved activity.
        app.startActivity(callback.setClassName(app, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); step()
        answer()
        // Swish is kept as a payment method.
        waitForActivity(SavePaymentMethodActivity::class.java)
        click(R.id.save_card_checkbox)
        click(R.id.ok_button)
        waitForFragment(EPurseFragment::class.java)
        // The balance is in Swedish format: 150 with a decimal comma and two decimals, a no-break
        // space, then kr.
        waitFor(what = "the new balance and its operation") { texts().contains("150,00\u00a0kr") && view<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
        pressBack()
        // Back returns to the payment methods list, which must be resumed and now show Swish as a
        // method.
        waitFor(what = "Swish among the payment methods") { fragments().any { it is PaymentMethodsRecyclerFragment && it.isResumed } && shown(R.string.swish) in texts() }
    }

    @Test
    fun `a session in a Swedish zone is paid with Swish, refused then paid, back on the summary through the callback`() {
        // favouriteCountry SE is set on the new customer's person data before sign-in.
        val customer = customer("eva.lind@mail.example", "Parking-2024").apply { data.getAsJsonObject("person").addProperty("favouriteCountry", "SE") }
        Vehicles.add(customer.id, gson.fromJson("""{"plate": "ABC123", "country-plate": "SE", "label": "Volvo"}""", JsonObject::class.java))
        // The Swish app is on the phone.
        shadowOf(app.packageManager).apply {
            // Registers a launcher activity under the Swish package with Robolectric's package
            // manager, so the app finds Swish installed.
            val swish = android.content.ComponentName("se.bankgirot.swish", "se.bankgirot.swish.Main")
            addActivityIfNotPresent(swish)
            addIntentFilterForActivity(swish, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        signIn("eva.lind@mail.example", "Parking-2024")
        waitForFragment(ParkingMapFragment::class.java)
        click(R.id.zoneButton)
        waitForFragment(ManualZoneEnterFragment::class.java)
        click(R.id.locationZoneItem)
        clickText("Stockholm")
        type(R.id.zoneCodeEditText, "501")
        click(R.id.floatingBottomButton)
        clickText(shown(R.string.on_street_continue_button))
        waitForFragment(CircularPaymentFragment::class.java)
        // The continue button's text starts with the label and goes on after it, so it is matched
        // by prefix.
        clickText(texts().first { it.startsWith(shown(R.string.continue_button_label)) })
        waitForFragment(PaymentSummaryFragment::class.java)
        // The Swedish zone's order offers Swish, the method taken.
        waitFor(what = "Swish on the summary") { shown(R.string.swish) in texts() }
        click(R.id.btn_purchase)
        // The refusal shows as text on the screen, and no swish intent goes out; it is then
        // dismissed with the cancel text.
        waitFor(what = "the refusal") { "Your payment was refused." in texts() }
        assertTrue(outside.none { it.data?.scheme == "swish" })
        clickText(shown(R.string.tec_cancel))
        Billing.paid = true
        click(R.id.btn_purchase)
        val swish = waitFor(what = "the Swish app") { outside.lastOrNull { it.data?.scheme == "swish" } }
        // The payer approves; the Swish app opens the callback, which the running MainActivity takes back to the summary.
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse(swish.data!!.getQueryParameter("callbackurl")))
        val target = app.packageManager.resolveActivity(callback, 0)!!.activityInfo.name
        // This time the callback resolves to MainActivity, not EPurseActivity.
        assertEquals(MainActivity::class.java.name, target)
        app.startActivity(callback.setClassName(app, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); step()
        waitForFragment(OnStreetConfirmationFragment::class.java)
        // The confirmation must show the payment-ok title and the one-hour duration together.
        waitFor(what = "the confirmation") { listOf(shown(R.string.confirmation_title_payment_ok), "1 h").all { it in texts() } }
    }
}
