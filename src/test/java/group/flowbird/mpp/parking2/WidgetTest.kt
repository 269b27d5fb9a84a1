package group.flowbird.mpp.parking2

import android.appwidget.AppWidgetManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import org.junit.Assert.assertEquals
import group.flowbird.mpp.widget.FlowbirdWidget
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Auth
import server.Orders

class WidgetTest : Parking2Run() {
    /** Robolectric keeps the app's classes (and their statics) from test to test; a new process would not: the widget starts without data. */
    @Before
    fun widgetOfNewProcess() {
        FlowbirdWidget.resetWidgets(app)
        FlowbirdWidget.lastCheck = 0
        FlowbirdWidget.onRequest = false
    }

    @Test
    fun `the widget shows the ongoing sessions, steps through them, refreshes, its extend button opens the extension`() {
        val home = shadowOf(AppWidgetManager.getInstance(app))
        var id = 0
        fun widget(): List<String> = shown(home.getViewFor(id))
        fun press(button: Int) {
            home.getViewFor(id).findViewById<View>(button).performClick()
            // Robolectric records an activity a PendingIntent starts as started for a result (of its request code).
            runCatching { shadowOf(activity).nextStartedActivityForResult }
            step()
        }
        signInParked(listOf("AB-123-CD", "GH-456-JK"), Triple("101", "AB-123-CD", 120L), Triple("103", "GH-456-JK", 180L)) {
            // Placed while signed out, the widget has nothing to show.
            id = home.createWidget(FlowbirdWidget::class.java, R.layout.flowbird_widget)
            waitFor(what = "the empty widget") { widget() == listOf(app.getString(R.string.widget_empty_message)) }.let { }
        }
        waitFor(what = "the newest session on the widget") { widget().take(2) == listOf("Car GH-456-JK", "Lyon,\nPart-Dieu") }
        press(R.id.widget_arrow_right_wrapper)
        waitFor(what = "the next session") { widget().take(2) == listOf("Car AB-123-CD", "Lyon,\nBellecour") }
        press(R.id.widget_arrow_left_wrapper)
        waitFor(what = "the previous session") { widget()[0] == "Car GH-456-JK" }
        // The session shown ends on the server (stopped elsewhere): a refresh leaves only the other one.
        Orders.of(Auth.find(login)!!.id).first { it.vehicle["plate"].asString == "GH-456-JK" }.stoppedAt = java.time.Instant.now()
        press(R.id.widget_refresh_button)
        waitFor(what = "the refreshed widget") { widget()[0] == "Car AB-123-CD" }
        // With the app open, the extend button opens the extension of the session shown.
        press(R.id.widget_button_extend)
        val extend = waitForFragment(CircularPaymentFragment::class.java)
        @Suppress("DEPRECATION")
        assertEquals("AB-123-CD", extend.requireArguments().getParcelable<OrderExtendData>("com.parkeon-mpp.androidapp.ticket_to_extend")?.vehiclePlate)
    }

    @Test
    fun `the widget lists an ongoing session that has no end time`() {
        val home = shadowOf(AppWidgetManager.getInstance(app))
        var id = 0
        fun widget(): List<String> = shown(home.getViewFor(id))
        signInParked(listOf("AB-123-CD", "GH-456-JK"), Triple("101", "AB-123-CD", 120L), Triple("103", "GH-456-JK", 180L)) {
            // The session of AB-123-CD runs until it is stopped: the server tells no end time.
            Orders.all.values.first { it.vehicle["plate"].asString == "AB-123-CD" }.openEnded = true
            id = home.createWidget(FlowbirdWidget::class.java, R.layout.flowbird_widget)
            waitFor(what = "the empty widget") { widget() == listOf(app.getString(R.string.widget_empty_message)) }.let { }
        }
        waitFor(what = "the newest session on the widget") { widget()[0] == "Car GH-456-JK" }
        // The other session ends on the server: the refresh loads what the widget keeps, the open-ended session alone.
        Orders.of(Auth.find(login)!!.id).first { it.vehicle["plate"].asString == "GH-456-JK" }.stoppedAt = java.time.Instant.now()
        home.getViewFor(id).findViewById<View>(R.id.widget_refresh_button).performClick()
        waitFor(what = "the open-ended session on the refreshed widget") { widget() == listOf("Car AB-123-CD", "Lyon,\nBellecour") }
    }

    /** The texts a widget shows (its views are not in a window: what is set visible counts). */
    private fun shown(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
}
