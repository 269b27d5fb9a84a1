package group.flowbird.mpp.offstreet

import android.content.DialogInterface
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.events.CityPickerForEventsFragment
import group.flowbird.mpp.fragments.events.EventsViewPagerFragment
import group.flowbird.mpp.parking.ParkingRun
import group.flowbird.mpp.fragments.events.EventsSearchFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId

/** Job 30 (events): a city chosen, its venues, the coming events of one, and its events searched by name. */
class EventsTest : ParkingRun() {
    @Test
    fun `the events of a venue and of a searched name`() {
        signInWithVehicles("AB-123-CD")
        clickText(tr(R.string.tab_title_event))
        waitForFragment(CityPickerForEventsFragment::class.java)
        clickText("Lyon FR")
        waitForFragment(EventsViewPagerFragment::class.java)
        waitFor(what = "the venues") { "Riverside Arena" in texts() }
        clickText("Riverside Arena")
        waitFor(what = "the venue's events") { "Ice Hockey Final" in texts() }
        assertFalse(screen(), "Jazz Evening" in texts()) // over already
        // A later day can be picked on the date line (its calendar goes on past the day shown), and the line shows it.
        val today = view<TextView>(R.id.date).text.toString()
        click(R.id.date)
        val picker = waitForFragment(DateTimePickerDialog::class.java)
        val later = LocalDate.now().plusDays(10)
        val calendar = DateTimePickerDialog::class.java.getDeclaredField("datePicker").apply { isAccessible = true }.get(picker) as DatePicker
        assertTrue(calendar.maxDate > later.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        calendar.updateDate(later.year, later.monthValue - 1, later.dayOfMonth)
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); step()
        waitFor(what = "the later day") { view<TextView>(R.id.date).text.toString().let { it != today && "${later.dayOfMonth}" in it } }
        // A name the venue has no event of finds nothing; another finds its event.
        clickText(tr(R.string.events_search_title))
        waitForFragment(EventsSearchFragment::class.java)
        search("Rock")
        waitFor(what = "no result") { "${tr(R.string.no_result_for_search)} \"Rock\"" in texts() }
        search("hockey")
        waitFor(what = "the event found") { "Ice Hockey Final" in texts() }
    }

    private fun search(name: String) {
        type(R.id.search_field, name)
        view<android.widget.EditText>(R.id.search_field).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); step()
    }
}
