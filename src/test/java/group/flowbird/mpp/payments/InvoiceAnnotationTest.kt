/*
 * A business customer from openInvoiceHistory opens the first invoice's PDF, then sets two invoice
 * annotations. The PDF check takes the chooser intent the app sent outside, finds the file in the
 * app's downloads folder by the URI's last path segment, and checks its first bytes and its name.
 * The annotation part fills label and value fields one by one and checks that a label without its
 * value keeps the confirm button disabled. It then saves and checks both the server's billing
 * record and the texts shown when the screen is opened again.
 */
package group.flowbird.mpp.payments

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.invoice.InvoiceAnnotationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import server.Payments

/**
 * Job 35: a post-paying (Dutch) business customer opens an invoice's PDF from the invoice history, then gives the
 * invoices two annotations (a half-filled pair first), which the billing account keeps.
 */
class InvoiceAnnotationTest : PaymentRun() {

    private fun field(id: Int) = view<TextInputLayout>(id)

    @Test
    fun `a business customer opens an invoice PDF and annotates the invoices`() {
        val customer = openInvoiceHistory("femke@mail.example", "Femke", "Visser", "business")
        invoiceMenu("INV-${customer.id}-1")
        chooseFromMenu(shown(R.string.menu_open))
        // outside holds the intents the app sent to other apps; the newest chooser intent wraps
        // the viewer intent, whose data is the PDF's URI.
        val viewer = waitFor(what = "the PDF viewer") { outside.lastOrNull { it.action == Intent.ACTION_CHOOSER } }
        val pdf = viewer.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!
        // The provider's file: where the app saved the PDF the server sent.
        val bytes = java.io.File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), pdf.lastPathSegment!!).readBytes()
        // Only the first five bytes are read as the PDF signature, so a file shorter than five
        // bytes makes String throw instead of failing the assertion.
        assertTrue(pdf.toString(), String(bytes, 0, 5) == "%PDF-" && pdf.lastPathSegment == "INV-${customer.id}-1.pdf")
        pressBack()

        clickText(shown(R.string.invoice_setting_title))
        clickText(shown(R.string.invoicedestination_annotations))
        waitForFragment(InvoiceAnnotationFragment::class.java)
        field(R.id.annotationLabel1).editText!!.setText("PO number"); step()
        field(R.id.annotationValue1).editText!!.setText("4711"); step()
        field(R.id.annotationLabel2).editText!!.setText("Cost centre"); step()
        // Label 2 is set but value 2 is still empty, so the confirm button has to stay disabled
        // until the pair is complete.
        waitFor(what = "the half-filled pair refused") { !view<View>(R.id.btnComfirm).isEnabled }
        field(R.id.annotationValue2).editText!!.setText("North"); step()
        waitFor(what = "the confirm button") { view<View>(R.id.btnComfirm).isEnabled }
        click(R.id.btnComfirm)
        // The customer's billing record keeps the annotations under data.annotations; a size of 2
        // means both pairs were stored.
        waitFor(what = "the saved annotations") { Payments.billing[customer.id]!!.getAsJsonObject("data").getAsJsonObject("annotations").size() == 2 }
        waitFor(what = "the saved message") { shown(R.string.dialog_invoice_annotation_success_remove_title) in texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the message's time on screen
        waitFor(what = "the invoice settings again") { fragments().none { it is InvoiceAnnotationFragment && it.isResumed } }

        clickText(shown(R.string.invoicedestination_annotations))
        waitForFragment(InvoiceAnnotationFragment::class.java)
        // The reopened screen must show the four saved texts in label, value, label, value order.
        assertEquals(listOf("PO number", "4711", "Cost centre", "North"),
            listOf(R.id.annotationLabel1, R.id.annotationValue1, R.id.annotationLabel2, R.id.annotationValue2).map { field(it).editText!!.text.toString() })
    }
}
