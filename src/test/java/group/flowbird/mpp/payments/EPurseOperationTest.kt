/*
 * Buys an on-street session in zone 101 paid from an e-purse seeded at sign-in with balance 500,
 * then follows it into the e-purse's operations. The wheel's plus is pressed once before
 * continuing; the summary must show €1.00 and a purse line ending €5.00, and afterwards the
 * balance starts with €4.00 with one operation row. Tapping that row opens TicketDetailsActivity,
 * checked against the order id in the single operation Payments recorded for pa-purse.
 */
package group.flowbird.mpp.payments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.account.openAccountTab
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.TicketDetailsActivity
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import group.flowbird.mpp.parking.ParkingRun
import org.junit.Test
import server.Payments
import server.gson

/** Job 34: a parking session paid from the e-purse is among its operations, and opens as its ticket. */
class EPurseOperationTest : ParkingRun() {
    @Test
    fun `a session paid from the e-purse shows as an operation and opens its ticket`() {
        signInWithVehicles("AB-123-CD") { id -> // an e-purse topped up before
            Payments.accounts[id] = mutableListOf(gson.fromJson("""{"uid": "pa-purse", "class": "ePurse", "isDefault": true,
                "isValid": true, "status": "AVAILABLE", "customerId": "$id", "data": {"class": "ePurse", "balance": 500, "currency": "EUR",
                "isAutoRechargeable": true, "isDeletable": true}}""", JsonObject::class.java))
        }
        findZone("101")
        clickText(tr(R.string.on_street_continue_button))
        waitForFragment(CircularPaymentFragment::class.java)
        click(R.id.button_plus)
        // The continue label carries the price, so the first text starting with it is the button.
        clickText(texts().first { it.startsWith(tr(R.string.continue_button_label)) })
        val pay = waitForFragment(PaymentSummaryFragment::class.java).requireView().findViewById<View>(R.id.btn_purchase)
        waitFor(what = "the summary with the e-purse") { "€1.00" in texts() && texts().any { it.endsWith("€5.00") } }
        pay.performClick()
        waitForFragment(OnStreetConfirmationFragment::class.java)
        pressBack()

        openAccountTab()
        clickText(tr(R.string.more_payment_methods))
        waitForActivity(PaymentMethodsActivity::class.java)
        clickText(tr(R.string.ePurse_caption))
        waitForActivity(EPurseActivity::class.java)
        val list = waitForFragment(EPurseFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor(what = "the new balance and the operation") { texts().any { it.startsWith("€4.00") } && list.childCount == 1 }
        // The step after the click lets the activity start run.
        list.getChildAt(0).performClick(); step()
        waitForActivity(TicketDetailsActivity::class.java)
        val order = Payments.operations["pa-purse"]!!.single().getAsJsonObject("data").getAsJsonObject("order")["id"].asString
        // The ticket shows 2 h and €1.00, and a text ends with the order's id.
        waitFor(what = "the ticket") { listOf("2 h", "€1.00").all { it in texts() } && texts().any { it.endsWith(order) } }
    }
}
