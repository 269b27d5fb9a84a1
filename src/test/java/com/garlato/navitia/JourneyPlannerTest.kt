package com.garlato.navitia

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.journey.NavitiaJourneyPlanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 46: the journey planner, from its first screen to a journey's roadmap. */
class JourneyPlannerTest : AppRun() {
    private val time = Regex("\\d{1,2}:\\d{2}.*")

    // Interim start until signIn() lands: the planner as MainActivity builds it, its screen as launchJourneyPlanner opens it.
    private fun openPlanner() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        app.startActivity(Intent(app, AppCompatActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val main = waitForActivity(AppCompatActivity::class.java)
        NavitiaJourneyPlanner(main, JourneyEnvironment.PROD)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, JourneysFragment::class.java, bundleOf("journey:arg:showBack" to true)).commit()
        waitForFragment(JourneysFragment::class.java)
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
        waitFor(what = "places") { "Grand Boulevard" in texts() && "3044 West Grand Boulevard" in texts() }
        clickText("Grand Circus Park")
        typePlace(R.id.clearable_edit_text_journeys_destination, "institute")
        clickText("Detroit Institute of Arts")
        waitFor(what = "journeys") { texts().count { it.matches(time) } >= 6 }
        println("SCREEN3 " + screen())
        assertEquals(3, texts().count { it == "QL" })

        clickText(texts().first { it.matches(time) })
        waitForFragment(RoadmapFragment::class.java)
        waitFor(what = "roadmap") { "Walk to Detroit Institute of Arts" in texts() }
        println("SCREEN4 " + screen())
        assertTrue(texts().containsAll(listOf("Grand Circus Park", "Grand Boulevard", "Warren Avenue", "QL")))
    }

    @Test
    fun `places chosen stay in the history after a restart, are chosen again from it and deleted from it`() {
        openPlanner()
        search("Eastern Market", "eastern", "Fisher Building", "fisher")
        activity.finish(); step()
        openPlanner()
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
        activity.finish(); step()
        openPlanner()
        click(R.id.text_view_journeys_origin)
        waitFor(what = "history") { "Fisher Building" in texts() }
        println("H6 " + screen())
    }
}
