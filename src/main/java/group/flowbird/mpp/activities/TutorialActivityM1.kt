/*
 * Runs a three-slide tutorial (logon, parking, logon finish) on the app-intro base class. The
 * status bar and skip button are hidden and the progress button is disabled. Back steps to the
 * previous slide, and on the first slide it closes the activity. The done and skip handlers only
 * delegate to the base class.
 */
package group.flowbird.mpp.activities

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import group.flowbird.mpp.fragments.tutorial.LogonFinishFragment
import group.flowbird.mpp.fragments.tutorial.LogonFragment
import group.flowbird.mpp.fragments.tutorial.ParkingFragment

class TutorialActivityM1 : BaseTutorialActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addSlide(LogonFragment())
        addSlide(ParkingFragment())
        addSlide(LogonFinishFragment())
        showStatusBar(false)
        setSeparatorColor(Color.parseColor("#00000000"))
        setIndicatorColor(uiParams.primary100, Color.parseColor("#8e8e8e"))
        showSkipButton(false)
        setProgressButtonEnabled(false)

    }
    /**
     * Back is consumed here and never reaches the base class: the pager moves back one slide, or
     * the activity finishes on slide 0. Other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            var pager: ViewPager = findViewById(com.github.paolorotolo.appintro.R.id.view_pager)
            if (pager.currentItem == 0)
                finish()
            else
                pager.currentItem = pager.currentItem - 1
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
    }
}
