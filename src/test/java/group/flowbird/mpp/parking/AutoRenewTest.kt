package group.flowbird.mpp.parking

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.ProductFragment
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import server.Billing
import server.Orders
import server.Payments
import server.gson

/** Job 25: the auto-renew switch of a long-term pass's card. */
class AutoRenewTest : ParkingRun() {
    @Test
    fun `a month pass bought from the zone's products is switched to renew, once declined, and back off`() {
        signInWithVehicles("AB-123-CD", "GH-456-JK") { id ->
            Payments.accounts[id] = mutableListOf(gson.fromJson("""{"uid": "pa-card", "class": "bankCard", "isDefault": true,
                "isValid": true, "status": "AVAILABLE", "customerId": "$id", "data": {"class": "bankCard", "psp": "ogone", "pspId": "card",
                "token": "alias-1", "cardType": "visa", "maskedPANNumber": "XXXXXXXXXXXX1111", "expiryDate": "2030-01"}}""", JsonObject::class.java))
        }
        Billing.paid = true
        findZone("104")
        clickText(tr(R.string.on_street_continue_button))
        waitForFragment(ProductFragment::class.java)
        waitFor(what = "the passes") { listOf("Week pass", "Month pass").all { it in texts() } }
        clickText("Month pass")
        val pay = waitForFragment(PaymentSummaryFragment::class.java).requireView().findViewById<View>(R.id.btn_purchase)
        waitFor(what = "the pass's summary") { "€50.00" in texts(activity.window.decorView) && texts(activity.window.decorView).any { it.endsWith("1111") } }
        pay.performClick()
        waitForFragment(OnStreetConfirmationFragment::class.java)
        waitFor(what = "the confirmation") { tr(R.string.confirmation_title_payment_ok) in texts() }
        pressBack()
        clickText(tr(R.string.tab_title_ongoings))
        clickText(tr(R.string.active_parking))
        waitForFragment(ActiveParkingListFragment::class.java)
        waitFor(what = "the pass's card") { listOf("€50.00", "AB-123-CD - Car AB-123-CD").all { it in texts() } }
        val switch = { waitFor(what = "the switch") { activity.findViewById<SwitchCompat>(2131361990)?.takeIf { it.isShown } } }
        val order = Orders.all.values.single()
        // Declined at the prompt: nothing changes; confirmed: the server holds it and the switch shows it.
        fun answer(choice: String) { switch().performClick(); waitFor(what = "the prompt") { listOf("No", "Yes").all { it in texts() } }; clickText(choice) }
        answer("No")
        assertEquals(false, switch().isChecked || order.autoRenewal)
        answer("Yes")
        waitFor(what = "renewal on") { order.autoRenewal && switch().isChecked }
        answer("Yes")
        waitFor(what = "renewal off") { !order.autoRenewal && !switch().isChecked }
    }
}
