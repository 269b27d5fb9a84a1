package group.flowbird.mpp.parking

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.StopTicketSummaryFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment
import group.flowbird.mpp.views.BadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Billing
import server.Orders

/** The actions of an ongoing session's card: extend, change the plate, stop; the sessions tab's badge. */
class SessionActionsTest : SessionRun() {
    /** The count the sessions tab's badge shows, or null when hidden. */
    fun badge(): String? = (activity as MainActivity).findViewById<View>(R.id.bottomNavigationView).let { nav ->
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        all(nav).filterIsInstance<BadgeView>().firstOrNull { it.isShown }?.text?.toString()
    }

    /** From another tab back to the ongoing sessions (the list loads again), to the card of [plate]. */
    fun ongoing(plate: String, vararg shown: String) {
        clickText("Map")
        clickText(tr(R.string.tab_title_ongoings))
        waitForFragment(ActiveParkingListFragment::class.java)
        waitFor(what = "the session of $plate") { texts().any { it.startsWith(plate) } && shown.all { it in texts() } }
    }

    @Test
    fun `an ongoing session is extended after a refusal, moved to the other vehicle and stopped, as the tab's badge counts`() {
        buySession()
        // Signed in again later: the app opens on the ongoing session, the tab's badge counts it.
        close(); launch(); toLogin()
        logIn(login, "Parking-2024")
        waitForFragment(ActiveParkingListFragment::class.java)
        waitFor(what = "the badge") { badge() == "1" && texts().any { it.startsWith("AB-123-CD") } }
        // The card's address: the facility and the zone's street.
        assertTrue(texts().toString(), "Lyon Place Bellecour" in texts() && tr(R.string.label_cancel_connection) !in texts())
        // Two more hours on the wheel, after the hour paid: the summary prices them alone (1.00), then 3 h in all.
        Billing.paid = false // the payment service declines the card this time
        click(R.id.extendButton)
        waitFor(what = "the extension's steps") { "Continue (€0.50)" in texts() }
        click(R.id.button_plus)
        clickText("Continue (€1.00)")
        val pay = waitForFragment(PaymentSummaryFragment::class.java).requireView().findViewById<View>(R.id.btn_purchase)
        waitFor(what = "the extension's summary") { listOf("3 h", "€1.00").all { it in texts() } && texts().any { it.endsWith("1111") } }
        pay.performClick()
        waitFor(what = "the refusal") { "Your payment was refused." in texts() }
        clickText(tr(R.string.tec_cancel))
        Billing.paid = true
        pay.performClick()
        waitFor(what = "the extension's confirmation") { listOf(tr(R.string.confirmation_title_extension_ok), "3 h").all { it in texts() } }
        click(R.id.ok_button)
        val end = Orders.all.values.single().end
        ongoing("AB-123-CD", "€1.50")
        // The other vehicle takes the session over.
        click(R.id.updatePlateButton)
        waitForFragment(UpdatePlateVehicleListFragment::class.java)
        clickText("GH-456-JK")
        waitFor(what = "the confirmation dialog") { listOf("AB-123-CD", "GH-456-JK").all { it in texts() } }
        clickText(tr(R.string.ok))
        waitFor(what = "the plate's confirmation") { listOf(tr(R.string.plate_updated), "GH-456-JK").all { it in texts() } }
        click(R.id.ok_button)
        // Back on the ongoing sessions, the vehicle list closed.
        landed(R.id.action_ongoings, ActiveParkingListFragment::class.java, UpdatePlateVehicleListFragment::class.java)
        waitFor(what = "the session of GH-456-JK") { texts().any { it.startsWith("GH-456-JK") } && "€1.50" in texts() }
        // Stopped within its first hour: that hour is paid, the two others are given back.
        click(R.id.stopButton)
        waitForFragment(StopTicketSummaryFragment::class.java)
        waitFor(what = "the stop's summary") { listOf("1 h", "€0.50").all { it in texts() } }
        clickText(tr(R.string.pdp_paidparking_pay))
        waitFor(what = "the stop's confirmation") { listOf(tr(R.string.confirmation_parking_ended), "1 h", "€0.50").all { it in texts() } }
        click(R.id.ok_button)
        landed(R.id.action_ongoings, HistoryListFragment::class.java, StopTicketSummaryFragment::class.java)
        waitFor(what = "the badge gone") { badge() == null }
        assertEquals(50L, Orders.all.values.single().cents)
        assertTrue(Orders.all.values.single().end.isBefore(end))
    }
}
