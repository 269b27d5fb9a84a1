/*
 * Themes the accept screen: the base setParams sets the status bar and fragmentLayout, then the
 * action bar is colored, then btn_accept_sign_up gets the main theme background and
 * primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

internal class AcceptActivitySetter : ActivityWithActionBarUiParamsSetter() {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        super.setParams(activity, uiParams)
        setUpActionBarParams(activity, uiParams)
        // findViewById returns null when the layout has no such button, so the button styling is
        // skipped rather than failing.
        activity.findViewById<Button>(R.id.btn_accept_sign_up)?.also { continueButton ->
            continueButton.applyMainThemeButtonBackground(uiParams)
            continueButton.applyTextColor(uiParams.primaryButton100)
        }
    }
}
