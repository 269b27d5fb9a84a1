/*
 * Walks the first start's tour after picking France, opens both of its tutorials from the tour's
 * last page, and checks that a second start goes straight to the login screen and stays there.
 * Pages are reached by setting the pager's index, not by swipe gestures.
 */
package group.flowbird.mpp.start

import androidx.viewpager.widget.ViewPager
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.activities.TutorialActivityM1
import group.flowbird.mpp.activities.TutorialActivityM2
import group.flowbird.mpp.fragments.tutorial.LogonFinishFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import com.github.paolorotolo.appintro.R as AppIntroR

/** Job 6: the tour of the first start, its card tutorial, and no tour at the next start. */
class OnboardingTest : AppRun() {
    /**
     * Jumps to the last page by the adapter's count (three pages give index 2), then runs one step
     * so the page change is applied before anything is clicked.
     */
    private fun swipeToLast() = view<ViewPager>(AppIntroR.id.view_pager).let { it.currentItem = it.adapter!!.count - 1; step() }

    @Test
    fun `the first start shows the tour, whose card tutorial leads to the login screen, and the next start does not`() {
        launch()
        clickText("France")
        waitForActivity(OnboardingActivity::class.java)
        assertTrue(screen(), app.getString(R.string.mkp_op_app_intro_part01_step1) in texts())
        swipeToLast()
        // The card tutorial: back walks its slides back, then leaves it.
        click(R.id.option_pcard)
        waitForActivity(TutorialActivityM2::class.java)
        swipeToLast()
        pressBack()
        assertTrue(screen(), activity is TutorialActivityM2 && view<ViewPager>(AppIntroR.id.view_pager).currentItem == 0)
        pressBack()
        waitForActivity(OnboardingActivity::class.java)
        click(R.id.option_visa)
        waitForActivity(TutorialActivityM1::class.java)
        assertTrue(screen(), app.getString(R.string.mkp_op_mndbox_part1) in texts())
        swipeToLast()
        // The finish page is looked up among the shown fragments and its root view clicked
        // directly; the step lets that click's navigation run before waiting for the login screen.
        fragments().single { it is LogonFinishFragment }.requireView().findViewById<android.view.View>(R.id.rootView).performClick()
        step()
        waitForActivity(LoginActivity::class.java)

        close()
        launch()
        waitForActivity(LoginActivity::class.java)
        // Twenty steps give any tour or redirect the time to appear; the login screen must still
        // be the one shown after them.
        repeat(20) { step() }
        assertTrue(screen(), activity is LoginActivity)
    }
}
