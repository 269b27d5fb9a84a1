package group.flowbird.mpp.parking

import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class ParkingMapTest : ParkingRun() {
    @Test
    fun `the map shows the zones around the camera and the sheet of a tapped zone`() {
        signInWithVehicles("AB-123-CD")
        val fragment = waitForFragment(ParkingMapFragment::class.java)
        val map = DeviceMap()
        map.handTo(BaseParkingMapFragment::class.java.getDeclaredField("googleMapHelper").apply { isAccessible = true }.get(fragment) as OnMapReadyCallback)
        waitForActivity(OverlayTutorialActivity::class.java)
        pressBack()
        waitForActivity(MainActivity::class.java)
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
}
