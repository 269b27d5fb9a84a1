/*
 * Drives the journey planner in Robolectric through the AppRun helpers. openPlanner signs in,
 * waits for the map, then launches the planner and waits for its journeys screen. The search
 * helpers pick the origin and destination from typed suggestions, then wait until a text that
 * looks like a time appears. The tests cover the back button, typed searches leading to a roadmap,
 * and the traveler type sent by each quick setting. They also cover history that survives restarts
 * and deletion, and the point-of-sale route with and without a device position.
 */
package com.garlato.navitia

import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import server.JourneyServer

/** Job 46: the journey planner against the journey stand-in, from its first screen to a journey's roadmap. */
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the roadmap's sheet takes its share of the height
class JourneyPlannerTest : AppRun() {
    /**
     * Matches any text that starts with a one- or two-digit hour, a colon and two digits. For
     * example, both "8:30" and "12:05 - 12:40" count as a journey row's time.
     */
    private val time = Regex("\\d{1,2}:\\d{2}.*")

    // The transit tab's planner button (AllTicketsTransitAbstractFragment) calls launchJourneyPlanner on MainActivity's
    // planner; the signed-in customer has no transit tab yet, so the test makes that call.
    private fun openPlanner(main: MainActivity = signIn() as MainActivity) {
        // Waiting for the map first makes sure the main screen is ready before the planner is
        // launched on it.
        waitForFragment(ParkingMapFragment::class.java)
        main.navitiaJourneyPlanner!!.launchJourneyPlanner(main)
        waitForFragment(JourneysFragment::class.java)
    }

    /** The app closed and started again from the launcher, signed in again if it asks. */
    private fun restart() {
        // The step lets the finish take effect before the app is launched again.
        activity.finish(); step()
        launch()
        // After a relaunch either the main screen (still signed in) or the login screen shows. The
        // safe cast falls back to signIn in the second case.
        val shown = waitFor(what = "the app") { activity.takeIf { it is MainActivity || it is LoginActivity } }
        openPlanner(shown as? MainActivity ?: signIn() as MainActivity)
    }

    private fun typePlace(field: Int, text: String) {
        // Text goes into the EditText inside the clearable field. The step lets the autocompletion
        // react before a suggestion is clicked.
        view<View>(field).findViewById<EditText>(R.id.edit_text_clearable_edit_text_input).setText(text); step()
    }

    private fun search(from: String, fromTyped: String, to: String, toTyped: String) {
        // Tapping the origin text opens the place search. The destination is then typed on the
        // same screen after the origin is chosen.
        click(R.id.text_view_journeys_origin)
        typePlace(R.id.clearable_edit_text_journeys_origin, fromTyped)
        clickText(from)
        typePlace(R.id.clearable_edit_text_journeys_destination, toTyped)
        clickText(to)
        // Any time-like text means at least one journey row has been drawn.
        waitFor(what = "journeys") { texts().any { it.matches(time) } }
    }

    @Test
    fun `the planner's back button leads back to the map`() {
        openPlanner()
        click(R.id.image_button_journeys_back)
        waitForFragment(ParkingMapFragment::class.java)
    }

    @Test
    fun `places typed in give journeys, and a journey opens its roadmap with its sections`() {
        openPlanner()
        click(R.id.text_view_journeys_origin)
        typePlace(R.id.clearable_edit_text_journeys_origin, "atlantis")
        // Twenty steps with 20 ms pauses, about 400 ms in all, give the search for an unknown
        // place time to answer before checking that nothing came back.
        repeat(20) { step(); Thread.sleep(20) }
        assertFalse("Stations" in texts())
        typePlace(R.id.clearable_edit_text_journeys_origin, "grand")
        waitFor(what = "places") { texts().containsAll(listOf("Grand Circus Park", "Grand Boulevard", "3044 West Grand Boulevard")) }
        clickText("Grand Circus Park")
        typePlace(R.id.clearable_edit_text_journeys_destination, "institute")
        clickText("Detroit Institute of Arts")
        // The served journeys must give exactly six time texts and three "QL" badges.
        waitFor(what = "journeys") { texts().count { it.matches(time) } == 6 }
        assertEquals(3, texts().count { it == "QL" })
        // A result's sections draw their line code in its badge: no line text or image beside it is shown empty.
        fun shown(v: View): List<View> = listOf(v).filter { it.isShown } + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        // && binds tighter than ||, so each half pairs its view id with that view's own emptiness
        // check.
        assertTrue(shown(view(R.id.recycler_view_journeys_result)).none { it.id == R.id.text_view_view_section_line && (it as TextView).text.isBlank() || it.id == R.id.image_view_view_section_line && (it as ImageView).drawable == null })
        // After the results arrive, the origin, destination and swap controls must still be
        // enabled.
        assertTrue(listOf(R.id.text_view_journeys_origin, R.id.text_view_journeys_destination, R.id.image_button_journeys_result_inverter).all { view<View>(it).isEnabled })

        // Opens the journey of the first time-like text, whose roadmap must then list each of its
        // sections' places and lines.
        clickText(texts().first { it.matches(time) })
        waitForFragment(RoadmapFragment::class.java)
        waitFor(what = "roadmap") { "Walk to Detroit Institute of Arts" in texts() }
        assertTrue(texts().containsAll(listOf("Grand Circus Park", "Grand Boulevard", "Warren Avenue", "QL", "Detroit Institute of Arts")))
    }

