package group.flowbird.mpp.transit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.nfc.cardemulation.HostApduService
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import group.flowbird.mpp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import server.TicketingServer

/** Job 41: an inactive ticket activated, shown with its QR code, and read by a reader over NFC, all valid ones and then by its id. */
class ActivateTicketsTest : TransitRun() {
    @Test
    fun `a ticket bought before is activated, shows its code and answers a reader`() {
        // Two tickets the customer bought on this phone before.
        TicketingServer.issue("a1b2c3d4e5f60718", "anna.berg@mail.example", "DAY", JsonObject().apply { addProperty("holder", "Anna Berg") })
        val single = TicketingServer.issue("a1b2c3d4e5f60718", "anna.berg@mail.example", "SINGLE", JsonObject().apply { addProperty("passengers", "2") })
        openTransit()
        clickText(shownText(R.string.inactive_title))
        waitFor(what = "the inactive tickets") { texts().containsAll(listOf("Day pass", "Single ticket")) }
        clickInRow("Single ticket", R.id.tickets_tab_list_el_description)
        waitFor(what = "the confirmation") { shownText(R.string.IDS_MPP_TICKET_ACTIVATION_DIALOG_TITLE) in texts() }
        clickText(shownText(R.string.IDS_MPP_CONFIRM_BUTTON))
        waitFor(what = "the activation") { TicketingServer.tickets.values.any { it.status == "VALIDATED" } }
        clickText(shownText(R.string.active_title))
        waitFor(what = "the active ticket, without the empty list's message") { "Single ticket" in texts() && shownText(R.string.ticketsEmptyMessage) !in texts() }
        assertEquals("VALIDATED", single.status)
        clickInRow("Single ticket", R.id.enlargeQrCode)
        // What a controller's scanner reads: the ticket, its state and validity, as the server signed them.
        val code = decode(waitFor(what = "the QR code") { qrBitmap(root()) })
        assertTrue(code, code.startsWith("${single.id}|VALIDATED|${single.end}|"))

        // A reader at the gate: the phone's HCE service, found as Android finds it, answers its commands.
        val info = app.packageManager.queryIntentServices(Intent(HostApduService.SERVICE_INTERFACE).setPackage(app.packageName), 0).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val hce = Robolectric.buildService(Class.forName(info.name) as Class<HostApduService>).create().get()
        fun send(hex: String) = hce.processCommandApdu(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), null)!!
        assertEquals("9000", hex(send("00A4040007F001020304050600")))
        assertEquals("6400", hex(send("00CA000000"))) // a command the service does not know
        val answer = send("00B2020000") // the valid tickets
        assertEquals("9000", hex(answer.takeLast(2).toByteArray()))
        // [id length][id][2-byte length][what the QR code shows]: only the activated ticket is valid.
        val id = String(answer, 1, answer[0].toInt())
        val length = (answer[1 + id.length].toInt() and 0xff shl 8) or (answer[2 + id.length].toInt() and 0xff)
        assertEquals(single.id to code, id to String(answer, 3 + id.length, length))
        assertEquals(3 + id.length + length + 2, answer.size)
        // The reader asks for that ticket by the listed id: its signed token, the rest fetched with GET RESPONSE.
        var part = send("00B20000" + "%02X".format(id.length) + hex(id.toByteArray()))
        var token = part.dropLast(2)
        while (hex(part.takeLast(2).toByteArray()).startsWith("61")) { part = send("00C0000000"); token += part.dropLast(2) }
        assertEquals("9000", hex(part.takeLast(2).toByteArray()))
        assertEquals(single.id to "VALIDATED", TicketingServer.verify(String(token.toByteArray()))!!.let { it["id"].asString to it["datablockStatus"].asString })
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    private fun qrBitmap(v: View): Bitmap? = ((v as? ImageView)?.drawable as? BitmapDrawable)?.bitmap
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { qrBitmap(g.getChildAt(it)) } }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
