package group.flowbird.lordeno.sdk

import android.graphics.Bitmap
import com.google.gson.JsonPrimitive
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bought tickets (data blocks) kept on the phone. */
@RunWith(RobolectricTestRunner::class)
class DataBlockStorageTest : TicketingServer() {

    private fun qrText(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun `a distributed ticket is stored and shown as a QR code`() {
        serve("""{"result":{"code":"10000"},"data":{"basket":{"products":[${dataBlock("T1")}]}}}""")
        body { proxy.distributeBasket("""{"basket":{"id":"B1"}}""", mapOf("cardUid" to JsonPrimitive("U1")), it) }
        val sent = server.takeRequest()
        assertEquals("/v2/basket/distribute", sent.path)
        assertEquals("""{"basket":{"id":"B1"},"context":{"appVersion":"2.22","language":"en","isMaasActive":false,"cardUid":"U1"}}""",
            sent.body.readUtf8())

        val stored = proxy.fetchDataBlock("T1", "OP")!!
        assertEquals("TICKET", stored.type)
        assertTrue(stored.json, stored.json.contains("\"lightVersion\":\"light-T1\""))
        assertEquals("light-T1", qrText(proxy.generateQrCode("T1", "OP", 200, ErrorCorrectionLevel.M)!!))
        assertNull(proxy.generateQrCode("T2", "OP", 200, ErrorCorrectionLevel.M))
    }

    @Test
    fun `only an expired ticket is removed, and the oldest expired ones go first`() {
        distribute(dataBlock("NEW"), dataBlock("OLD", endDate = "2020-01-01T00:00:00.000"),
            dataBlock("OLDER", endDate = "2019-01-01T00:00:00.000"), dataBlock("OLDEST", endDate = "2018-01-01T00:00:00.000"))

        assertEquals("05001", proxy.removeExpiredDataBlock("NEW", "OP").code)
        assertNotNull(proxy.fetchDataBlock("NEW", "OP"))
        assertEquals("10000", proxy.removeExpiredDataBlock("OLDEST", "OP").code)
        assertNull(proxy.fetchDataBlock("OLDEST", "OP"))

        assertTrue(proxy.removeOldExpiredDataBlocks("C1", 1))
        assertNotNull(proxy.fetchDataBlock("OLD", "OP"))
        assertNull(proxy.fetchDataBlock("OLDER", "OP"))

        proxy.removeAllExpiredDataBlocks()
        assertNull(proxy.fetchDataBlock("OLD", "OP"))
        assertNotNull(proxy.fetchDataBlock("NEW", "OP"))
    }
}
