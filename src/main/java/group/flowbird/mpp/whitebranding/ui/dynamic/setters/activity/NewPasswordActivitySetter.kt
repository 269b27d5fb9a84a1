/*
 * Themes the new-password screen's header and fragment container without touching the status bar
 * or action bar.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class NewPasswordActivitySetter : ActivityWithTabLayoutUiParamsSetter() {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        // With the gradient disabled, headPageLayout keeps its layout background; no solid tint is
        // applied in its place.
        if (uiParams.navBarGradientEnabled) {
            activity.findViewById<View>(R.id.headPageLayout)?.also {
                // These are the same two colors that setUpActionBarParams uses for its gradient.
                it.background = UiParamsSetter.getLinearGradientDrawable(
                    uiParams.navBarGradientFirstColor,
                    uiParams.navBarGradientSecondColor
                )
            }
        }

        // Painted white100 whether or not the gradient was applied.
        activity.findViewById<View>(R.id.fragmentLayout)?.also { fragmentLayout ->
            fragmentLayout.setBackgroundColorForView(uiParams.white100)
        }
    }
}
