package group.flowbird.mpp.parking

import android.app.DownloadManager
import com.google.gson.JsonObject
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import com.google.android.gms.maps.OnMapReadyCallback
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.Auth
import server.Vehicles
import server.gson

/** Parking jobs start signed in, with the customer's vehicles on the server, on the map of the home tab. */
abstract class ParkingRun : AppRun() {
    val login = "lea.martin@mail.example"

    /** Registers the customer (with [plates] as vehicles, the first the favourite; [before] gets its id) and signs in. */
    fun signInWithVehicles(vararg plates: String, before: (String) -> Unit = {}) {
        val customer = Auth.add(login, "Parking-2024", gson.fromJson("""{"category": "personal",
            "person": {"email": "$login", "givenName": "Lea", "familyName": "Martin", "favouriteCountry": "FR", "language": "en",
            "platform": "fr", "passwordStatus": "user", "status": "active", "emailStatus": "verified", "canEditVehicles": true,
            "isAccountSetupCompleted": true},
            "conditionsAccepted": {"serviceCondition": "1", "personalDataPolicy": "1", "legalReferencies": "1"}}""", JsonObject::class.java))
        plates.forEach { Vehicles.add(customer.id, gson.fromJson("""{"plate": "$it", "country-plate": "FR", "label": "Car $it"}""", JsonObject::class.java)) }
        before(customer.id)
        signIn(login, "Parking-2024")
        waitForFragment(ParkingMapFragment::class.java)
    }

    /** The home tab's map handed to the app as a device gives it; the map's [tutorial], shown at the customer's first map only, closed. */
    fun mapShown(tutorial: Boolean = true): DeviceMap {
        val map = DeviceMap()
        map.handTo(BaseParkingMapFragment::class.java.getDeclaredField("googleMapHelper").apply { isAccessible = true }
            .get(waitForFragment(ParkingMapFragment::class.java)) as OnMapReadyCallback)
        step()
        assertEquals(screen(), tutorial, activity is OverlayTutorialActivity)
        if (tutorial) pressBack()
        waitForActivity(MainActivity::class.java)
        return map
    }

    /** A text as the app shows it (its translation, else the resource). */
    fun tr(id: Int): String = DynamicViewUtils.getTranslatedText(id, app.getString(id)).toString()

    /**
     * Opens the details of a running session's card in the active list and back: they show [shown] and, as the session
     * runs with no planned end (a charge, a garage's session until the exit), no planned stop.
     */
    fun detailsWithoutPlannedStop(vararg shown: String) {
        click(R.id.details_button)
        waitForFragment(TicketDetailsFragment::class.java)
        waitFor(what = "the session's details") { shown.all { it in texts() } }
        assertTrue(screen(), texts().none { it.startsWith(tr(R.string.date_format_label_stopping).substringBefore("%")) })
        pressBack()
        waitForFragment(ActiveParkingListFragment::class.java)
    }

    private val downloads get() = shadowOf(app.getSystemService(DownloadManager::class.java))

    /** The text of the [n]th PDF the app asks Android to download, fetched as the device's download manager would. */
    fun pdf(n: Int): String {
        val request = shadowOf(waitFor(what = "the download") { downloads.takeIf { it.requestCount == n }?.let { d -> (0L..9L).mapNotNull(d::getRequest).last() } })
        val pdf = OkHttpClient().newCall(Request.Builder().url(request.uri.toString())
            .header("x-authorization-token", request.requestHeaders.first { it.first == "x-authorization-token" }.second).build()).execute()
        assertEquals(200, pdf.code)
        return PdfTextExtractor(PdfReader(pdf.body!!.bytes())).getTextFromPage(1)
    }

    /** From the map: the zone search, a city and a zone code, to the zone's sheet on the map. */
    fun findZone(code: String) {
        click(R.id.zoneButton)
        waitForFragment(ManualZoneEnterFragment::class.java)
        click(R.id.locationZoneItem)
        clickText("Lyon")
        type(R.id.zoneCodeEditText, code)
        click(R.id.floatingBottomButton)
    }
}
