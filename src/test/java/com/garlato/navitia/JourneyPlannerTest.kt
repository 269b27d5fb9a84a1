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
import org.junit.Test

class JourneyPlannerTest : AppRun() {

    private fun typePlace(field: Int, text: String) {
        view<View>(field).findViewById<EditText>(R.id.edit_text_clearable_edit_text_input).setText(text); step()
    }

    @Test
    fun `a journey between two places typed in lists journeys and opens the roadmap`() {
        // Interim host until signIn() lands: the planner as MainActivity builds it, its screen as launchJourneyPlanner opens it.
        app.startActivity(Intent(app, AppCompatActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val main = waitForActivity(AppCompatActivity::class.java)
        NavitiaJourneyPlanner(main, JourneyEnvironment.PROD)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, JourneysFragment::class.java, bundleOf("journey:arg:showBack" to true)).commit()
        waitForFragment(JourneysFragment::class.java)
        click(R.id.text_view_journeys_origin)
        typePlace(R.id.clearable_edit_text_journeys_origin, "atlantis")
        repeat(20) { step(); Thread.sleep(20) }
        println("SCREEN1 " + screen())
        typePlace(R.id.clearable_edit_text_journeys_origin, "grand")
        waitFor(what = "places") { "Grand Boulevard" in texts() }
        clickText("Grand Circus Park")
        typePlace(R.id.clearable_edit_text_journeys_destination, "institute")
        clickText("Detroit Institute of Arts")
        val time = Regex("\\d{1,2}:\\d{2}.*")
        waitFor(what = "journeys") { texts().any { it.matches(time) } }
        println("SCREEN3 " + screen())
        clickText(texts().first { it.matches(time) })
        waitForFragment(RoadmapFragment::class.java)
        repeat(20) { step(); Thread.sleep(20) }
        println("SCREEN4 " + screen())
    }
}
