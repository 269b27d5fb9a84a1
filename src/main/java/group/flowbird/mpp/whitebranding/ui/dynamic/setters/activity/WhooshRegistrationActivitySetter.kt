/*
 * Themes the registration screen with a secondary100 status bar and a white100 fragmentLayout.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class WhooshRegistrationActivitySetter : ActivityWithTabLayoutUiParamsSetter() {

    /**
     * Repeats the base setParams steps itself rather than calling super, and uses none of the tab
     * or action-bar helpers it inherits.
     */
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.secondary100)

        activity.findViewById<View>(R.id.fragmentLayout)?.also { fragmentLayout ->
            fragmentLayout.setBackgroundColorForView(uiParams.white100)
        }
    }
}
