/*
 * Drives the transit purchase through the app's screens. It picks a city and two fares, types each
 * fare's parameter, and checks the basket's prices and stored card. It then pays twice, the first
 * attempt being refused until `Billing.paid` is set. Last it declines activation and checks the
 * tickets on `TicketingServer`. The order of steps matters: each `waitFor` holds the run until the
 * screen or server state it names has appeared.
 */
package group.flowbird.mpp.transit

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Billing
import server.TicketingServer

/** Job 40: two fares of a city chosen, their parameters typed, put in the basket and paid with the stored card. */
class BuyTicketsTest : TransitRun() {
    @Test
    fun `a day pass for a typed holder and a single ticket for two are paid, once refused, and wait among the inactive tickets`() {
        openBuying()
        clickText("Riverton")
        clickText("Day pass")
        // `field` walks the parameters fragment's views depth-first and returns the first
        // `EditText`; `waitFor` retries until one exists.
        val holder = waitFor(what = "the holder's field") { field(waitForFragment(TransitParametersFragment::class.java).requireView()) }
        val buy = waitForFragment(TransitTicketBuyPassFaresFragment::class.java).requireView().findViewById<View>(R.id.btn_validate)
        holder.setText("4nna Berg"); step()
        // A digit in the name must leave the validate button disabled; the same button object is
        // read again after the corrected name.
        assertFalse("a name the fare's pattern refuses", buy.isEnabled)
        holder.setText("Anna Berg"); step()
        click(R.id.btn_validate)
        clickText("Single ticket")
        waitFor(what = "the passengers") { "Passengers" in texts() }
        click(R.id.btn_increase_number)
        waitFor(what = "two passengers") { "2" in texts() }
        click(R.id.btn_validate)
        // Continues only once no fares fragment is left in the fragment list after the second fare
        // is validated.
        waitFor(what = "the fares again") { fragments().none { it is TransitTicketBuyPassFaresFragment } }
        pressBack()
        openBasket()
        // The server's prices: 6.50 and twice 2.00, on the card the payment service stored.
        waitFor(what = "the basket") { texts().containsAll(listOf("6.50 EUR", "4.00 EUR", "€10.50", "•••• 1111")) }
        // The first payment is expected to be refused, since `Billing.paid` is only set
        // afterwards.
        click(R.id.stage2ButtonPay)
        waitFor(what = "the refusal") { "The payment was refused" in texts() }
        clickText("OK")
        // Switching the billing stub to accept here lets the second tap on the same button go
        // through.
        Billing.paid = true
        click(R.id.stage2ButtonPay)
        waitFor(what = "the confirmation") { shownText(R.string.validation_confirmation_display_title) in texts() }
        click(R.id.ok_button)
        // The activation offer is recognised by a text ending in the quoted fare name; Cancel
        // leaves both tickets unactivated.
        waitFor(what = "the activation offer") { texts().any { it.endsWith("\"Day pass\"") } }
        clickText("Cancel")
        // Listed: no empty list's message beside them.
        waitFor(what = "the inactive tickets") { texts().containsAll(listOf("Day pass", "Single ticket")) && shownText(R.string.FFB_00663) !in texts() }
        // Expects the day pass's parameters first and the single ticket's second, each compared as
        // its JSON text.
        assertEquals(listOf("""{"holder":"Anna Berg"}""", """{"passengers":"2"}"""), TicketingServer.tickets.values.map { it.values.toString() })
        // Every ticket still `DISTRIBUTED` confirms that declining the activation offer activated
        // none.
        assertTrue(TicketingServer.tickets.values.all { it.status == "DISTRIBUTED" })
    }
}
