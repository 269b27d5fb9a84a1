/*
 * Seeds a bike fare and a single ticket on this phone's media and activates the bike fare from the
 * inactive list. It then opens the fare's QR scanner and feeds codes straight into the scanner
 * view's listener instead of a camera. A refused code comes first, then an accepted one. The test
 * checks the ride's shown times and 30-minute span, and the server's action history in order.
 */
package group.flowbird.mpp.transit

import android.graphics.PointF
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import group.flowbird.mpp.R
import group.flowbird.transit.fragment.scanner.TransitQrScannerAreaView
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import server.TicketingServer

/** Job 42: a city bike unlocked with its scanned QR code (a code of another kind refused); the camera hands in what it reads. */
class UnlockBikeTest : TransitRun() {
    @Test
    fun `a bike is unlocked by its scanned code after a wrong code is refused`() {
        // Only the bike ticket is kept; the single ticket gives the list a second entry and the
        // history a second `PURCHASE`.
        val ride = TicketingServer.issue("a1b2c3d4e5f60718", "anna.berg@mail.example", "BIKE30")
        TicketingServer.issue("a1b2c3d4e5f60718", "anna.berg@mail.example", "SINGLE")
        openTransit()
        clickText(shownText(R.string.inactive_title))
        clickInRow("Bike ride", R.id.tickets_tab_list_el_description)
        clickText(shownText(R.string.IDS_MPP_CONFIRM_BUTTON))
        // Waits on the server's ticket status, not on the screen.
        waitFor(what = "the activation") { TicketingServer.tickets.values.any { it.status == "VALIDATED" } }
        clickText(shownText(R.string.active_title))
        // The device's back camera, which the scanner opens.
        org.robolectric.Shadows.shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        clickInRow("Bike ride", R.id.enlargeQrCode)
        scan("ext-bike:x7")
        clickText("Unlock")
        waitFor(what = "the refusal") { "This QR code is not one of the service's vehicles" in texts() }
        clickText("OK")
        scan("ext-bike:4711")
        clickText("Unlock")
        waitFor(what = "the unlocked bike") { "Bike unlocked" in texts() }
        clickText("Start riding")
        // The ride's details: started now, for the fare's 30 minutes.
        val shown = SimpleDateFormat("EEE, d MMM yyyy HH:mm", Locale.ENGLISH)
        waitFor(what = "the ride") { texts().containsAll(listOf("Bike ride", "1.50 EUR", shown.format(Date(ride.start!!)), shown.format(Date(ride.end!!)))) }
        // 30 × 60 000 = 1 800 000 ms between the ride's start and end.
        assertEquals(30 * 60_000L, ride.end!! - ride.start!!)
        // The two `issue` calls give the two `PURCHASE` entries, then activation and one unlock;
        // the refused scan adds no entry.
        assertEquals(listOf("PURCHASE", "PURCHASE", "VALIDATION", "UNLOCK"), TicketingServer.history.map { it["action"].asString })
    }

    /** The scanner's camera reads [text] inside the scan area. */
    private fun scan(text: String) {
        val view = waitFor(what = "the scanner") { waitForFragment(TransitQrScannerFragment::class.java).view?.findViewById<QRCodeReaderView>(R.id.transit_qr_scanner_view) }
        val area = activity.findViewById<TransitQrScannerAreaView>(R.id.transit_qr_scan_area)
        // Reflection reads the library view's private listener field, so this depends on that
        // field's name.
        val listener = QRCodeReaderView::class.java.getDeclaredField("mOnQRCodeReadListener").apply { isAccessible = true }.get(view) as QRCodeReaderView.OnQRCodeReadListener
        // Reports the code at the centre of the scan area's bounds; for example, left 100 and
        // right 300 give x = 200, inside the area.
        listener.onQRCodeRead(text, arrayOf(PointF((area.left + area.right) / 2f, (area.top + area.bottom) / 2f)))
        step()
    }
}
