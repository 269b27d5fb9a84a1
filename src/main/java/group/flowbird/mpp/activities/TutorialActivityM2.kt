/*
 * Shows a two-slide tutorial, a card introduction and then a continue-to-registration slide, with
 * the status bar, skip button and progress button hidden. The back key walks backwards through the
 * slides and closes the screen only from the first one.
 */
package group.flowbird.mpp.activities

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.tutorial.ContinueToRegistrationFragment
import group.flowbird.mpp.fragments.tutorial.PCardIntroductionFragment

class TutorialActivityM2 : BaseTutorialActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addSlide(PCardIntroductionFragment())
        addSlide(ContinueToRegistrationFragment())
        showStatusBar(false)
        // A zero alpha makes the separator invisible.
        setSeparatorColor(Color.parseColor("#00000000"))
        setIndicatorColor(uiParams.primary100, Color.parseColor("#8e8e8e"))
        showSkipButton(false)
        setProgressButtonEnabled(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The pager is found by the appintro library's own view id.
            val pager = this.findViewById<ViewPager>(com.github.paolorotolo.appintro.R.id.view_pager)
            if (pager.currentItem == 0) {
                finish()
            } else {
                pager.currentItem = pager.currentItem - 1
            }
            // Back is handled entirely here and super is not called, so on the second slide it
            // returns to the first instead of closing.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
    }

    override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)
    }

}
