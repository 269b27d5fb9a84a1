package group.flowbird.mpp.parking

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.ProductFragment
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment
import server.Billing

/** Session jobs start from a session bought as in BuySessionTest. */
abstract class SessionRun : ParkingRun() {
    /**
     * Signs in with a stored card and buys in [zone] for the favourite vehicle, to its confirmation: the wheel's first
     * step (an hour in zone 101), or the tariff's [product] chosen from the zone's products; the payment summary shows
     * [summary]'s texts among its rows.
     */
    fun buySession(zone: String = "101", product: String? = null, summary: List<String> = emptyList()) {
        signInWithVehicles("AB-123-CD", "GH-456-JK") { storedCard(it) }
        Billing.paid = true
        findZone(zone)
        clickText(tr(R.string.on_street_continue_button))
        if (product == null) {
            waitForFragment(CircularPaymentFragment::class.java)
            clickText(waitFor(what = "the steps") { texts().firstOrNull { it.startsWith(tr(R.string.continue_button_label) + " (") } })
        } else {
            waitForFragment(ProductFragment::class.java)
            waitFor(what = "the products") { product in texts() }
            clickText(product)
        }
        val pay = waitForFragment(PaymentSummaryFragment::class.java).requireView().findViewById<View>(R.id.btn_purchase)
        waitFor(what = "the stored card and the summary's rows") { texts(activity.window.decorView).let { t -> t.any { it.endsWith("1111") } && t.containsAll(summary) } }
        pay.performClick()
        waitForFragment(OnStreetConfirmationFragment::class.java)
        waitFor(what = "the confirmation") { tr(R.string.confirmation_title_payment_ok) in texts() }
    }
}
