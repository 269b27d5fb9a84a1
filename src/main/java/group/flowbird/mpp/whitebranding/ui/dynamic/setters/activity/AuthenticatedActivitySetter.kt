/*
 * Themes the authenticated screen by painting nav_host_fragment white100, then coloring the action
 * bar, then setting the status bar to secondary100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import group.flowbird.mpp.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class AuthenticatedActivitySetter : ActivityWithActionBarUiParamsSetter() {

    /**
     * Does not call the base setParams, so fragmentLayout is not painted here; the container
     * styled is nav_host_fragment.
     */
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.nav_host_fragment)?.also { navHostFragment ->
            navHostFragment.setBackgroundColorForView(uiParams.white100)
        }

        setUpActionBarParams(activity, uiParams)
        setColorForStatusBar(activity, uiParams)
    }
}
