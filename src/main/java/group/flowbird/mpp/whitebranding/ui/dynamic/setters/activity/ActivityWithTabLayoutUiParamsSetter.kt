/*
 * Adds TabLayout coloring helpers to the action-bar setter for subclasses whose screens have tabs.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

internal abstract class ActivityWithTabLayoutUiParamsSetter : ActivityWithActionBarUiParamsSetter() {

    /**
     * Uses the nav bar tint for the background and navigationBarTextColor for both unselected and
     * selected tab text, so text color alone does not mark the selected tab.
     */
    protected fun setUpTabLayout(tabLayout: TabLayout, uiParams: UiParams) {
        setBackgroundColorForTabLayout(tabLayout, uiParams.navigationBarTintColor)
        setTabTextColors(
            tabLayout,
            uiParams.navigationBarTextColor,
            uiParams.navigationBarTextColor
        )
    }

    protected fun setBackgroundColorForTabLayout(tabLayout: TabLayout, color: Int) {
        tabLayout.setBackgroundColor(color)
    }

    /**
     * Takes any Drawable, whereas setBackgroundColorForTabLayout takes only a plain color.
     */
    protected fun setBackgroundForTabLayout(tabLayout: TabLayout, drawable: Drawable) {
        tabLayout.background = drawable
    }

    protected fun setTabTextColors(tabLayout: TabLayout, colorUnselected: Int, colorSelected: Int) {
        tabLayout.setTabTextColors(colorUnselected, colorSelected)
    }
}
