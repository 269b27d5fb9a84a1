package group.flowbird.mpp.parking

import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ParkingListFragment
import group.flowbird.mpp.fragments.SmartDeliveryFiltersFragment
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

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

    private fun openMap(): DeviceMap {
        signInWithVehicles("AB-123-CD", "GH-456-JK")
        return mapShown()
    }
}
