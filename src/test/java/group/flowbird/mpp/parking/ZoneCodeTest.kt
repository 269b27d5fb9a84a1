/*
 * Checks the zone-code search: code 999 brings up the invalid-zone alert, dismissed with OK, then
 * 102 typed into the same field opens the map with the zone's sheet and its continue button.
 */
package group.flowbird.mpp.parking

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ParkingMapFragment
import org.junit.Assert.assertTrue
import org.junit.Test

class ZoneCodeTest : ParkingRun() {
    @Test
    fun `a zone found by its code opens on the map, an unknown code is refused`() {
        signInWithVehicles("AB-123-CD")
        findZone("999")
        waitFor(what = "the invalid zone alert") { tr(R.string.not_valid_zone_alert_title) in texts() }
        clickText(app.getString(android.R.string.ok))
        type(R.id.zoneCodeEditText, "102")
        click(R.id.floatingBottomButton)
        waitForFragment(ParkingMapFragment::class.java)
        waitFor(what = "the zone's sheet") { "Terreaux" in texts() }
        assertTrue(screen(), tr(R.string.on_street_continue_button) in texts())
    }
}
