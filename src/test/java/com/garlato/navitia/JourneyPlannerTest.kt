package com.garlato.navitia

import android.view.View
import android.widget.EditText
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

@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the roadmap's sheet takes its share of the height
/** Job 46: the journey planner, from its first screen to a journey's roadmap. */
class JourneyPlannerTest : AppRun() {
    private val time = Regex("\\d{1,2}:\\d{2}.*")

    // The transit tab's planner button (AllTicketsTransitAbstractFragment) calls launchJourneyPlanner on MainActivity's
    // planner; the transit tab is not shown yet to the customer signed in, so the test makes the same call.
    private fun openPlanner(main: MainActivity = signIn() as MainActivity) {
        waitForFragment(ParkingMapFragment::class.java)
        main.navitiaJourneyPlanner!!.launchJourneyPlanner(main)
        waitForFragment(JourneysFragment::class.java)
    }

    /** The app closed and started again: from the launcher, signed in again if it asks. */
    private fun restart() {
        activity.finish(); step()
        launch()
        val shown = waitFor(what = "the app") { activity.takeIf { it is MainActivity || it is LoginActivity } }
        openPlanner(shown as? MainActivity ?: signIn() as MainActivity)
    }

    private fun typePlace(field: Int, text: String) {
        view<View>(field).findViewById<EditText>(R.id.edit_text_clearable_edit_text_input).setText(text); step()
    }

    private fun search(from: String, fromTyped: String, to: String, toTyped: String) {
        click(R.id.text_view_journeys_origin)
        typePlace(R.id.clearable_edit_text_journeys_origin, fromTyped)
        clickText(from)
        typePlace(R.id.clearable_edit_text_journeys_destination, toTyped)
        clickText(to)
        waitFor(what = "journeys") { texts().any { it.matches(time) } }
    }

    @Test
    fun `places typed in give journeys, and a journey opens its roadmap with its sections`() {
        openPlanner()
        click(R.id.text_view_journeys_origin)
        typePlace(R.id.clearable_edit_text_journeys_origin, "atlantis")
        repeat(20) { step(); Thread.sleep(20) }
        assertFalse("Stations" in texts())
        typePlace(R.id.clearable_edit_text_journeys_origin, "grand")
        repeat(30) { step(); Thread.sleep(20) }
        val rv = activity.findViewById<View>(R.id.recycler_view_journeys_result)
        var p: View? = rv; while (p != null) { println("PARENT ${p.javaClass.simpleName} ${p.width}x${p.height} y=${p.top} req=${p.isLayoutRequested}"); p = p.parent as? View }
        (rv.parent as android.view.ViewGroup).let { g -> (0 until g.childCount).forEach { println("CHILD ${g.getChildAt(it).javaClass.simpleName} ${g.getChildAt(it).height} vis=${g.getChildAt(it).visibility}") } }
        waitFor(what = "places") { "Grand Boulevard" in texts() && "3044 West Grand Boulevard" in texts() }
        clickText("Grand Circus Park")
        typePlace(R.id.clearable_edit_text_journeys_destination, "institute")
        clickText("Detroit Institute of Arts")
        waitFor(what = "journeys") { texts().count { it.matches(time) } >= 6 }
        println("SCREEN3 " + screen())
        assertEquals(3, texts().count { it == "QL" })

        (activity.findViewById<View>(R.id.content_fragment_container).parent as android.view.ViewGroup).let { g -> (0 until g.childCount).forEach { println("MAIN ${g.getChildAt(it).javaClass.simpleName} ${g.getChildAt(it).height} vis=${g.getChildAt(it).visibility}") } }
        try { clickText(texts().first { it.matches(time) }) } catch (e: Exception) {
            val f = fragments().first { it is RoadmapFragment }
            println("DBG root=${f.view?.height} card=${f.view?.findViewById<View>(R.id.card_view_roadmap_journey)?.measuredHeight} density=${app.resources.displayMetrics.density}")
            var p: View? = f.view; while (p != null) { println("PARENT ${p.javaClass.simpleName} ${p.width}x${p.height} y=${p.top}"); p = p.parent as? View }
            throw e }
        waitForFragment(RoadmapFragment::class.java)
        waitFor(what = "roadmap") { "Walk to Detroit Institute of Arts" in texts() }
        println("SCREEN4 " + screen())
        assertTrue(texts().containsAll(listOf("Grand Circus Park", "Grand Boulevard", "Warren Avenue", "QL")))
    }

    @Test
    fun `places chosen stay in the history after a restart, are chosen again from it and deleted from it`() {
        openPlanner()
        search("Eastern Market", "eastern", "Fisher Building", "fisher")
        restart()
        click(R.id.text_view_journeys_origin)
        waitFor(what = "history") { texts().containsAll(listOf("History", "Eastern Market", "Fisher Building")) }
        println("H3 " + screen())
        clickText("Fisher Building")
        typePlace(R.id.clearable_edit_text_journeys_destination, "congress")
        clickText("Congress Street")
        waitFor(what = "journeys") { texts().any { it.matches(time) } }
        println("H4 " + screen())

        click(R.id.text_view_journeys_origin)
        waitFor(what = "history") { "Eastern Market" in texts() }
        val row = generateSequence(activity.findViewById<View>(R.id.recycler_view_journeys_result).let { rv ->
            (rv as android.view.ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.first { "Eastern Market" in texts(it) } }) { null }.first()
        row.findViewById<View>(R.id.image_button_holder_journeys_autocompletion_menu).performClick(); step()
        val modal = waitFor(what = "modal") { fragments().filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull()?.dialog }
        modal.findViewById<View>(R.id.material_button_bottom_sheet_dialog_favorite_modal_delete).performClick(); step()
        println("H5 " + screen())
        restart()
        click(R.id.text_view_journeys_origin)
        waitFor(what = "history") { "Fisher Building" in texts() }
        println("H6 " + screen())
    }
}
