package group.flowbird.mpp.parking

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.ParkingListFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.SmartDeliveryFiltersFragment
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Auth
import server.Bookmarks
import server.Orders
import server.Zones
import server.gson

class ParkingMapTest : ParkingRun() {
    @Test
    fun `the map shows the zones around the camera and the sheet of a tapped zone`() {
        val map = openMap()
        map.moveTo(LatLng(45.7640, 4.8357), 14f)
        waitFor(what = "the zones' markers") { map.markers.size == 5 }
        assertEquals(setOf(45.7578, 45.7674, 45.7606, 45.7668, 45.7495), map.markers.values.map { it.position.latitude }.toSet())
        map.moveTo(LatLng(48.8566, 2.3522), 14f)
        waitFor(what = "no marker far from the zones") { map.markers.isEmpty() }
        map.moveTo(LatLng(45.7640, 4.8357), 14f)
        waitFor(what = "the zones' markers") { map.markers.size == 5 }
        map.tap(LatLng(45.7674, 4.8336))
        waitFor(what = "the zone's sheet") { "Terreaux" in texts() && tr(R.string.on_street_continue_button) in texts() }
    }

    @Test
    fun `an address searched shows its zones, listed, then filtered to on-street`() {
        val map = openMap()
        map.moveTo(LatLng(48.8566, 2.3522), 14f)
        click(R.id.searchButton)
        DevicePlaces(mapOf("Place des Terreaux, 69001 Lyon" to LatLng(45.7676, 4.8337), "Place Bellecour, 69002 Lyon" to LatLng(45.7578, 4.832)))
            .handTo(waitForFragment(AddressSearchFragment::class.java))
        // The user types, then waits while the search runs (it starts after a pause in typing).
        fun search(address: String, shows: List<String>) {
            type(R.id.search_field, address)
            waitFor(what = "$shows") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shows.all { it in texts() } }
        }
        search("Rue Inconnue", listOf("${tr(R.string.no_search_result_for)} Rue Inconnue")) // an address the search does not know
        search("Place Lyon", listOf("Place des Terreaux, 69001 Lyon", "Place Bellecour, 69002 Lyon"))
        clickText("Place des Terreaux, 69001 Lyon")
        waitFor(what = "the zones around the address") { map.markers.size == 5 && Math.abs(map.camera.target.latitude - 45.7676) < 0.001 }
        // The list view shows the zones around the camera; one picked shows on the map.
        click(R.id.listButton)
        waitForFragment(ParkingListFragment::class.java)
        waitFor(what = "the zones' list") { listOf("Bellecour", "(101)", "Terreaux", "(102)", "Part-Dieu", "(103)").all { it in texts() } }
        clickText("Part-Dieu")
        waitFor(what = "the zone's sheet") { "Part-Dieu" in texts() && tr(R.string.on_street_continue_button) in texts() }
        // The filters keep the on-street zones only: the charging point's marker is hidden.
        click(R.id.filtersButton)
        waitForFragment(SmartDeliveryFiltersFragment::class.java)
        click(R.id.parkingTypeOnStreet)
        click(R.id.floatingBottomButton)
        waitFor(what = "the charging point hidden") { map.hidden.map { map.markers.getValue(it).position.latitude } == listOf(45.7495) }
    }

    @Test
    fun `the map's controls, a bookmark's shortcut, location, info, journeys, a time range and the phone banner`() {
        refused += listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signInWithVehicles("AB-123-CD") { id ->
            Auth.find(login)!!.data.getAsJsonObject("person").apply { addProperty("telephone", "+33612345678"); addProperty("telephoneStatus", "unverified") }
            Bookmarks.all += Bookmarks.Bookmark(1, id, gson.toJsonTree(mapOf("id" to 1, "class" to "parking", "userType" to "1",
                "usertypeLabel" to "Visitor", "parkCode" to "1", "posNumber" to "102", "posLabel" to "Terreaux", "city" to "Lyon",
                "paymentAccountUid" to "", "duration" to "PT1H", "reminderDelay" to "PT0S", "label" to "Town hall", "alternateName" to "Terreaux",
                "vehicle" to mapOf("plate" to "AB123CD", "label" to "Car", "country-plate" to "FR", "id" to 1, "category" to "car"))).asJsonObject)
        }
        var map = mapShown()
        // The unverified phone's banner opens the phone's verification.
        click(R.id.phoneVerifyView)
        assertEquals("+33612345678", waitForActivity(VerifyNewPhoneActivity::class.java).intent.getStringExtra("identifier"))
        pressBack()
        waitForActivity(MainActivity::class.java)
        // Without the location permission the location button explains why it is needed; the info button shows and hides the hint.
        click(R.id.currentLocationButton)
        waitFor(what = "the permission's rationale") { tr(R.string.location_permission_rationale) in texts() }
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); step()
        click(R.id.infoButton)
        waitFor(what = "the map's hint") { tr(R.string.map_info_message) in texts() }
        click(R.id.infoButton)
        assertFalse(tr(R.string.map_info_message) in texts())
        // The bookmark's shortcut parks in its zone through the payment summary; the car parks there already (bought on
        // another device): the duplicate-ticket dialog, then the forced order.
        val (facility, zone) = Zones.find(null, "102")!!
        Orders.all["1"] = Orders.Order("1", Auth.find(login)!!.id).apply { this.zone = zone; this.facility = facility; userType = zone["userTypes"].asJsonArray[0].asJsonObject
            vehicle = gson.toJsonTree(mapOf("plate" to "AB123CD")).asJsonObject
            steps += Orders.step("create", 60, 300, start.plusSeconds(3600)).apply { status = "confirmed" } }
        click(R.id.bookmarksButton)
        clickText("Town hall")
        clickText(tr(R.string.duplicateTicket_request_force_submit))
        waitForFragment(PaymentSummaryFragment::class.java)
        waitFor(what = "the bookmark's summary") { texts(activity.window.decorView).let { t -> "AB123CD (Car)" in t && t.any { "Terreaux" in it } } }
        pressBack()
        // An end chosen a day later asks the garages again: a garage's offer is then for 25 hours. The map, opened again
        // once the park facilities are known, shows the reservation's dates, without the tutorial seen at the first map.
        clickText(tr(R.string.tab_title_ongoings))
        clickText(tr(R.string.ac_main_bmi_home))
        map = mapShown(tutorial = false)
        map.moveTo(LatLng(45.7012, 4.8121), 15f)
        waitFor(what = "the garage") { map.markers.values.any { it.position == LatLng(45.7012, 4.8121) } }
        map.tap(LatLng(45.7012, 4.8121))
        waitFor(what = "the hour's offer") { "€2.50" in texts() }
        click(R.id.to_date)
        val picker = waitForFragment(DateTimePickerDialog::class.java)
        // The chooser opens on the end's own date (tomorrow already when the hour's end passes midnight): the day after it.
        val datePicker = DateTimePickerDialog::class.java.getDeclaredField("datePicker").apply { isAccessible = true }.get(picker) as DatePicker
        val next = java.time.LocalDate.of(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth).plusDays(1)
        datePicker.updateDate(next.year, next.monthValue - 1, next.dayOfMonth)
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); step()
        waitFor(what = "the garage's new offer") { map.tap(LatLng(45.7012, 4.8121)); "€62.50" in texts() }
        click(R.id.journeysButton)
        waitForFragment(JourneysFragment::class.java)
    }

    private fun openMap(): DeviceMap {
        signInWithVehicles("AB-123-CD", "GH-456-JK")
        return mapShown()
    }
}
