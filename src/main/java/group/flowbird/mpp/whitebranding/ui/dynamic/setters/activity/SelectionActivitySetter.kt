/*
 * Themes the selection screen with the base status bar and background styling, plus the action bar
 * colors.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class SelectionActivitySetter : ActivityWithActionBarUiParamsSetter() {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        // Sets the status bar to secondary100 and paints fragmentLayout white100 before the action
        // bar is themed.
        super.setParams(activity, uiParams)

        setUpActionBarParams(activity, uiParams)

        activity.findViewById<View>(R.id.fragmentLayout)?.also { fragmentLayout ->
            fragmentLayout.setBackgroundColorForView(uiParams.white100)
        }
    }
}
