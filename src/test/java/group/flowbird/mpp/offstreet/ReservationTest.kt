package group.flowbird.mpp.offstreet

import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.events.CityPickerForEventsFragment
import group.flowbird.mpp.parking.DeviceMap
import group.flowbird.mpp.parking.ParkingRun
import org.junit.Test

/** Job 30 (reservations): from an event, the reservable garages near its venue on the map, and one garage's sheet. */
class ReservationTest : ParkingRun() {
    private fun handMap(map: DeviceMap) = map.handTo(BaseParkingMapFragment::class.java.getDeclaredField("googleMapHelper")
        .apply { isAccessible = true }.get(waitForFragment(ParkingMapFragment::class.java)) as OnMapReadyCallback)

    private fun pastTutorial() {
        waitForActivity(OverlayTutorialActivity::class.java)
        pressBack()
        waitForActivity(MainActivity::class.java)
    }

    @Test
    fun `the garages of an event's venue are found and one is opened`() {
        signInWithVehicles("AB-123-CD", "EF-456-GH")
        handMap(DeviceMap())
        pastTutorial()
        clickText(tr(R.string.tab_title_event))
        waitForFragment(CityPickerForEventsFragment::class.java)
        clickText("Lyon FR")
        clickText("Riverside Arena")
        clickText("Ice Hockey Final")
        val map = DeviceMap()
        handMap(map)
        pastTutorial()
        map.moveTo(map.camera.target, 15f) // the camera's move ends, fitting the venue's circle
        val garages = listOf(LatLng(45.7012, 4.8121), LatLng(45.6985, 4.8096))
        waitFor(what = "the garages near the arena") { map.markers.values.map { it.position }.containsAll(garages) }
        map.tap(LatLng(45.7012, 4.8121))
        waitFor(what = "the garage's sheet") { "Arena North Garage (G1)" in texts() && tr(R.string.group_flowbird_mpp_button_continue) in texts() }
    }
}
