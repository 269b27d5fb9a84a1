/*
 * Provides the base theming that the activity setters here build on. setParams sets the status bar
 * to secondary100 and paints fragmentLayout white100 when the layout has it. The public helpers
 * change the status bar color, the window background drawable and the status bar icon style
 * directly on the activity window or a view.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal abstract class ActivityWithBackgroundUiParamsSetter : ActivityUiParamsBehaviour {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.secondary100)

        activity.findViewById<View>(R.id.fragmentLayout)?.also { fragmentLayout ->
            fragmentLayout.setBackgroundColorForView(uiParams.white100)
        }
    }

    // Makes the status bar transparent so the window background drawable shows through it
    fun setStatusBarDrawableColor(activity: AppCompatActivity, background: Drawable) {
        // Android draws the window's statusBarColor only while this flag is set, so it is added
        // before the color is set.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setStatusBarColor(activity, Color.TRANSPARENT)
        activity.window.setBackgroundDrawable(background)
    }

    fun setStatusBarColor(activity: AppCompatActivity, color: Int) {
        activity.window.statusBarColor = color
    }

    fun setStatusBarIconsGreyColor(container: View?) {
        container?.also { view ->
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
