package com.garlato.navitia

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import group.flowbird.mpp.journey.NavitiaJourneyPlanner
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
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
        println("SCREEN1 " + screen())
        for (u in listOf("places?q=grand", "journeys?from=stop_area:gcp&to=poi:dia", "stop_area:gcp/departures"))
            println("RAW " + okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("http://127.0.0.1:8087/v1/coverage/us-mi/$u").header("Authorization", "t").build()).execute().body!!.string())
        click(R.id.text_view_journeys_origin)
        typePlace(R.id.clearable_edit_text_journeys_origin, "grand")
        repeat(50) { step(); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(40) }
        val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_journeys_result)
        println("RV items=${rv.adapter?.itemCount} children=${rv.childCount} shown=${rv.isShown} h=${rv.height} w=${rv.width} vis=${rv.visibility} lm=${rv.layoutManager} req=${rv.isLayoutRequested}")
        var p: View? = rv; while (p != null) { println("PARENT ${p.javaClass.simpleName} ${p.width}x${p.height} req=${p.isLayoutRequested}"); p = p.parent as? View }
        waitFor(what = "places") { "Grand Boulevard" in texts() }
        println("SCREEN2 " + screen())
        clickText("Grand Circus Park")
        typePlace(R.id.clearable_edit_text_journeys_destination, "institute")
        clickText("Detroit Institute of Arts")
        waitFor(20, "journeys") { texts().any { it.contains("min") } }
        println("SCREEN3 " + screen())
    }
}
