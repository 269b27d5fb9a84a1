package group.flowbird.mpp.parking

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Billing

class BuySessionTest : ParkingRun() {
    @Test
    fun `a duration chosen on the wheel is paid with the stored card, once refused, then runs among the ongoings`() {
        signInWithVehicles("AB-123-CD", "GH-456-JK") { storedCard(it) }
        findZone("101")
        clickText(tr(R.string.on_street_continue_button))
        waitForFragment(CircularPaymentFragment::class.java)
        click(R.id.button_plus)
        clickText("${tr(R.string.continue_button_label)} (€1.00)") // the step's amount as the app shows amounts
        val pay = waitForFragment(PaymentSummaryFragment::class.java).requireView().findViewById<View>(R.id.btn_purchase)
        // Two one-hour steps of the zone's resident tariff (0.50 an hour), for the favourite vehicle.
        val summary = { texts(activity.window.decorView) }
        waitFor(what = "the summary") { listOf("AB-123-CD (Car AB-123-CD)", "Resident", "2 h", "€1.00").all { it in summary() } }
        assertTrue(screen(), summary().any { "Bellecour" in it })
        waitFor(what = "the stored card") { summary().any { it.endsWith("1111") } }
        pay.performClick()
        // The card is refused first (the payment service declines until billing is on); paid, the confirmation shows.
        waitFor(what = "the refusal") { "Your payment was refused." in texts() }
        clickText(tr(R.string.tec_cancel))
        Billing.paid = true
        pay.performClick()
        waitForFragment(OnStreetConfirmationFragment::class.java)
        waitFor(what = "the confirmation") { listOf(tr(R.string.confirmation_title_payment_ok), "2 h", "Car AB-123-CD - AB-123-CD").all { it in texts() } }
        // The rows an on-street session has no data for are not shown.
        assertTrue(screen(), listOf(R.string.consumption_label, R.string.charging_price_label, R.string.number_of_products_label,
            R.string.redeem_code_label, R.string.space_label).none { tr(it) in texts() })
        pressBack() // then to the ongoing sessions
        clickText(tr(R.string.tab_title_ongoings))
        clickText(tr(R.string.active_parking))
        waitForFragment(ActiveParkingListFragment::class.java)
        waitFor(what = "the ongoing session") { texts().any { "AB-123-CD" in it } && texts().any { "Bellecour" in it } }
    }
}
