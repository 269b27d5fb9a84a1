package group.flowbird.mpp.transit

import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.transit.fragment.details.ExpiredDetailsTicketFragment
import org.junit.Assert.assertFalse
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import server.TicketingServer

/** Job 43: the tickets used up, with the actions history, and one of them in detail. */
class TicketHistoryTest : TransitRun() {
    @Test
    fun `used tickets are listed in the history and shown in detail`() {
        val day = 24 * 3600_000L
        // Yesterday's single ticket and last week's day pass, both used; a single ticket not used yet.
        val (single, _) = listOf("SINGLE" to day, "DAY" to 7 * day).map { (code, ago) ->
            TicketingServer.issue("a1b2c3d4e5f60718", "anna.berg@mail.example", code, JsonObject().apply { addProperty(if (code == "DAY") "holder" else "passengers", if (code == "DAY") "Anna Berg" else "1") }).apply {
                status = "VALIDATED"; start = System.currentTimeMillis() - ago; end = start!! + 3600_000L; counter = 0
            }
        }
        TicketingServer.issue("a1b2c3d4e5f60718", "anna.berg@mail.example", "LAKE")
        openTransit()
        clickText(shownText(R.string.expired_title))
        waitFor(what = "the used tickets") { texts().containsAll(listOf("Day pass", "Single ticket")) }
        assertFalse(screen(), "Lake shuttle" in texts())
        clickText("Single ticket")
        val details = waitForFragment(ExpiredDetailsTicketFragment::class.java)
        // Its price, and its start and end dates as the device shows them.
        val shown = SimpleDateFormat("EEE, d MMM yyyy HH:mm", Locale.ENGLISH)
        waitFor(what = "the ticket's details") {
            texts(details.requireView()).containsAll(listOf("2.00 EUR", shown.format(Date(single.start!!)), shown.format(Date(single.end!!))))
        }
    }
}
