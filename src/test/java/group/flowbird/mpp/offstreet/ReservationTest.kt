package group.flowbird.mpp.offstreet

import group.flowbird.mpp.R
import org.junit.Test

/** Job 30 (reservations): from an event, the reservable garages near its venue on the map, and one garage's sheet. */
class ReservationTest : ReservationRun() {
    @Test
    fun `the garages of an event's venue are found and one is opened`() {
        toGarageSheet()
        waitFor(what = "the garage's sheet") { "Arena North Garage (G1)" in texts() && tr(R.string.group_flowbird_mpp_button_continue) in texts() }
    }
}
