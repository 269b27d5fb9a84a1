package group.flowbird.mpp.parking

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import org.junit.Assert.assertTrue
import org.junit.Test

class BuySessionTest : ParkingRun() {
    @Test
    fun `a duration chosen on the wheel leads to the summary of the order the server priced`() {
        signInWithVehicles("AB-123-CD", "GH-456-JK")
        findZone("101")
        clickText(tr(R.string.on_street_continue_button))
        waitForFragment(CircularPaymentFragment::class.java)
        click(R.id.button_plus)
        clickText(texts().first { it.startsWith(tr(R.string.continue_button_label)) })
        waitForFragment(PaymentSummaryFragment::class.java)
        // Two one-hour steps of the zone's resident tariff (0.50 an hour), for the favourite vehicle.
        val summary = { texts(activity.window.decorView) }
        waitFor(what = "the summary") { listOf("AB-123-CD (Car AB-123-CD)", "Resident", "2 h", "€1.00").all { it in summary() } }
        assertTrue(screen(), summary().any { "Bellecour" in it })
    }
}
