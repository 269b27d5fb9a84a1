/*
 * Tests the proxy's local ticket store, with SdkRun's sign-in and purchase helpers. One test buys
 * a ticket, reads its stored JSON and checks that the QR code generated for it decodes back to its
 * lightVersion string, and that T2 gets no code. The other writes four hand-built tickets straight
 * into the database storage, then checks the removals by end date: one ticket at a time, the
 * oldest expired ones of a customer, then every expired one.
 */
package group.flowbird.lordeno.sdk

import android.graphics.Bitmap
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

/** The bought tickets (data blocks) kept on the phone. */
@RunWith(RobolectricTestRunner::class)
class DataBlockStorageTest : SdkRun() {

    /**
     * Copies the bitmap's pixels into an int array, binarises them and decodes with PURE_BARCODE,
     * a hint that the image holds only the code; decode throws if it finds none.
     */
    private fun qrText(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun `a bought ticket is stored and shown as the QR code of its light version`() {
        signIn()
        // The ticket's id is that of the first product in the distributed basket.
        val id = data(buy("SINGLE" to """{"passengers":"1"}"""))["basket"].asJsonObject["products"].asJsonArray[0].asJsonObject["id"].asString
        val stored = proxy.fetchDataBlock(id, "1")!!
        val light = com.google.gson.JsonParser.parseString(stored.json).asJsonObject["lightVersion"].asString
        // The light version starts with the ticket's id and its status, separated by pipes.
        assertTrue(light.startsWith("$id|DISTRIBUTED|"))
        assertEquals(light, qrText(proxy.generateQrCode(id, "1", 200, ErrorCorrectionLevel.M)!!))
        assertNull(proxy.generateQrCode("T2", "1", 200, ErrorCorrectionLevel.M))
    }

    /** A used (counter 0), validated ticket of customer C1 that ends at [endDate]. */
    private fun stored(id: String, endDate: String) = StorageDataBlock(id, listOf("""{"alg":"none"}""", JsonObject().apply {
        // The ticket's fields form the token's middle part; datablockData is JSON kept as a
        // string, holding the endDate that the test below uses for expiry.
        addProperty("id", id); addProperty("datablockStatus", "VALIDATED"); addProperty("category", "PRODUCT")
        addProperty("datablockData", """{"endDate":"$endDate","counter":"0","customerId":"C1"}""")
    }.toString()).joinToString(".", postfix = ".sig") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }, "TICKET", "PRODUCT", "1")

    @Test
    fun `only an expired ticket is removed, and the oldest expired ones go first`() {
        val app = RuntimeEnvironment.getApplication()
        // Stored through StorageApi directly, so no server call is made for these tickets.
        StorageApi(app, StorageManagerFactory.getStorageManager(app, StorageManagerFactory.StorageType.DATABASE)).storeDataBlocks(arrayOf(
            stored("NEW", "2099-01-01T00:00:00.000"), stored("OLD", "2020-01-01T00:00:00.000"),
            stored("OLDER", "2019-01-01T00:00:00.000"), stored("OLDEST", "2018-01-01T00:00:00.000")))

        // NEW ends in 2099, so it is not expired: the answer's code is 05001 and the ticket stays.
        assertEquals("05001", proxy.removeExpiredDataBlock("NEW", "1").code)
        assertNotNull(proxy.fetchDataBlock("NEW", "1"))
        // OLDEST (2018) is expired: the code is 10000 and the ticket is gone.
        assertEquals("10000", proxy.removeExpiredDataBlock("OLDEST", "1").code)
        assertNull(proxy.fetchDataBlock("OLDEST", "1"))

        // With OLD (2020) and OLDER (2019) left expired for C1 and 1 passed, only OLDER goes and
        // OLD stays.
        assertTrue(proxy.removeOldExpiredDataBlocks("C1", 1))
        assertNotNull(proxy.fetchDataBlock("OLD", "1"))
        assertNull(proxy.fetchDataBlock("OLDER", "1"))

        // Takes the last expired ticket, OLD, and keeps NEW.
        proxy.removeAllExpiredDataBlocks()
        assertNull(proxy.fetchDataBlock("OLD", "1"))
        assertNotNull(proxy.fetchDataBlock("NEW", "1"))
    }
}
