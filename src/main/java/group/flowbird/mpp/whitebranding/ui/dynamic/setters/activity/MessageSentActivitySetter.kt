/*
 * Themes the message-sent screen with a white100 fragmentLayout and a secondary100 status bar.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class MessageSentActivitySetter : ActivityWithActionBarUiParamsSetter() {

    /**
     * Does the same two steps as the base setParams in reverse order and leaves the action bar
     * untouched.
     */
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.fragmentLayout)?.also { fragmentLayout ->
            fragmentLayout.setBackgroundColorForView(uiParams.white100)
        }
        setStatusBarColor(activity, uiParams.secondary100)
    }
}
