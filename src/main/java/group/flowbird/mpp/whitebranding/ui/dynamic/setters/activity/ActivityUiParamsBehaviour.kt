package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import androidx.appcompat.app.AppCompatActivity

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Applies the white-branding UI params (colours of the status bar, action bar and background) to
 * one activity.
 */
interface ActivityUiParamsBehaviour {
    fun setParams(activity: AppCompatActivity, uiParams: UiParams)
}
