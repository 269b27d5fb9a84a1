/*
 * Themes the account setup screen by painting fragmentLayout with white100 and coloring the
 * actionSignupGo text with textActionColor.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class AccountSetupActivitySetter : ActivityWithActionBarUiParamsSetter() {

    /**
     * Overrides the base setParams without calling it, so the status bar and action bar keep their
     * current colors; each view is styled only if the layout contains it.
     */
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.fragmentLayout)?.also { fragmentLayout ->
            fragmentLayout.setBackgroundColorForView(uiParams.white100)
        }
        activity.findViewById<TextView>(R.id.actionSignupGo)?.applyTextColor(uiParams.textActionColor)
    }
}