    @Test
    fun `each quick setting tapped in the results sends a new search with its traveler type`() {
        openPlanner()
        search("Eastern Market", "eastern", "Fisher Building", "fisher")
        click(R.id.image_button_journeys_more_quick_settings)
        // Luggage tapped again goes back to the standard walker; a speed is taken once no profile is on.
        for ((button, type) in listOf(R.id.image_view_journeys_walking_fast to "fast_walker", R.id.image_view_journeys_wheelchair to "wheelchair",
                R.id.image_view_journeys_luggage to "luggage", R.id.image_view_journeys_luggage to "standard",
                R.id.image_view_journeys_walking_slow to "slow_walker", R.id.image_view_journeys_walking_normal to "standard")) {
            // Only the searches made after this tap are checked. The last of them must carry the
            // expected traveler type, so luggage tapped twice expects "luggage" and then
            // "standard".
            val before = JourneyServer.searches.size
            click(button)
            waitFor(what = "a search as $type") { JourneyServer.searches.drop(before).lastOrNull() == type }
            waitFor(what = "journeys") { texts().any { it.matches(time) } }
        }
    }

    @Test
    fun `places chosen stay in the history after a restart, are chosen again from it and deleted from it`() {
        openPlanner()
        search("Eastern Market", "eastern", "Fisher Building", "fisher")
        // A restart between the search and the history check shows that the chosen places were
        // stored, not just kept in memory.
        restart()
        click(R.id.text_view_journeys_origin)
        waitFor(what = "history") { texts().containsAll(listOf("History", "Eastern Market", "Fisher Building")) }
        clickText("Fisher Building")
        typePlace(R.id.clearable_edit_text_journeys_destination, "congress")
        clickText("Congress Street")
        waitFor(what = "journeys") { texts().any { it.matches(time) } }
        assertTrue(texts().containsAll(listOf("Fisher Building", "Congress Street", "QL")))

        click(R.id.text_view_journeys_origin)
        val list = view<ViewGroup>(R.id.recycler_view_journeys_result)
        // Finds the row holding "Eastern Market" among the list's current children, retrying until
        // it is drawn.
        val row = waitFor(what = "history") { (0 until list.childCount).map(list::getChildAt).firstOrNull { "Eastern Market" in texts(it) } }
        row.findViewById<View>(R.id.image_button_holder_journeys_autocompletion_menu).performClick(); step()
        // The delete question appears as a DialogFragment, and its dialog holds the delete button.
        val modal = waitFor(what = "the delete question") { fragments().filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        modal.findViewById<View>(R.id.material_button_bottom_sheet_dialog_favorite_modal_delete).performClick(); step()
        // A second restart checks that the deletion was stored as well.
        restart()
        click(R.id.text_view_journeys_origin)
        waitFor(what = "history") { texts().containsAll(listOf("History", "Congress Street", "Fisher Building")) }
        assertFalse("Eastern Market" in texts())
    }

    @Test
    fun `the route to a point of sale goes from the current position to the point, and asks for the start without a position`() {
        val main = signIn() as MainActivity
        waitForFragment(ParkingMapFragment::class.java)
        // As the point of sale's journeys button does (PosDetailsInitializer): the device's position to the point's "lon;lat".
        main.navitiaJourneyPlanner!!.launchJourneysRequest(main, null, "-83.0525;42.3383", "Fox Theatre")
        // Without a position, the origin field takes focus while the point's name is already
        // shown, and no "No journey found" message may appear.
        waitFor(what = "the start asked for") { view<View>(R.id.clearable_edit_text_journeys_origin).hasFocus() && "Fox Theatre" in texts() }
        assertFalse("No journey found" in texts())
        // Pops the planner back off the stack so the second request starts from the map again.
        main.supportFragmentManager.popBackStackImmediate(); step()
        // A position near the point, given as latitude and longitude, so journeys can start from
        // "Current position".
        val here = Location("gps").apply { latitude = 42.3314; longitude = -83.0466 }
        main.navitiaJourneyPlanner!!.launchJourneysRequest(main, here, "-83.0525;42.3383", "Fox Theatre")
        waitFor(what = "journeys") { texts().count { it.matches(time) } >= 2 }
        assertTrue(texts().containsAll(listOf("Current position", "Fox Theatre", "QL")))
    }
}
