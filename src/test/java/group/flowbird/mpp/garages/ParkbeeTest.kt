package group.flowbird.mpp.garages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.offstreet.parkbee.PedestrianDoorSelectionFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStartSessionFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.parking.ParkingRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Billing
import server.Parkbee

/** Job 30 (Parkbee): a partner garage on the map, its session started at an entry door, a pedestrian door opened, the session stopped and paid. */
class ParkbeeTest : ParkingRun() {
    /** The user slides the knob of the swipe button [id] to its end; the display draws the slide's frames (Robolectric draws none). */
    private fun swipe(id: Int) {
        val button = waitFor(what = "the swipe button laid out") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) // the display's next frame
            view<MotionLayout>(id).takeIf { it.width > 0 && it.height > 0 }
        }
        val t0 = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, t: Long) =
            MotionEvent.obtain(t0, t0 + t, action, x, button.height / 2f, 0).also { button.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 10f, 0)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, 10f + button.width * i / 10f, 16L * i)
        touch(MotionEvent.ACTION_UP, button.width.toFloat(), 180)
        val frame = Canvas(Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888))
        repeat(30) { button.draw(frame); step(); Thread.sleep(16) }
    }

    @Test
    fun `a garage session is started at an entry door, a pedestrian door opened, the session stopped and paid`() {
        signInWithVehicles("AB-123-CD", "GH-456-JK") { id ->
            storedCard(id)
        }
        val map = mapShown()
        val garage = LatLng(45.7256, 5.0811)
        map.moveTo(garage, 14f)
        waitFor(what = "the garage's marker") { map.markers.values.any { it.position == garage } }
        map.tap(garage)
        waitFor(what = "the garage's sheet") { "Airport Garage (801)" in texts() }
        click(R.id.btnPark)
        waitForFragment(ParkbeeStartSessionFragment::class.java)
        // Two entry doors: the slide does nothing until the user picks one.
        waitFor(what = "the entry doors") { listOf("Entry north", "Entry south", "AB-123-CD (Car AB-123-CD)").all { it in texts() } }
        swipe(R.id.swipeButton)
        assertTrue(Parkbee.opened.isEmpty())
        clickText("Entry south")
        swipe(R.id.swipeButton)
        waitFor(what = "the session started") { listOf(tr(R.string.confirmation_recurring_started), "Airport Garage (801)").all { it in texts() } }
        assertEquals(listOf("1001" to "AG-IN-S"), Parkbee.opened)
        click(R.id.ok_button)
        // The running session's card, the door choice closed: a pedestrian door opened from it.
        landed(R.id.action_ongoings, ActiveParkingListFragment::class.java, ParkbeeStartSessionFragment::class.java)
        waitFor(what = "the garage's session") { "AB-123-CD - Car AB-123-CD" in texts() && tr(R.string.parkbee_stop_session) in texts() }
        // Its details: the session runs until the exit, so they tell no planned stop.
        detailsWithoutPlannedStop("Order ID 1001", "AB-123-CD (Car AB-123-CD)")
        click(R.id.pedestrianDoor)
        waitForFragment(PedestrianDoorSelectionFragment::class.java)
        clickText(waitFor(what = "the pedestrian doors") { "Stairs".takeIf { listOf("Lift lobby", "Stairs").all { it in texts() } } })
        swipe(R.id.swipeButton)
        waitFor(what = "the door opened") { tr(R.string.pedestrian_doors_alert_door_opened) in texts() }
        assertEquals("1001" to "AG-WALK-2", Parkbee.opened.last())
        waitFor(what = "the message gone, back on the card") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            fragments().none { it is PedestrianDoorSelectionFragment }
        }
        // Stopped at the exit: the card is declined once, then paid; the stand-in prices the started quarter hour.
        click(R.id.stopButton)
        waitForFragment(ParkbeeStopSessionFragment::class.java)
        waitFor(what = "the stop screen") { listOf("Airport Garage (801)", "Lyon 1 Airport Road").all { it in texts() } }
        swipe(R.id.swipe_button)
        waitFor(what = "the refusal") { dialog()?.let { "Your payment was refused." in texts() } }
        clickText(tr(R.string.tec_cancel))
        Billing.paid = true
        swipe(R.id.swipe_button)
        waitFor(what = "the session ended, paid") { listOf(tr(R.string.confirmation_parking_ended), "€0.75").all { it in texts() } }
        assertEquals("1001" to "AG-OUT", Parkbee.opened.last())
        click(R.id.ok_button)
        landed(R.id.action_ongoings, HistoryListFragment::class.java, ParkbeeStopSessionFragment::class.java)
    }
}
