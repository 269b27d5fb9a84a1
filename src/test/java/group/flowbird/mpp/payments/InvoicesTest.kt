package group.flowbird.mpp.payments

import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.PaymentSectionFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import org.junit.Test
import server.Auth
import server.Payments
import server.gson
import server.issueInvoice

/** Job 35: a post-paying (Dutch) customer opens the payment section from the account tab and sees the invoices. */
class InvoicesTest : PaymentRun() {

    @Test
    fun `a post-paying customer sees the invoices from the payment section`() {
        val login = "joost@mail.example"
        val customer = Auth.add(login, "Parking-2024", gson.fromJson("""{"category": "personal", "person": {"email": "$login",
            "givenName": "Joost", "familyName": "Bakker", "favouriteCountry": "NL", "language": "en", "legalEntityId": "LE-NL",
            "passwordStatus": "user", "status": "active", "emailStatus": "verified", "isAccountSetupCompleted": true},
            "conditionsAccepted": {"serviceCondition": "1", "personalDataPolicy": "1", "legalReferencies": "1"}}""", JsonObject::class.java))
        Payments.issueInvoice(customer.id, "12.50", "2026-10-31T00:00:00", paid = true)
        Payments.issueInvoice(customer.id, "8.75", "2026-11-30T00:00:00", paid = false)
        launch()
        toLogin("Netherlands")
        logIn(login, "Parking-2024")
        clickText(shown(R.string.tab_title_account))
        clickText(shown(R.string.more_payment_methods))
        waitForFragment(PaymentSectionFragment::class.java)

        clickText(shown(R.string.account_summary_item_invoice_history))
        waitForFragment(InvoiceHistoryFragment::class.java)
        waitFor(what = "both invoices") { texts().containsAll(listOf("INV-${customer.id}-1", "INV-${customer.id}-2")) }
    }
}
