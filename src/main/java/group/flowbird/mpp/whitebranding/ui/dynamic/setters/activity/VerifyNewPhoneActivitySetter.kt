/*
 * Themes the verify-new-phone screen by setting only the status bar, to secondary100, and leaves
 * every view's colors as they are.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

internal class VerifyNewPhoneActivitySetter : ActivityWithActionBarUiParamsSetter() {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setColorForStatusBar(activity, uiParams)
    }
}
