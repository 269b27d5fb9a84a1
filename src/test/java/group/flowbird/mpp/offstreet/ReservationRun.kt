package group.flowbird.mpp.offstreet

import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.events.CityPickerForEventsFragment
import group.flowbird.mpp.parking.DeviceMap
import group.flowbird.mpp.parking.ParkingRun

/** Reservation jobs: from the events tab, an event's venue on the map with the reservable garages near it. */
abstract class ReservationRun : ParkingRun() {
    /** Signed in with two vehicles, through the events of Riverside Arena to the ice hockey final's garages, then [garage]'s sheet ([before] gets the customer's id). */
    fun toGarageSheet(garage: LatLng = LatLng(45.7012, 4.8121), before: (String) -> Unit = {}): DeviceMap {
        signInWithVehicles("AB-123-CD", "EF-456-GH", before = before)
        mapShown()
        clickText(tr(R.string.tab_title_event))
        waitForFragment(CityPickerForEventsFragment::class.java)
        clickText("Lyon FR")
        return eventGarage(garage)
    }

    /** From the events tab's venues of Lyon, the ice hockey final's garages on the map, then [garage]'s sheet. */
    fun eventGarage(garage: LatLng): DeviceMap {
        clickText("Riverside Arena")
        clickText("Ice Hockey Final")
        val map = mapShown(tutorial = false)
        map.moveTo(map.camera.target, 15f) // the camera's move ends, fitting the venue's circle
        val garages = listOf(LatLng(45.7012, 4.8121), LatLng(45.6985, 4.8096))
        waitFor(what = "the garages near the arena") { map.markers.values.map { it.position }.containsAll(garages) }
        map.tap(garage)
        return map
    }
}
