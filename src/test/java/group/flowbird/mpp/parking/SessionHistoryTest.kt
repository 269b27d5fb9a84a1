package group.flowbird.mpp.parking

import android.app.DownloadManager
import android.view.View
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.fragments.note_category.NoteCategoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Orders

/** A session in the history: its details, a note and its purpose, the PDF. */
class SessionHistoryTest : SessionRun() {
    @Test
    fun `a session's details from the history take a note after an empty one, a purpose, and export as PDF`() {
        buySession()
        click(R.id.ok_button)
        clickText(tr(R.string.history))
        waitForFragment(HistoryListFragment::class.java)
        waitFor(what = "the history row") { texts().any { it.startsWith("AB-123-CD") } }
        click(R.id.card_view)
        waitForFragment(TicketDetailsFragment::class.java)
        waitFor(what = "the details") { listOf("Order ID1001", tr(R.string.ticket_details_your_note_optional)).all { it in texts() } }
        // No extend or stop button on the details, nor the EV rows of a session without charging.
        assertTrue(screen(), listOf(R.string.parking_extend_button_label, R.string.label_stop, R.string.ticket_charge).none { tr(it) in texts() })
        // An empty note sends nothing; a typed one is kept on the order and shown.
        click(R.id.ticketNoteField)
        waitForFragment(EditNoteToTransactionFragment::class.java)
        view<View>(R.id.note_edit_done_button).findViewById<View>(R.id.button).performClick(); step()
        waitFor(what = "the details again") { fragments().none { it is EditNoteToTransactionFragment } }
        assertEquals(null, Orders.all.values.single().note)
        assertTrue(tr(R.string.ticket_details_your_note_optional) in texts())
        click(R.id.ticketNoteField)
        waitForFragment(EditNoteToTransactionFragment::class.java)
        type(R.id.note_text_input_field, "Client visit, Lyon")
        view<View>(R.id.note_edit_done_button).findViewById<View>(R.id.button).performClick(); step()
        waitFor(what = "the note") { "Client visit, Lyon" in texts() && fragments().none { it is EditNoteToTransactionFragment } }
        // The purpose: a service trip.
        click(R.id.note_category_field)
        waitForFragment(NoteCategoryListFragment::class.java)
        clickText(tr(R.string.note_category_service))
        waitFor(what = "the purpose") { tr(R.string.note_category_service) in texts() && fragments().none { it is NoteCategoryListFragment } }
        // The PDF: the download the app asks of Android, fetched as the device's download manager would.
        shadowOf(activity).clickMenuItem(R.id.menu_pdf)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val request = shadowOf(waitFor(what = "the download") { (0L..3L).firstNotNullOfOrNull { downloads.getRequest(it) } })
        val pdf = OkHttpClient().newCall(Request.Builder().url(request.uri.toString())
            .header("x-authorization-token", request.requestHeaders.first { it.first == "x-authorization-token" }.second).build()).execute()
        assertEquals(200, pdf.code)
        val text = PdfTextExtractor(PdfReader(pdf.body!!.bytes())).getTextFromPage(1)
        assertTrue(text, listOf("1001", "AB-123-CD", "Client visit, Lyon").all { it in text })
    }
}
