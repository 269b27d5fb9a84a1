package group.flowbird.mpp.parking

import androidx.appcompat.widget.SwitchCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Orders
import server.orderEntry
import server.str

/** Job 25: the auto-renew switch of a long-term pass's card. */
class AutoRenewTest : SessionRun() {
    @Test
    fun `a month pass bought from the zone's products is switched to renew, once declined, and back off`() {
        // The payment summary's rows: the vehicle, the zone, the user type and the pass.
        buySession("104", "Month pass", listOf("AB-123-CD (Car AB-123-CD)", "Zone 104\nBrotteaux", "Resident", "Month pass"))
        pressBack()
        clickText(tr(R.string.tab_title_ongoings))
        clickText(tr(R.string.active_parking))
        waitForFragment(ActiveParkingListFragment::class.java)
        waitFor(what = "the pass's card") { listOf("€50.00", "AB-123-CD - Car AB-123-CD").all { it in texts() } }
        val switch = { waitFor(what = "the switch") { activity.findViewById<SwitchCompat>(2131361990)?.takeIf { it.isShown } } }
        val order = Orders.all.values.single()
        assertEquals("month", order.product?.str("productName"))
        // The order list's entry names the pass in its order, which the pass's details show on their product row.
        assertTrue(orderEntry(order), "<span itemprop=\"productLabel\">Month pass</span>" in orderEntry(order))
        // The prompt asks for the change the tap makes. Declined: nothing changes; confirmed: the server holds it and the switch shows it.
        fun answer(prompt: String, choice: String) {
            switch().performClick(); waitFor(what = "the prompt") { listOf(prompt, "No", "Yes").all { it in texts() } }; clickText(choice)
        }
        answer("Turn on automatic renewal?", "No")
        assertEquals(false, switch().isChecked || order.autoRenewal)
        answer("Turn on automatic renewal?", "Yes")
        waitFor(what = "renewal on") { order.autoRenewal && switch().isChecked }
        answer("Turn off automatic renewal?", "Yes")
        waitFor(what = "renewal off") { !order.autoRenewal && !switch().isChecked }
    }
}
