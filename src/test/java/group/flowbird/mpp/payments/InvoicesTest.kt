package group.flowbird.mpp.payments

import android.webkit.WebView
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.fragments.directDebit.BuckarooWebViewFragment
import group.flowbird.mpp.fragments.directDebit.DirectDebitAccountFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Billing

/**
 * Job 35: a post-paying (Dutch) customer opens the payment section from the account tab, sees the invoices, then
 * gives a direct-debit mandate through the bank redirect (a wrong IBAN first).
 */
class InvoicesTest : PaymentRun() {

    @Test
    fun `a post-paying customer sees the invoices and gives a direct-debit mandate`() {
        val customer = openInvoiceHistory("joost@mail.example", "Joost", "Bakker")
        waitFor(what = "both invoices") { texts().containsAll(listOf("INV-${customer.id}-1", "INV-${customer.id}-2")) }
        assertTrue(texts().toString(), texts().containsAll(listOf("€12.50", "€8.75")))
        pressBack()

        clickText(shown(R.string.payment_detail_row_title))
        waitForActivity(PaymentMethodsActivity::class.java)
        click(R.id.floatingButton)
        click(R.id.directDebitButton)
        waitForActivity(AddDirectDebitActivity::class.java)
        assertTrue(view<android.widget.CheckBox>(R.id.grantPaymentCheckbox).text.endsWith("€0.01"))
        click(R.id.grantPaymentCheckbox); click(R.id.savePaymentCheckbox)
        tap(view<TextInputLayout>(R.id.selectBankCardTextInput).editText!!)
        answer()
        click(R.id.btnRetrieveInfo)
        answer()
        val web = waitForFragment(BuckarooWebViewFragment::class.java).requireView().findViewById<WebView>(R.id.web_view)
        var page = get(waitFor(what = "the bank page") { shadowOf(web).lastLoadedUrl })
        assertTrue(page.body, page.body.contains("ING"))
        page = submit(page, "IBAN" to "NL91ABNA0417164301", "holder" to "Joost Bakker")
        assertTrue(page.body, page.body.contains("Check the IBAN"))
        Billing.paid = true
        page = submit(page, "IBAN" to "NL91 ABNA 0417 1643 00", "holder" to "Joost Bakker")
        navigate(web, get(page.location!!).location!!)

        waitForFragment(DirectDebitAccountFragment::class.java)
        waitFor(what = "the mandate") { texts().containsAll(listOf("NL91**********4300", "Joost Bakker")) }
    }
}
