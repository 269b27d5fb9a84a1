package group.flowbird.mpp.parking

import android.view.View
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.HistoryTicketSearchFragment
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.fragments.note_category.NoteCategoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.ticketSearch.VehicleListPickField
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Orders
import server.Zones
import server.gson
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** The history: its PDF and its search; a session in it: its details, a note and its purpose, the PDF. */
class SessionHistoryTest : SessionRun() {
    @Test
    fun `a session's details from the history take a note after an empty one, a purpose, and export as PDF`() {
        buySession()
        click(R.id.ok_button)
        // The session listed: the empty list's message and button are not shown beside it.
        waitFor(what = "the session alone") { texts().any { it.startsWith("AB-123-CD") } &&
            listOf(R.string.parkings_parking_sessions_empty_title, R.string.parkings_parking_sessions_empty_action).none { tr(it) in texts() } }
        clickText(tr(R.string.history))
        waitForFragment(HistoryListFragment::class.java)
        waitFor(what = "the history row") { texts().any { it.startsWith("AB-123-CD") } }
        // The toolbar's PDF: the history's.
        shadowOf(activity).clickMenuItem(R.id.exportPdf)
        pdf(1).let { assertTrue(it, listOf("1001", "AB-123-CD").all(it::contains)) }
        click(R.id.card_view)
        waitForFragment(TicketDetailsFragment::class.java)
        // The zone and the vehicle the order names, on their rows.
        waitFor(what = "the details") { listOf("Order ID 1001", "Lyon Place Bellecour", "AB-123-CD (Car AB-123-CD)", tr(R.string.ticket_details_your_note_optional)).all { it in texts() } }
        // The ongoing session's planned stop (its end, not its start), in the zone's time.
        val end = Orders.all.values.single().end.atZone(ZoneId.of(Zones.timezone)).toOffsetDateTime()
        waitFor(what = "the stop time") { tr(R.string.date_format_label_stopping).format("${end.getMediumDate(context = app)} ${end.getShortTime(context = app)}") in texts() }
        // No extend or stop button on the details, nor the EV rows of a session without charging.
        assertTrue(screen(), listOf(R.string.parking_extend_button_label, R.string.label_stop, R.string.ticket_charge).none { tr(it) in texts() })
        // An empty note sends nothing; a typed one is kept on the order and shown.
        click(R.id.ticketNoteField)
        waitForFragment(EditNoteToTransactionFragment::class.java)
        view<View>(R.id.note_edit_done_button).findViewById<View>(R.id.button).performClick(); step()
        waitFor(what = "the details again") { fragments().none { it is EditNoteToTransactionFragment } }
        assertEquals(null, Orders.all.values.single().note)
        assertTrue(tr(R.string.ticket_details_your_note_optional) in texts())
        click(R.id.ticketNoteField)
        waitForFragment(EditNoteToTransactionFragment::class.java)
        type(R.id.note_text_input_field, "Client visit, Lyon")
        view<View>(R.id.note_edit_done_button).findViewById<View>(R.id.button).performClick(); step()
        waitFor(what = "the note") { "Client visit, Lyon" in texts() && fragments().none { it is EditNoteToTransactionFragment } }
        // The purpose: a service trip.
        click(R.id.note_category_field)
        waitForFragment(NoteCategoryListFragment::class.java)
        clickText(tr(R.string.note_category_service))
        waitFor(what = "the purpose") { tr(R.string.note_category_service) in texts() && fragments().none { it is NoteCategoryListFragment } }
        // The PDF: the download the app asks of Android, fetched as the device's download manager would.
        shadowOf(activity).clickMenuItem(R.id.menu_pdf)
        val text = pdf(2)
        assertTrue(text, listOf("1001", "AB-123-CD", "Client visit, Lyon").all { it in text })
        // The toolbar's filter: the history search; the other vehicle's sessions, none, say so alone.
        pressBack()
        waitForFragment(HistoryListFragment::class.java)
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        waitForFragment(HistoryTicketSearchFragment::class.java)
        // The filter tapped again while its search shows: the one search stays.
        shadowOf(activity).clickMenuItem(R.id.action_filter); step()
        assertEquals(1, fragments().count { it is HistoryTicketSearchFragment })
        waitFor(what = "the search's vehicles") { view<VehicleListPickField>(R.id.vehiclePickField).businessObjects.size > 1 }
        click(R.id.vehiclePickField)
        pick("Car GH-456-JK")
        click(R.id.searchButton)
        waitFor(what = "no session found") { tr(R.string.no_parking_sessions_found) in texts() && "AB-123-CD-Car AB-123-CD" !in texts() }
    }

    @Test
    fun `a past session listed without a short id, its id without a slash, is tapped in the history without a crash`() {
        // Yesterday's hour in zone 101, its history line with no short id (and its id, 1001, has no "/").
        signInWithVehicles("AB-123-CD") { customerId ->
            val (facility, zone) = Zones.find(null, "101")!!
            Orders.Order(Orders.newId(), customerId).apply {
                this.zone = zone; this.facility = facility; userType = zone["userTypes"].asJsonArray[0].asJsonObject
                vehicle = gson.fromJson("""{"plate": "AB-123-CD", "countryPlate": "FR", "label": "Car AB-123-CD"}""", JsonObject::class.java)
                start = start.minus(1, ChronoUnit.DAYS)
                steps += Orders.step("create", 60, Zones.cents(userType!!, 60), start.plus(60, ChronoUnit.MINUTES)).apply { status = "confirmed" }
                extra.add("shortId", JsonNull.INSTANCE)
            }.let { Orders.all[it.id] = it }
        }
        clickText(tr(R.string.tab_title_ongoings))
        clickText(tr(R.string.history))
        waitForFragment(HistoryListFragment::class.java)
        waitFor(what = "the history row") { "AB-123-CD-Car AB-123-CD" in texts() }
        // The tap: no crash; with no short id to ask its details by, the history stays with its row.
        click(R.id.card_view)
        repeat(10) { step() }
        assertTrue(screen(), fragments().none { it is TicketDetailsFragment } && "AB-123-CD-Car AB-123-CD" in texts())
    }
}
