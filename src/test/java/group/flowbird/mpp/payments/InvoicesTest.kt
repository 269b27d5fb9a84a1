/*
 * A Dutch post-paying customer with the two invoices from openInvoiceHistory sees both amounts,
 * then follows the links between an invoice and its tickets in both directions. To give the first
 * invoice a ticket, an order is put straight into Orders.all with a zone, a vehicle, a start two
 * days back and one confirmed 60-minute step, tagged with the invoice number. The last part adds a
 * direct debit. The app opens a bank page in a web view, and the test posts its form over HTTP:
 * first with an IBAN the page refuses, then, once Billing.paid is set, with one it accepts.
 * Finally the web view follows the redirects.
 */
package group.flowbird.mpp.payments

import android.webkit.WebView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.directDebit.BuckarooWebViewFragment
import group.flowbird.mpp.fragments.directDebit.DirectDebitAccountFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Billing
import server.Orders
import server.Zones
import server.gson
import java.time.temporal.ChronoUnit

/**
 * Job 35: a post-paying (Dutch) customer opens the payment section from the account tab, sees the invoices, goes from
 * an invoice to its tickets and back through a ticket's invoice link, then gives a direct-debit mandate through the
 * bank redirect (a wrong IBAN first).
 */
class InvoicesTest : PaymentRun() {

    @Test
    fun `a post-paying customer sees the invoices and gives a direct-debit mandate`() {
        val customer = openInvoiceHistory("joost@mail.example", "Joost", "Bakker")
        waitFor(what = "both invoices") { texts().containsAll(listOf("INV-${customer.id}-1", "INV-${customer.id}-2")) }
        // The amounts passed to issueInvoice are in cents: 1250 shows as €12.50 and 875 as €8.75.
        assertTrue(texts().toString(), texts().containsAll(listOf("€12.50", "€8.75")))
        // A session parked two days ago, billed by the first invoice: the invoice's tickets, on the sessions tab's
        // history, the invoices closed; the ticket's invoice link, on the account tab's invoices, the ticket closed.
        val (facility, zone) = Zones.find(null, "101")!!
        Orders.Order(Orders.newId(), customer.id).apply {
            this.zone = zone; this.facility = facility; userType = zone["userTypes"].asJsonArray[0].asJsonObject
            vehicle = gson.fromJson("""{"plate": "NL-01-AB", "countryPlate": "NL", "label": "Car NL-01-AB"}""", JsonObject::class.java)
            // The start is moved back two days, so the session lies in the past.
            start = start.minus(2, ChronoUnit.DAYS)
            // One 60-minute step, priced by Zones.cents for the zone's first user type, ends an
            // hour after the start and is marked confirmed.
            steps += Orders.step("create", 60, Zones.cents(userType!!, 60), start.plus(60, ChronoUnit.MINUTES)).apply { status = "confirmed" }
            // This invoice number in extra is what ties the order to the first invoice.
            extra.addProperty("invoiceExternalNumber", "INV-${customer.id}-1")
        }.let { Orders.all[it.id] = it }
        invoiceMenu("INV-${customer.id}-1")
        chooseFromMenu(shown(R.string.menu_view_tickets))
        landed(R.id.action_ongoings, HistoryListFragment::class.java, InvoiceHistoryFragment::class.java)
        // The history row joins the plate and the vehicle label with a hyphen.
        waitFor(what = "the invoice's session") { "NL-01-AB-Car NL-01-AB" in texts() }
        click(R.id.card_view)
        waitForFragment(TicketDetailsFragment::class.java)
        click(R.id.viewDocumentLinkLabel)
        landed(R.id.action_account, InvoiceHistoryFragment::class.java, TicketDetailsFragment::class.java)
        // Coming from the ticket, the invoice list holds only that ticket's invoice, so the second
        // one must be absent.
        waitFor(what = "the ticket's invoice alone") { "INV-${customer.id}-1" in texts() && "INV-${customer.id}-2" !in texts() }
        pressBack()

        clickText(shown(R.string.payment_detail_row_title))
        waitForActivity(PaymentMethodsActivity::class.java)
        click(R.id.floatingButton)
        click(R.id.directDebitButton)
        waitForActivity(AddDirectDebitActivity::class.java)
        // The mandate comes with a validation debit, and its amount ends the grant checkbox's
        // text.
        waitFor(what = "the validation debit's amount") { view<android.widget.CheckBox>(R.id.grantPaymentCheckbox).text.endsWith("€0.01") }
        click(R.id.grantPaymentCheckbox); click(R.id.savePaymentCheckbox)
        tap(view<TextInputLayout>(R.id.selectBankCardTextInput).editText!!)
        answer()
        click(R.id.btnRetrieveInfo)
        answer()
        val web = waitForFragment(BuckarooWebViewFragment::class.java).requireView().findViewById<WebView>(R.id.web_view)
        // The fragment loads the bank page into its web view; that last loaded URL is fetched with
        // the OkHttp client, which does not follow redirects.
        var page = get(waitFor(what = "the bank page") { shadowOf(web).lastLoadedUrl })
        assertTrue(page.body, page.body.contains("ING"))
        page = submit(page, "IBAN" to "NL91ABNA0417164301", "holder" to "Joost Bakker")
        // Before Billing.paid is set, the page answers this IBAN with a check message instead of a
        // redirect.
        assertTrue(page.body, page.body.contains("Check the IBAN"))
        Billing.paid = true
        // The accepted IBAN is typed with spaces. It comes back as NL91**********4300: the first
        // four and the last four of its 18 characters, with ten stars between.
        page = submit(page, "IBAN" to "NL91 ABNA 0417 1643 00", "holder" to "Joost Bakker")
        // The submit answers with a redirect whose target redirects again; the web view is sent to
        // that second Location.
        navigate(web, get(page.location!!).location!!)

        waitForFragment(DirectDebitAccountFragment::class.java)
        waitFor(what = "the mandate") { texts().containsAll(listOf("NL91**********4300", "Joost Bakker")) }
    }
}
